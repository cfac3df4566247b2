package events;

import com.google.android.gms.internal.play_billing.i6_2;

/** One event to send: its payload and priority. The third argument is not used. */
public final class LogEvent {
    public final i6_2 payload;
    public final Priority priority;

    public LogEvent(i6_2 payload, Priority priority, Object unused) {
        this.payload = payload;
        this.priority = priority;
    }
}
