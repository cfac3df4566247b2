package api;

import connection.ConnectionResult;

/**
 * Registered entry for one API client; it keeps the last connection failure.
 */
public final class ApiClientEntry {
    public ConnectionResult failure;

    public void onConnectionFailed(ConnectionResult result, Exception cause) {
        failure = result;
    }
}
