// Stand-in for the datastore copy of protobuf's message schema: the measurement copy under another
// name.
package androidx.datastore.preferences.protobuf;

import com.google.android.gms.internal.measurement.s7_2;

import app.dispatch2.ViewController;

public class j1_2 extends s7_2 {
    public void i(Object message, ViewController writer) {
        e(message, writer);
    }
}
