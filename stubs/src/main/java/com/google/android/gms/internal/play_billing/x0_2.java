// Stand-in for the billing library's holder of the empty list given on timeouts.
package com.google.android.gms.internal.play_billing;

public final class x0_2 {
    public static final d0_2 x = g0_2.u;
}
