package app.dispatch2;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup that shows a menu with its open submenus beside it, in opening order. Hover actions are
 * scheduled on hoverHandler.
 */
public class CascadingMenuPopup implements MenuPresenterCallback {
    public final Handler hoverHandler;
    public final List<CascadingMenuInfo> showingMenus = new ArrayList<>();

    public CascadingMenuPopup(Handler hoverHandler) {
        this.hoverHandler = hoverHandler;
    }

    /** The closed menu and the menus shown after it, opened from it, stop showing. */
    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        for (int i = 0; i < showingMenus.size(); i++) {
            if (showingMenus.get(i).menu == menu) {
                showingMenus.subList(i, showingMenus.size()).clear();
                return;
            }
        }
    }

    /** The submenu shows after the menus already showing. */
    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        showingMenus.add(new CascadingMenuInfo(subMenu));
        return true;
    }
}
