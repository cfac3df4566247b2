package app.dispatch2;

/**
 * Something whose changes a listener hears.
 */
public class ViewBinding {
    public ViewListener listener;
}
