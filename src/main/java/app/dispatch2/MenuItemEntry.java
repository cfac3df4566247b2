package app.dispatch2;

/**
 * An item of a menu.
 */
public class MenuItemEntry {
    /** The submenu that the item opens; null for a plain item. */
    public SubMenuBuilder subMenu;
}
