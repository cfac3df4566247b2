package common;

import android.util.SparseBooleanArray;

/** A set of int keys, built once by BillingState type 3. */
public final class Flags {
    public final SparseBooleanArray keys;

    public Flags(SparseBooleanArray keys) {
        this.keys = keys;
    }
}
