package menu;

/**
 * A provider registered on a toolbar to add items to its menu.
 */
public class MenuItemProvider {
}
