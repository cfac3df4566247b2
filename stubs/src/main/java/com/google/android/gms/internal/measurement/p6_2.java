// Stand-in for the measurement library's protobuf internals holder: only the member this project
// reads.
package com.google.android.gms.internal.measurement;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class p6_2 {
    public static final Charset a = StandardCharsets.UTF_8;
}
