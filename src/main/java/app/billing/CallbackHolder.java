package app.billing;

import listeners.PurchaseResponseListener;

/** A pending billing callback and the connection it waits on. */
public final class CallbackHolder {
    public final BillingClientImpl connection;
    public final PurchaseResponseListener listener;

    public CallbackHolder(BillingClientImpl connection, PurchaseResponseListener listener) {
        this.connection = connection;
        this.listener = listener;
    }

    public void deliver(BillingResult result) {
        listener.onResult(result);
    }
}
