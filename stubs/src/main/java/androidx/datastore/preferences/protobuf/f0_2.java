// Stand-in for the datastore copy of protobuf's internals holder: only the member this project
// reads.
package androidx.datastore.preferences.protobuf;

import java.nio.charset.Charset;

import com.google.android.gms.internal.measurement.p6_2;

public class f0_2 {
    public static final Charset a = p6_2.a;
}
