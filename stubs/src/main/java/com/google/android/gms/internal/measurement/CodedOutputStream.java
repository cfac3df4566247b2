// Stand-in for the measurement library's protobuf output stream: only the members this project
// calls. protobuf-java's CodedOutputStream does the encoding, into a byte array.
package com.google.android.gms.internal.measurement;

import java.io.IOException;
import java.io.UncheckedIOException;

import app.dispatch2.ViewController;

public class CodedOutputStream {
    /** The writer linked to this output. */
    public ViewController wrapper;
    private final com.google.protobuf.CodedOutputStream out;

    public CodedOutputStream(byte[] buffer) {
        out = com.google.protobuf.CodedOutputStream.newInstance(buffer);
    }

    /** A raw byte. */
    public void write(byte value) {
        encode(o -> o.write(value));
    }

    public void writeFixed32(int fieldNumber, int value) {
        encode(o -> o.writeFixed32(fieldNumber, value));
    }

    public void writeFixed64(long value, int fieldNumber) {
        encode(o -> o.writeFixed64(fieldNumber, value));
    }

    /** A bytes body: its length, then the bytes. */
    public void writeBytesNoTag(ByteString value) {
        encode(o -> o.writeByteArrayNoTag(value.bytes));
    }

    public void writeInt32(int fieldNumber, int value) {
        encode(o -> o.writeInt32(fieldNumber, value));
    }

    public void writeUInt64(long value, int fieldNumber) {
        encode(o -> o.writeUInt64(fieldNumber, value));
    }

    /** A bare varint. */
    public void writeUInt32NoTag(int value) {
        encode(o -> o.writeUInt32NoTag(value));
    }

    public void writeTag(int fieldNumber, int wireType) {
        encode(o -> o.writeTag(fieldNumber, wireType));
    }

    public void writeUInt32(int fieldNumber, int value) {
        encode(o -> o.writeUInt32(fieldNumber, value));
    }

    /** A full buffer surfaces as an unchecked exception. */
    private void encode(Write write) {
        try {
            write.to(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private interface Write {
        void to(com.google.protobuf.CodedOutputStream out) throws IOException;
    }
}
