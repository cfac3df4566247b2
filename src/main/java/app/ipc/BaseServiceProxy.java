package app.ipc;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Interface over a remote binder, named by the descriptor the service declares.
 */
public class BaseServiceProxy implements IInterface {
    private final IBinder remote;
    public final String descriptor;

    /** The third argument is not used. */
    protected BaseServiceProxy(IBinder remote, String descriptor, int unused) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
