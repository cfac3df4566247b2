// Stand-in for the billing library's listenable future: only the members this project calls.
package com.google.android.gms.internal.play_billing;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture extends Future<Object> {
    /** Runs the listener on the executor once this future is done. */
    void addListener(Runnable listener, Executor executor);
}
