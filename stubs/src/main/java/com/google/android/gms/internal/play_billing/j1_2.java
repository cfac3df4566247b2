// Stand-in for the billing library's failed-future state: only the members this project calls.
package com.google.android.gms.internal.play_billing;

public final class j1_2 {
    /** Used when the wrapper for a failure cannot be built. */
    public static final j1_2 b = new j1_2(new Throwable("Failure occurred while trying to finish a future."));
    public final Throwable a;

    public j1_2(Throwable a) {
        this.a = a;
    }
}
