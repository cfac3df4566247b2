// Stand-in for the billing library's listener that moves a finished future's state into another.
package com.google.android.gms.internal.play_billing;

public final class SetFuture implements Runnable {
    private final AbstractFuture outer;
    private final ListenableFuture inner;

    public SetFuture(AbstractFuture outer, ListenableFuture inner) {
        this.outer = outer;
        this.inner = inner;
    }

    @Override
    public void run() {
        if (AbstractFuture.ATOMIC_HELPER.casValue(outer, this, AbstractFuture.getFutureValue(inner))) {
            AbstractFuture.complete(outer);
        }
    }
}
