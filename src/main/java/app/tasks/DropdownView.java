package app.tasks;

import android.content.Context;
import android.view.View;

/**
 * A dropdown item view. While a hover is being resolved, its drawable state is left as it is.
 */
public class DropdownView extends View {
    /** The posted hover-resolve runnable (TaskRunnable 2), or null when none is pending. */
    public Runnable resolveHoverRunnable;

    public DropdownView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        if (resolveHoverRunnable == null) {
            super.drawableStateChanged();
        }
    }
}
