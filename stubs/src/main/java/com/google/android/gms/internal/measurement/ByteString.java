// Stand-in for the measurement library's protobuf byte string: only the members this project calls.
package com.google.android.gms.internal.measurement;

public class ByteString {
    final byte[] bytes;

    public ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    /** The size in bytes. */
    public int size() {
        return bytes.length;
    }
}
