package app.tasks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup window shown below its anchor view.
 */
public class ViewController {
    public View anchor;
    private final PopupWindow window;

    public ViewController(View content, View anchor) {
        window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.anchor = anchor;
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    /**
     * Shows the popup below the anchor, moved by x and y when useOffsets is set. The popup has no
     * title, so showTitle changes nothing.
     */
    public void show(int x, int y, boolean useOffsets, boolean showTitle) {
        window.showAsDropDown(anchor, useOffsets ? x : 0, useOffsets ? y : 0);
    }
}
