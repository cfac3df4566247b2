package app.billing;

import android.content.Context;

import billing.BillingLogger;
import listeners.PurchaseResponseListener;

/** The billing client: its connection state, its result log and its broadcast manager. */
public final class BillingClientImpl {
    public final BillingLogger logger;
    public final BroadcastManager broadcastManager = new BroadcastManager();
    public int connectionState;

    public BillingClientImpl(Context context) {
        this.logger = new BillingLogger(context);
    }

    public void setConnectionState(int state) {
        this.connectionState = state;
    }

    /** Logs a result as (event code, request type), e.g. (24, 6) for a connection timeout. */
    public void logResult(int eventCode, int requestType, BillingResult result) {
        logger.logEvent(eventCode, requestType, result);
    }

    // The three requests below (types 4, 8 and 12) answer with a result and optional data.
    public void completeWithError(PurchaseResponseListener listener, BillingResult result, int eventCode, Object data) {
        complete(4, listener, result, eventCode, data);
    }

    public void completeWithFailure(PurchaseResponseListener listener, BillingResult result, int eventCode, Object data) {
        complete(8, listener, result, eventCode, data);
    }

    public void completeWithResult(PurchaseResponseListener listener, BillingResult result, int eventCode, Object data) {
        complete(12, listener, result, eventCode, data);
    }

    private void complete(int requestType, PurchaseResponseListener listener, BillingResult result, int eventCode, Object data) {
        logResult(eventCode, requestType, result);
        listener.onDataResult(result, data);
    }
}
