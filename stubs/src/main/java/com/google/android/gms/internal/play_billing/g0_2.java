// Stand-in for the billing library's immutable list factory: only the members this project calls.
package com.google.android.gms.internal.play_billing;

import java.util.Collection;

public final class g0_2 {
    /** The empty list. */
    public static final d0_2 u = new d0_2(new Object[0]);

    /** An immutable copy of the list. */
    public static d0_2 u(Collection list) {
        return new d0_2(list.toArray());
    }
}
