// Stand-in for the billing library's logging and response helpers: only the members this project calls.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.util.Log;

public final class BillingHelper {
    /** The "RESPONSE_CODE" of a result Intent; a missing Intent or code reads as an error (6). */
    public static ResponseCode getResponseCodeFromIntent(Intent data, String tag) {
        if (data == null) {
            logWarn(tag, "No result Intent.");
            return new ResponseCode(6);
        }
        return new ResponseCode(data.getIntExtra("RESPONSE_CODE", 6));
    }

    public static void logWarn(String tag, String message) {
        Log.w(tag, message);
    }
}
