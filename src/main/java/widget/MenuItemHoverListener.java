package widget;

import android.view.MenuItem;

import app.dispatch2.MenuBuilder;
import app.dispatch2.MenuItemEntry;

/**
 * Told when the pointer enters or leaves a menu item.
 */
public interface MenuItemHoverListener {
    void onItemHoverEnter(MenuBuilder menu, MenuItemEntry item);

    void onItemHoverExit(MenuBuilder menu, MenuItem item);
}
