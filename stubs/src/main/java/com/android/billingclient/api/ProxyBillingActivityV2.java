// Stand-in for the billing library's proxy activity for billing dialogs: only the members this project calls.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    /** The receiver waiting for the dialog's outcome. */
    public ResultReceiver resultReceiver;
}
