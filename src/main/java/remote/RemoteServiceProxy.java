package remote;

import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * Messenger to a remote service when built from a binder. Built from a kind, it is a value node
 * of a chain (see ToStringHelper) or an event interceptor.
 */
public final class RemoteServiceProxy {
    private final Messenger messenger;
    public Object next;
    public Object value;

    /** Fails with RemoteException when the binder is not a messenger's. */
    public RemoteServiceProxy(IBinder binder) throws RemoteException {
        String descriptor = binder.getInterfaceDescriptor();
        if (!"android.os.IMessenger".equals(descriptor)) {
            throw new RemoteException("Invalid interface descriptor: " + descriptor);
        }
        this.messenger = new Messenger(binder);
    }

    /** The kind only tags the caller's use (20 for a chain node). */
    public RemoteServiceProxy(int kind, Object value) {
        this.messenger = null;
        this.value = value;
    }

    public void send(Message message) throws RemoteException {
        messenger.send(message);
    }
}
