// Stand-in for Flutter's one-shot draw listener: only the members this project calls.
package io.flutter.plugin.platform;

import android.view.View;
import android.view.ViewTreeObserver;

import app.dispatch.TaskRunnable;

public class OneTimeOnDrawListener implements ViewTreeObserver.OnDrawListener {
    /** The view it listens on. */
    public View view;

    /** A listener cannot leave during a draw, so the removal (TaskRunnable 17) is posted. */
    @Override
    public void onDraw() {
        view.post(new TaskRunnable(17, this));
    }
}
