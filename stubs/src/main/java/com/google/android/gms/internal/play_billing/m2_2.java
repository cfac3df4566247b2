// Stand-in for the billing library's timeout future: only the members this project calls.
package com.google.android.gms.internal.play_billing;

import java.util.concurrent.Delayed;

public final class m2_2 extends o1_2 {
    /** The wrapped future. */
    public e2_2 A;
    /** The scheduled timeout, if any. */
    public Delayed B;

    public m2_2(e2_2 inner) {
        this.A = inner;
    }
}
