package app.dispatch2;

/**
 * Told when a menu closes or a submenu is about to open.
 */
public interface MenuPresenterCallback {
    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    /** True if the callback handled the open. */
    boolean onOpenSubMenu(MenuBuilder subMenu);
}
