/*
 * Activity that hands its decor view to a ViewDrawExecutor on create, routes back presses through
 * TaskRunnable kind 0, and flags its frame signal when reportFullyDrawn is called.
 */
package app.dispatch;

import android.app.Activity;
import android.os.Bundle;

/**
 * The app's activity: it runs actions after the next draw and routes back presses through
 * {@link TaskRunnable} type 0.
 */
public class HostActivity extends Activity {
    public final FrameSignal frameSignal = new FrameSignal();

    public ViewDrawExecutor drawExecutor;

    /**
     * Static bridge to the platform back handling that onBackPressed replaces.
     */
    public static void superOnBackPressed(HostActivity activity) {
        activity.superOnBackPressed();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.drawExecutor = new ViewDrawExecutor(this);
        this.drawExecutor.registerOnDraw(getWindow().getDecorView());
    }

    @Override
    public void onBackPressed() {
        new TaskRunnable(0, this).run();
    }

    @Override
    public void reportFullyDrawn() {
        super.reportFullyDrawn();
        // Written under the lock so any thread reading under it sees the flag.
        synchronized (this.frameSignal.lock) {
            this.frameSignal.reported = true;
        }
    }
}
