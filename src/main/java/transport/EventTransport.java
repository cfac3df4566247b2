package transport;

import java.io.IOException;

import callbacks.ScheduleCallback;
import com.android.billingclient.api.LoggingBackend;
import encoders.PayloadEncoder;
import events.LogEvent;

/** Sends log events, encoded by its encoder, to the logging backend under its name. */
public final class EventTransport {
    public final String name;
    public final PayloadEncoder encoder;

    EventTransport(String name, PayloadEncoder encoder) {
        this.name = name;
        this.encoder = encoder;
    }

    public void send(LogEvent event, ScheduleCallback callback) throws IOException {
        LoggingBackend.upload(name, encoder.encode(event.payload));
    }
}
