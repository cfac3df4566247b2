package widget;

import android.view.MenuItem;

/**
 * Told when a menu item is clicked.
 */
public interface MenuItemClickListener {
    /** True if the click was consumed. */
    boolean onMenuItemClick(MenuItem item);
}
