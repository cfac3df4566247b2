package accounts;

import android.os.IBinder;

import connection.ConnectionResult;

/**
 * Account resolution after sign-in: a status and, on success, the accessor's binder.
 */
public final class SignInResponse {
    public final ConnectionResult result;
    public final IBinder binder;

    public SignInResponse(ConnectionResult result, IBinder binder) {
        this.result = result;
        this.binder = binder;
    }
}
