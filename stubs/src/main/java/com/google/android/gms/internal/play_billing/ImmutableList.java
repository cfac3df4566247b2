// Stand-in for the billing library's immutable list: only the members this project calls.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;

public final class ImmutableList extends AbstractList<Object> {
    private static final ImmutableList EMPTY = new ImmutableList(new Object[0]);
    private final Object[] items;

    ImmutableList(Object[] items) {
        this.items = items;
    }

    /** The empty list. */
    public static ImmutableList of() {
        return EMPTY;
    }

    /** An immutable copy of the list. */
    public static ImmutableList copyOf(Collection list) {
        return new ImmutableList(list.toArray());
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
