// Stand-in for the datastore copy of protobuf's output stream: only the members this project
// calls. It is the measurement copy's stream, with the writes that take a field number and a
// whole value.
package androidx.datastore.preferences.protobuf;

public class CodedOutputStream extends com.google.android.gms.internal.measurement.CodedOutputStream {
    public CodedOutputStream(byte[] buffer) {
        super(buffer);
    }

    public void writeBool(int fieldNumber, boolean value) {
        writeInt32(fieldNumber, value ? 1 : 0);
    }

    public void writeBytes(int fieldNumber, ByteString value) {
        writeTag(fieldNumber, 2);
        writeBytesNoTag(value);
    }

    /** Length-delimited: tag, size, then the schema writes the body. */
    public void writeMessage(int fieldNumber, AbstractMessageLite message, Schema schema) {
        writeTag(fieldNumber, 2);
        writeUInt32NoTag(message.getSerializedSize(schema));
        schema.writeTo(message, wrapper);
    }
}
