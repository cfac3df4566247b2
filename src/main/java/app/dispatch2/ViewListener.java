package app.dispatch2;

/**
 * Hears that a binding changed.
 */
public interface ViewListener {
    void onBindingChanged(ViewBinding binding);
}
