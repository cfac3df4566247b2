package api;

import java.util.Set;

import app.billing.ConnectionRequest;
import clients.ConnectionClient;

/**
 * Signs in for one connection request with the requested scopes, through its own client.
 */
public final class SignInCoordinator {
    public final ConnectionRequest connectionRequest;
    public final Set scopes;
    public final ConnectionClient apiClient;

    public SignInCoordinator(ConnectionRequest connectionRequest, Set scopes, ConnectionClient apiClient) {
        this.connectionRequest = connectionRequest;
        this.scopes = scopes;
        this.apiClient = apiClient;
    }
}
