package app.dispatch2;

/**
 * A menu opened from an item of its parent menu; it is shown by the parent's presenter.
 */
public class SubMenuBuilder extends MenuBuilder {
    public final MenuBuilder parent;
    public final MenuItemEntry item;

    public SubMenuBuilder(MenuBuilder parent, MenuItemEntry item) {
        super(parent.presenterCallback);
        this.parent = parent;
        this.item = item;
    }

    @Override
    public MenuBuilder getRootMenu() {
        return parent.getRootMenu();
    }
}
