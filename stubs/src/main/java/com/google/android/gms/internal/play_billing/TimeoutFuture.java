// Stand-in for the billing library's timeout future: only the members this project calls.
package com.google.android.gms.internal.play_billing;

import java.util.concurrent.Delayed;

public final class TimeoutFuture extends TrustedFuture {
    /** The wrapped future. */
    public ListenableFuture delegateRef;
    /** The scheduled timeout, if any. */
    public Delayed timer;

    public TimeoutFuture(ListenableFuture delegate) {
        this.delegateRef = delegate;
    }
}
