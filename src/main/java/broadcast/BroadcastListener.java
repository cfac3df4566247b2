package broadcast;

import app.billing.BillingResult;

/** Receives billing results that come from a broadcast. */
public interface BroadcastListener {
    void onBroadcast(BillingResult result, Object data);
}
