/*
 * Runs one dedicated handler thread and posts work to it; checkOnWorker throws unless the caller
 * runs on that thread's looper.
 */
package measurement;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/** The app's worker thread. */
public class ThreadGuard {
    private final Handler handler;

    public ThreadGuard() {
        HandlerThread thread = new HandlerThread("Measurement Worker");
        // The thread is started before getLooper, which blocks until the looper exists.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void checkOnWorker() {
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
