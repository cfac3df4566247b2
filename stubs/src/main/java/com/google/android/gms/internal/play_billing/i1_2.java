// Stand-in for the billing library's cancelled-future state: a says whether to interrupt.
package com.google.android.gms.internal.play_billing;

public final class i1_2 {
    public final boolean a;

    public i1_2(boolean a) {
        this.a = a;
    }
}
