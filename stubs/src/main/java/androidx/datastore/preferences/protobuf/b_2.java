// Stand-in for the datastore copy of protobuf's message base: the measurement copy under another
// name.
package androidx.datastore.preferences.protobuf;

import com.google.android.gms.internal.measurement.v5_2;

public class b_2 extends v5_2 {
    public b_2(byte[] fields) {
        super(fields);
    }
}
