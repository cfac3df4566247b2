package app.dispatch2;

import android.view.View;

/**
 * The popup that shows a menu, such as a toolbar's overflow menu.
 */
public class MenuPopupHelper extends app.tasks.ViewController {
    public MenuPopupHelper(View content, View anchor) {
        super(content, anchor);
    }
}
