package clients;

import android.os.IBinder;

import com.google.android.gms.common.internal.ServiceBroker;

import java.util.Set;

import accounts.AccountAccessor;

/**
 * API client that asks the service broker for its remote service, with its own scopes.
 */
public final class ConnectionClient {
    private final ServiceBroker broker;
    private final Set scopes;
    private final boolean needsAccount;
    public IBinder service;
    public String disconnectReason;

    public ConnectionClient(ServiceBroker broker, Set scopes, boolean needsAccount) {
        this.broker = broker;
        this.scopes = scopes;
        this.needsAccount = needsAccount;
    }

    public boolean needsAccount() {
        return needsAccount;
    }

    public Set getScopes() {
        return scopes;
    }

    /** The broker may refuse with SecurityException. */
    public void getRemoteService(AccountAccessor accessor, Set scopes) {
        service = broker.getService(accessor == null ? null : accessor.asBinder(), scopes);
    }

    public void disconnect(String reason) {
        service = null;
        disconnectReason = reason;
    }
}
