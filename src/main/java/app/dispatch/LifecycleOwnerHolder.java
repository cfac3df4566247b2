package app.dispatch;

import androidx.lifecycle.o0_2;

/**
 * Holds an {@code o0_2} instance.
 */
public final class LifecycleOwnerHolder {
    /**
     * Public and mutable; null until assigned.
     */
    public o0_2 owner;
}
