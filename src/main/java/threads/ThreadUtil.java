package threads;

import android.os.Looper;

/** Thread helpers. */
public final class ThreadUtil {
    /** Work arriving on the main thread moves to the worker. */
    public static boolean shouldDefer() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
