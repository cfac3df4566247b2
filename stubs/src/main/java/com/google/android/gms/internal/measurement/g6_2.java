// Stand-in for the measurement library's protobuf output stream: only the members this project
// calls. protobuf-java's CodedOutputStream does the encoding, into a byte array.
package com.google.android.gms.internal.measurement;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.UncheckedIOException;

import app.dispatch2.ViewController;

public class g6_2 {
    /** The writer linked to this output. */
    public ViewController c;
    private final CodedOutputStream out;

    public g6_2(byte[] buffer) {
        out = CodedOutputStream.newInstance(buffer);
    }

    /** A raw byte. */
    public void c(byte value) {
        write(o -> o.write(value));
    }

    public void e(int fieldNumber, int value) {
        write(o -> o.writeFixed32(fieldNumber, value));
    }

    public void g(long value, int fieldNumber) {
        write(o -> o.writeFixed64(fieldNumber, value));
    }

    /** A bytes body: its length, then the bytes. */
    public void h(e6_2 value) {
        write(o -> o.writeByteArrayNoTag(value.bytes));
    }

    public void p(int fieldNumber, int value) {
        write(o -> o.writeInt32(fieldNumber, value));
    }

    public void r(long value, int fieldNumber) {
        write(o -> o.writeUInt64(fieldNumber, value));
    }

    /** A bare varint. */
    public void v(int value) {
        write(o -> o.writeUInt32NoTag(value));
    }

    public void w(int fieldNumber, int wireType) {
        write(o -> o.writeTag(fieldNumber, wireType));
    }

    public void z(int fieldNumber, int value) {
        write(o -> o.writeUInt32(fieldNumber, value));
    }

    /** A full buffer surfaces as an unchecked exception. */
    private void write(Write write) {
        try {
            write.to(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private interface Write {
        void to(CodedOutputStream out) throws IOException;
    }
}
