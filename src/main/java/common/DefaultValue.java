package common;

/** The default payload of BillingState type 2. */
public final class DefaultValue {
}
