// Stand-in for the datastore copy of protobuf's byte string: the measurement copy under another
// name.
package androidx.datastore.preferences.protobuf;

import com.google.android.gms.internal.measurement.e6_2;

public class i_2 extends e6_2 {
    public i_2(byte[] bytes) {
        super(bytes);
    }
}
