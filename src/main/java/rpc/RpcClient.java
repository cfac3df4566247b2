package rpc;

import android.os.Bundle;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;

/**
 * One call waiting for its answer.
 */
public class RpcClient extends CompletableFuture<Bundle> {
    /** Fails the call unless it is done; true if this failed it. */
    public boolean fail(IOException e) {
        return completeExceptionally(e);
    }
}
