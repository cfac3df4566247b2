// Stand-in for the datastore copy of protobuf's message base: the measurement copy under another
// package.
package androidx.datastore.preferences.protobuf;

public class AbstractMessageLite extends com.google.android.gms.internal.measurement.AbstractMessageLite {
    public AbstractMessageLite(byte[] fields) {
        super(fields);
    }
}
