package widget;

import app.dispatch2.MenuBuilder;
import app.dispatch2.MenuPopupHelper;
import app.dispatch2.MenuPresenterCallback;
import app.tasks.DispatchTask;
import app.tasks.MenuPresenter;
import app.tasks.ViewHolderTask;

/**
 * Presents a toolbar menu in its menu view (view), with the overflow items in overflowPopup.
 * Close and submenu events go on to callback.
 */
public class OverflowMenuPresenter extends ViewHolderTask implements MenuPresenter {
    public MenuPopupHelper overflowPopup;
    public MenuPresenterCallback callback;
    public MenuBuilder menu;

    /** Posts the open (DispatchTask kind 0, which tells the menu's listener first) to the menu view. */
    @Override
    public boolean showOverflowMenu() {
        if (overflowPopup.isShowing() || pendingRunnable != null) {
            return false;
        }
        binding = menu;
        pendingRunnable = new DispatchTask(overflowPopup, this, 0);
        view.post(pendingRunnable);
        return true;
    }
}
