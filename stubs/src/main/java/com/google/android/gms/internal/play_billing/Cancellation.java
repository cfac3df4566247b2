// Stand-in for the billing library's cancelled-future state.
package com.google.android.gms.internal.play_billing;

public final class Cancellation {
    public final boolean wasInterrupted;

    public Cancellation(boolean wasInterrupted) {
        this.wasInterrupted = wasInterrupted;
    }
}
