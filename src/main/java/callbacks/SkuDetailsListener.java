package callbacks;

import java.util.List;

import app.billing.BillingResult;

/** Receives a product details list. */
public interface SkuDetailsListener {
    void onDetailsResult(BillingResult result, List details);
}
