package accounts;

import android.os.IInterface;

/**
 * Account accessor of Play services ("com.google.android.gms.common.internal.IAccountAccessor").
 */
public interface AccountAccessor extends IInterface {
}
