package app.billing;

/** Predefined billing results and a factory for the others. */
public final class BillingResponses {
    /** Given when the billing service does not answer in time. */
    public static final BillingResult SERVICE_TIMEOUT = create(-3, "Timeout communicating with service.");

    public static BillingResult create(int code, String debugMessage) {
        return new BillingResult(code, debugMessage);
    }
}
