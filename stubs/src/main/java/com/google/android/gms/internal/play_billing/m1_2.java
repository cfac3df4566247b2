// Stand-in for the billing library's listener that moves a finished future's state into another.
package com.google.android.gms.internal.play_billing;

public final class m1_2 implements Runnable {
    private final s1_2 outer;
    private final e2_2 inner;

    public m1_2(s1_2 outer, e2_2 inner) {
        this.outer = outer;
        this.inner = inner;
    }

    @Override
    public void run() {
        if (s1_2.y.S(outer, this, s1_2.f(inner))) {
            s1_2.i(outer);
        }
    }
}
