// Stand-in for the billing library's response read from a result Intent
// (BillingHelper.getResponseCodeFromIntent).
package com.google.android.gms.internal.play_billing;

public final class ResponseCode {
    public final int code;

    ResponseCode(int code) {
        this.code = code;
    }
}
