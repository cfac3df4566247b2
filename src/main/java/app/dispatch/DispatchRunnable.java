/*
 * Runs deferred work chosen by kind: for kind 1 the target must be a ViewDrawExecutor, whose
 * pending action runs once; other kinds do nothing.
 */
package app.dispatch;

/**
 * Runnable that dispatches on {@link #kind}; kind 1 runs a ViewDrawExecutor's pending action.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;

    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            ViewDrawExecutor executor = (ViewDrawExecutor) this.target;
            Runnable runnable = executor.pendingAction;
            if (runnable != null) {
                runnable.run();
                // Cleared after running, so a repeat run finds null.
                executor.pendingAction = null;
            }
        }
    }
}
