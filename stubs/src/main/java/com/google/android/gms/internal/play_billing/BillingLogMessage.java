// Stand-in for the billing library's log message: only the fields this project logs.
package com.google.android.gms.internal.play_billing;

public final class BillingLogMessage {
    public final int eventCode;
    public final int requestType;
    public final int responseCode;
    public final String debugMessage;

    public BillingLogMessage(int eventCode, int requestType, int responseCode, String debugMessage) {
        this.eventCode = eventCode;
        this.requestType = requestType;
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
