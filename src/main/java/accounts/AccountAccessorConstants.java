package accounts;

import android.os.IBinder;

/**
 * Constants of the accessor stub.
 */
public final class AccountAccessorConstants {
    public static final int STUB_ID = IBinder.FIRST_CALL_TRANSACTION;
}
