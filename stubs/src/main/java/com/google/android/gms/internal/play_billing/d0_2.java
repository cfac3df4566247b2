// Stand-in for the billing library's immutable list: only the members this project calls.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;

public final class d0_2 extends AbstractList<Object> {
    private final Object[] items;

    d0_2(Object[] items) {
        this.items = items;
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
