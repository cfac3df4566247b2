package transport;

import android.content.Context;

import destinations.Destinations;
import encoders.PayloadEncoder;
import events.Encoding;

/** The logging runtime, set up once per application context; it makes the event transports. */
public final class LoggingRuntime {
    private static LoggingRuntime instance;
    public final Context context;

    private LoggingRuntime(Context context) {
        this.context = context;
    }

    public static synchronized void initialize(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new LoggingRuntime(appContext);
        }
    }

    public static synchronized LoggingRuntime getInstance() {
        if (instance == null) {
            throw new IllegalStateException("LoggingRuntime is not initialized.");
        }
        return instance;
    }

    /** The only destination is the backend, so the runtime is its own transport factory. */
    public LoggingRuntime newFactory(Destinations destination) {
        return this;
    }

    /** A transport named name; only the proto encoding is made here. */
    public EventTransport getTransport(String name, Encoding encoding, PayloadEncoder encoder) {
        return new EventTransport(name, encoder);
    }
}
