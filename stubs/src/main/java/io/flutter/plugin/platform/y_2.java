// Stand-in for Flutter's one-shot draw listener: only the members this project calls.
package io.flutter.plugin.platform;

import android.view.View;
import android.view.ViewTreeObserver;

import app.dispatch.TaskRunnable;

public class y_2 implements ViewTreeObserver.OnDrawListener {
    /** The view it listens on. */
    public View t;

    /** A listener cannot leave during a draw, so the removal (TaskRunnable 17) is posted. */
    @Override
    public void onDraw() {
        t.post(new TaskRunnable(17, this));
    }
}
