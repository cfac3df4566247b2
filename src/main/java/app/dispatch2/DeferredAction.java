package app.dispatch2;

/**
 * The hover action that ViewController.onItemHoverEnter posts: when it runs, the menu showing
 * after the hovered one (nextInfo, null if none) closes.
 */
public class DeferredAction implements Runnable {
    private final CascadingMenuInfo nextInfo;

    /** Only kind 0 exists; closing the next menu needs neither the owner, the item nor the menu. */
    public DeferredAction(ViewController owner, CascadingMenuInfo nextInfo, MenuItemEntry item, MenuBuilder menu, int kind) {
        this.nextInfo = nextInfo;
    }

    @Override
    public void run() {
        if (nextInfo != null) {
            nextInfo.menu.close(false);
        }
    }
}
