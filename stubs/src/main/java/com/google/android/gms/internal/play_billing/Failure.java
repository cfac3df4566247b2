// Stand-in for the billing library's failed-future state: only the members this project calls.
package com.google.android.gms.internal.play_billing;

public final class Failure {
    /** Used when the wrapper for a failure cannot be built. */
    public static final Failure FALLBACK_INSTANCE = new Failure(new Throwable("Failure occurred while trying to finish a future."));
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
