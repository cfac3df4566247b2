package events;

import com.google.android.gms.internal.play_billing.BillingLogMessage;

/** One event to send: its payload and priority. The third argument is not used. */
public final class LogEvent {
    public final BillingLogMessage payload;
    public final Priority priority;

    public LogEvent(BillingLogMessage payload, Priority priority, Object unused) {
        this.payload = payload;
        this.priority = priority;
    }
}
