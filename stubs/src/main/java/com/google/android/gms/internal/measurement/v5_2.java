// Stand-in for the measurement library's protobuf message base: only the member this project
// calls. The message keeps its fields already encoded.
package com.google.android.gms.internal.measurement;

public class v5_2 implements j7_2 {
    final byte[] fields;

    public v5_2(byte[] fields) {
        this.fields = fields;
    }

    /** The serialized size: the bytes the schema writes for this message. */
    public int a(s7_2 schema) {
        return fields.length;
    }
}
