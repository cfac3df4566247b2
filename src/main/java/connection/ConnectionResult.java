/*
 * Immutable status code; code 4 prints as ConnectionResult{statusCode=4}.
 */
package connection;

/**
 * Status of a connection; 0 is success.
 */
public final class ConnectionResult {
    public final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + statusCode + "}";
    }
}
