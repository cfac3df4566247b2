package proxy;

/** Forwards to a delegate object, here the measurement core. */
public class RemoteServiceProxy {
    public final Object delegate;

    public RemoteServiceProxy(Object delegate) {
        this.delegate = delegate;
    }
}
