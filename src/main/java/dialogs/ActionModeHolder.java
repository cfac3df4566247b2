package dialogs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds the bar view of an action mode and the activity it shows in.
 */
public class ActionModeHolder {
    public final Activity activity;
    public final View modeView;

    public ActionModeHolder(Activity activity, View modeView) {
        this.activity = activity;
        this.modeView = modeView;
    }

    /** Adds the bar view to the activity's content, once. */
    public void ensureAttached() {
        if (modeView.getParent() == null) {
            activity.addContentView(modeView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
