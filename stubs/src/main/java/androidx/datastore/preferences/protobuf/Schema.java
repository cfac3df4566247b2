// Stand-in for the datastore copy of protobuf's message schema: the measurement copy under another
// package.
package androidx.datastore.preferences.protobuf;

public class Schema extends com.google.android.gms.internal.measurement.Schema {
}
