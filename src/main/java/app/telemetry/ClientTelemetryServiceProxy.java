/*
 * Wraps a remote IBinder as a proxy for the client telemetry service interface, handing its
 * descriptor and 0 to BaseServiceProxy.
 */
package app.telemetry;

import android.os.IBinder;

import app.ipc.BaseServiceProxy;

public final class ClientTelemetryServiceProxy extends BaseServiceProxy {

    public ClientTelemetryServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
    }
}
