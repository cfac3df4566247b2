// Stand-in for the datastore copy of protobuf's byte string: the measurement copy under another
// package.
package androidx.datastore.preferences.protobuf;

public class ByteString extends com.google.android.gms.internal.measurement.ByteString {
    public ByteString(byte[] bytes) {
        super(bytes);
    }
}
