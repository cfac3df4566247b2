/*
 * Runs a submitted action during the decor view's next draw by storing it and invalidating the
 * view so the registered draw listener fires; without a registered listener it posts a
 * DispatchRunnable instead. The listener removes itself by posting run, either once an action has
 * run and the host's frame signal has reported, or once ten seconds have passed with no action
 * pending.
 */
package app.dispatch;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.Executor;

/**
 * Executor that runs a Runnable after the next decor-view draw pass.
 */
public final class ViewDrawExecutor implements Executor, ViewTreeObserver.OnDrawListener, Runnable {
    public Runnable pendingAction;

    /**
     * Set to ten seconds after construction; after this, a draw with no pending action unregisters
     * the listener.
     */
    public final long deadline;

    public boolean listenerRegistered = false;

    public final HostActivity host;

    public ViewDrawExecutor(HostActivity host) {
        this.host = host;
        this.deadline = SystemClock.uptimeMillis() + 10000;
        this.listenerRegistered = false;
    }

    public final void registerOnDraw(View view) {
        // The flag keeps the listener from being added twice until onDraw clears it again.
        if (!this.listenerRegistered) {
            this.listenerRegistered = true;
            view.getViewTreeObserver().addOnDrawListener(this);
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        this.pendingAction = runnable;
        View decorView = this.host.getWindow().getDecorView();
        if (this.listenerRegistered) {
            // invalidate must run on the main thread, so other threads use postInvalidate; either
            // way the next draw calls onDraw.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                decorView.postInvalidate();
                return;
            } else {
                decorView.invalidate();
                return;
            }
        }
        // Without a registered listener the action is handed to a type-1 DispatchRunnable on the
        // next animation frame.
        decorView.postOnAnimation(new DispatchRunnable(1, this));
    }

    @Override
    public final void onDraw() {
        Runnable runnable = this.pendingAction;
        if (runnable != null) {
            runnable.run();
            this.pendingAction = null;
            FrameSignal frameSignal = this.host.frameSignal;
            boolean reported;
            synchronized (frameSignal.lock) {
                reported = frameSignal.reported;
            }
            if (!reported) return;
        } else if (SystemClock.uptimeMillis() <= this.deadline) return;
        // The flag is cleared and the removal is posted, since ViewTreeObserver does not allow
        // removing an OnDrawListener inside onDraw.
        this.listenerRegistered = false;
        this.host.getWindow().getDecorView().post(this);
    }

    @Override
    public final void run() {
        this.host.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
