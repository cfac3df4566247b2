package proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * Wraps foreign objects, handed over as invocation handlers, in dynamic proxies.
 */
public final class ProxyFactory {
    /** A proxy implementing iface whose every call goes to the handler. */
    public static Object castTo(Class<?> iface, InvocationHandler delegate) {
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] {iface}, delegate);
    }
}
