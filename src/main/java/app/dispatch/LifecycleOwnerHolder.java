package app.dispatch;

import androidx.lifecycle.LifecycleOwner;

/**
 * Holds a {@code LifecycleOwner} instance.
 */
public final class LifecycleOwnerHolder {
    /**
     * Public and mutable; null until assigned.
     */
    public LifecycleOwner owner;
}
