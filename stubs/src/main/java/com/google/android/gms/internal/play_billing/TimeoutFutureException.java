// Stand-in for the billing library's future timeout exception.
package com.google.android.gms.internal.play_billing;

import java.util.concurrent.TimeoutException;

public final class TimeoutFutureException extends TimeoutException {
    public TimeoutFutureException(String message) {
        super(message);
    }
}
