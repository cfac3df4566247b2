/*
 * Hands out, through ValueFactory's get, the same Context it was constructed with on every call.
 */
package inject;

import android.content.Context;

import factory.ValueFactory;

/**
 * Supplies the application Context.
 */
public class ContextProvider implements ValueFactory {
    private final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    @Override
    public Context get() {
        return context;
    }
}
