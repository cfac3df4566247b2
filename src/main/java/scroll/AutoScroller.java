package scroll;

import android.view.View;
import android.widget.ListView;

/**
 * Scrolls a list while a touch is held near its edge; TaskRunnable 4 runs each animation frame.
 */
public class AutoScroller {
    public final ScrollerState scroller = new ScrollerState();
    public final ListView listView;
    /** The view whose touches started the scroll: the list itself. */
    public final View targetView;
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    public AutoScroller(ListView listView) {
        this.listView = listView;
        this.targetView = listView;
    }

    /** True while the list can still scroll the way the velocity points. */
    public boolean shouldAnimate() {
        float velocity = scroller.targetVelocityY;
        return velocity != 0 && listView.canScrollList(velocity > 0 ? 1 : -1);
    }
}
