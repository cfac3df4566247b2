/*
 * Robolectric tests for HostActivity. They check that it is the package's launch activity and
 * finishes on back press. They also check that its drawExecutor runs a queued action on the next
 * draw only once, both before and after reportFullyDrawn.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class HostActivityTest {
    @Test
    public void backPressFinishesThroughTaskRunnable() {
        HostActivity activity = Robolectric.setupActivity(HostActivity.class);
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage("app.dispatch");
        // The launch intent for the app.dispatch package resolves to HostActivity.
        assertEquals(HostActivity.class.getName(), launch.getComponent().getClassName());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void actionRunsOnNextDrawOnce() {
        // Two draws after one execute give one run. After reportFullyDrawn, the next draw runs the
        // newly queued action, and once the looper idles the draw listener is no longer
        // registered.
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        HostActivity activity = controller.get();
        AtomicInteger runs = new AtomicInteger();
        activity.drawExecutor.execute(runs::incrementAndGet);
        activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnDraw();
        activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnDraw();
        assertEquals(1, runs.get());
        activity.reportFullyDrawn();
        activity.drawExecutor.execute(runs::incrementAndGet);
        activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnDraw();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, runs.get());
        assertTrue(!activity.drawExecutor.listenerRegistered);
        // Once unregistered, the action goes to the next animation frame through DispatchRunnable 1.
        activity.drawExecutor.execute(runs::incrementAndGet);
        Shadows.shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        assertEquals(3, runs.get());
    }
}
