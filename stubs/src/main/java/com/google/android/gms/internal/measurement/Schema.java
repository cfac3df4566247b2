// Stand-in for the measurement library's protobuf message schema: only the member this project
// calls.
package com.google.android.gms.internal.measurement;

import app.dispatch2.ViewController;

public class Schema {
    /** Writes the message's encoded fields to the writer's output. */
    public void writeTo(Object message, ViewController writer) {
        for (byte b : ((AbstractMessageLite) message).fields) {
            ((CodedOutputStream) writer.target).write(b);
        }
    }
}
