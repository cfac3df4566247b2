// Stand-in for the measurement library's protobuf message base: only the member this project
// calls. The message keeps its fields already encoded.
package com.google.android.gms.internal.measurement;

public class AbstractMessageLite implements MessageLite {
    final byte[] fields;

    public AbstractMessageLite(byte[] fields) {
        this.fields = fields;
    }

    /** The serialized size: the bytes the schema writes for this message. */
    public int getSerializedSize(Schema schema) {
        return fields.length;
    }
}
