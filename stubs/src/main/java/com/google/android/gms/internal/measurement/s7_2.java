// Stand-in for the measurement library's protobuf message schema: only the member this project
// calls.
package com.google.android.gms.internal.measurement;

import app.dispatch2.ViewController;

public class s7_2 {
    /** Writes the message's encoded fields to the writer's output. */
    public void e(Object message, ViewController writer) {
        for (byte b : ((v5_2) message).fields) {
            ((g6_2) writer.target).c(b);
        }
    }
}
