package app.dispatch2;

/**
 * The hover action that ViewController.onItemHoverEnter posts: when it runs, the menu showing
 * after the hovered one (nextInfo, null if none) closes, then the hovered item's submenu, if it
 * has one, opens through the hovered menu's presenter callback.
 */
public class DeferredAction implements Runnable {
    private final CascadingMenuInfo nextInfo;
    private final MenuItemEntry item;
    private final MenuBuilder menu;

    /** Only kind 0 exists; it needs no owner. */
    public DeferredAction(ViewController owner, CascadingMenuInfo nextInfo, MenuItemEntry item, MenuBuilder menu, int kind) {
        this.nextInfo = nextInfo;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (nextInfo != null) {
            nextInfo.menu.close(false);
        }
        if (item != null && item.subMenu != null && menu.presenterCallback != null) {
            menu.presenterCallback.onOpenSubMenu(item.subMenu);
        }
    }
}
