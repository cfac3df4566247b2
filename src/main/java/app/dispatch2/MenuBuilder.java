package app.dispatch2;

/**
 * A menu. Its listener hears its mode changes, and closing it tells the presenter callback that
 * shows it.
 */
public class MenuBuilder extends ViewBinding {
    /** May be null. */
    public final MenuPresenterCallback presenterCallback;

    public MenuBuilder(MenuPresenterCallback presenterCallback) {
        this.presenterCallback = presenterCallback;
    }

    /** A top-level menu is its own root. */
    public MenuBuilder getRootMenu() {
        return this;
    }

    public void close(boolean allMenusAreClosing) {
        if (presenterCallback != null) {
            presenterCallback.onCloseMenu(this, allMenusAreClosing);
        }
    }
}
