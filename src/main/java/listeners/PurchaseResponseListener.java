/*
 * Records billing answers from every callback shape by routing each into onDataResult, so result
 * and data always hold the latest call's values, with null data where the callback carries none.
 */
package listeners;

import java.util.List;

import app.billing.BillingResult;
import broadcast.BroadcastListener;
import callbacks.SkuDetailsListener;

/** The app's listener for billing answers: it keeps the last result and its data. */
public final class PurchaseResponseListener implements BroadcastListener, SkuDetailsListener {
    /**
     * Overwritten by each callback; nothing here keeps earlier results or clears them.
     */
    public BillingResult result;
    public Object data;

    public void onDataResult(BillingResult result, Object data) {
        this.result = result;
        this.data = data;
    }

    public void onListResult(BillingResult result, List list) {
        onDataResult(result, list);
    }

    public void onResult(BillingResult result) {
        onDataResult(result, null);
    }

    public void onCompletion(BillingResult result) {
        onDataResult(result, null);
    }

    @Override
    public void onBroadcast(BillingResult result, Object data) {
        onDataResult(result, data);
    }

    @Override
    public void onDetailsResult(BillingResult result, List details) {
        onDataResult(result, details);
    }
}
