package signin;

import accounts.SignInResponse;
import connection.ConnectionResult;

/**
 * Outcome of a sign-in: its status and the account resolution.
 */
public final class SignInRequest {
    public final ConnectionResult result;
    public final SignInResponse response;

    public SignInRequest(ConnectionResult result, SignInResponse response) {
        this.result = result;
        this.response = response;
    }
}
