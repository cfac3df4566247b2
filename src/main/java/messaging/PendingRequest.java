package messaging;

import java.util.concurrent.atomic.AtomicInteger;

import rpc.RpcClient;

/**
 * A messenger request waiting for its answer under its own id.
 */
public final class PendingRequest extends RpcClient {
    private static final AtomicInteger nextId = new AtomicInteger();

    public final int id = nextId.getAndIncrement();
}
