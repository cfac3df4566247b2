package results;

import java.util.function.Consumer;

import app.billing.BillingResult;
import billing.BillingLogger;

/**
 * Callback for the override value future of one request type: an override goes to the consumer,
 * none (or a failure to read it) runs the fallback.
 */
public final class ResultCallback {
    public final BillingLogger logger;
    public final int requestType;
    public final Consumer<BillingResult> consumer;
    public final Runnable fallback;

    public ResultCallback(BillingLogger logger, int requestType, Consumer<BillingResult> consumer, Runnable fallback) {
        this.logger = logger;
        this.requestType = requestType;
        this.consumer = consumer;
        this.fallback = fallback;
    }

    public void onFailure(Throwable failure) {
        fallback.run();
    }
}
