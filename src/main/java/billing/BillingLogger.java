/*
 * Turns a billing result into a BillingLogMessage carrying event code, request type, response code
 * and debug message, and passes it to a BillingState built from the context.
 */
package billing;

import android.content.Context;

import app.billing.BillingResult;
import app.billing.BillingState;
import com.google.android.gms.internal.play_billing.BillingLogMessage;

/** Logs billing events through a logging BillingState (type 0). */
public final class BillingLogger {
    public final BillingState state;

    public BillingLogger(Context context) {
        this.state = new BillingState(context);
    }

    public void logEvent(int eventCode, int requestType, BillingResult result) {
        // A timeout logged as (24, 6) yields a message holding 24, 6 and -3.
        state.logEvent(new BillingLogMessage(eventCode, requestType, result.responseCode, result.debugMessage));
    }
}
