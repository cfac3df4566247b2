package accounts;

import android.os.IBinder;

import app.ipc.BaseServiceProxy;

/**
 * Account accessor in another process, reached through its binder.
 */
public final class AccountAccessorProxy extends BaseServiceProxy implements AccountAccessor {
    public AccountAccessorProxy(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.IAccountAccessor", 0);
    }
}
