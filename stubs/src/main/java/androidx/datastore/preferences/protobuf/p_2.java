// Stand-in for the datastore copy of protobuf's output stream: only the members this project
// calls. It is the same stream as the measurement copy, under other names.
package androidx.datastore.preferences.protobuf;

import com.google.android.gms.internal.measurement.g6_2;

public class p_2 extends g6_2 {
    public p_2(byte[] buffer) {
        super(buffer);
    }

    public void G(int fieldNumber, boolean value) {
        p(fieldNumber, value ? 1 : 0);
    }

    public void I(int fieldNumber, i_2 value) {
        w(fieldNumber, 2);
        h(value);
    }

    public void K(int fieldNumber, int value) {
        e(fieldNumber, value);
    }

    public void M(long value, int fieldNumber) {
        g(value, fieldNumber);
    }

    public void O(int fieldNumber, int value) {
        p(fieldNumber, value);
    }

    /** Length-delimited: tag, size, then the schema writes the body. */
    public void Q(int fieldNumber, b_2 message, j1_2 schema) {
        w(fieldNumber, 2);
        v(message.a(schema));
        schema.i(message, c);
    }

    public void U(int fieldNumber, int wireType) {
        w(fieldNumber, wireType);
    }

    public void V(int fieldNumber, int value) {
        z(fieldNumber, value);
    }

    public void X(long value, int fieldNumber) {
        r(value, fieldNumber);
    }
}
