// Stand-in for the measurement library's protobuf byte string: only the members this project calls.
package com.google.android.gms.internal.measurement;

public class e6_2 {
    final byte[] bytes;

    public e6_2(byte[] bytes) {
        this.bytes = bytes;
    }

    /** The size in bytes. */
    public int o() {
        return bytes.length;
    }
}
