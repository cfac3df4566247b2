// Stand-in for Play services' service broker: only the call this project makes.
package com.google.android.gms.common.internal;

import android.os.Binder;
import android.os.IBinder;

import java.util.Set;

/** Hands out a service binder and keeps the accessor and scopes of the last request. */
public final class ServiceBroker {
    public IBinder accessor;
    public Set scopes;

    public IBinder getService(IBinder accessor, Set scopes) {
        this.accessor = accessor;
        this.scopes = scopes;
        return new Binder();
    }
}
