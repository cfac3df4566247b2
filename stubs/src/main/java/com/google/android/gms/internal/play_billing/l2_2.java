// Stand-in for the billing library's future timeout exception.
package com.google.android.gms.internal.play_billing;

import java.util.concurrent.TimeoutException;

public final class l2_2 extends TimeoutException {
    public l2_2(String message) {
        super(message);
    }
}
