package app.billing;

import java.util.Set;

import accounts.AccountAccessor;
import api.ApiClientEntry;
import api.ApiClientRegistry;
import api.ApiKey;
import clients.ConnectionClient;
import connection.ConnectionResult;

/**
 * Pending connection of one API client. Its service is requested once it is connected and, if
 * it needs an account, signed in.
 */
public final class ConnectionRequest {
    public final ApiClientRegistry registry;
    public final ApiKey apiKey;
    public final ConnectionClient client;
    public AccountAccessor accessor;
    public Set scopes;
    public boolean connected;

    public ConnectionRequest(ApiClientRegistry registry, ApiKey apiKey, ConnectionClient client) {
        this.registry = registry;
        this.apiKey = apiKey;
        this.client = client;
    }

    /** Passes the failure to the client's entry, if one is registered. */
    public void onFailure(ConnectionResult result) {
        ApiClientEntry entry = registry.clients.get(apiKey);
        if (entry != null) {
            entry.onConnectionFailed(result, null);
        }
    }
}
