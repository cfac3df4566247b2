package app.dispatch2;

/**
 * An item of a menu.
 */
public class MenuItemEntry {
}
