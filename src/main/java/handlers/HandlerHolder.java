package handlers;

import android.os.Handler;

import jobs.TaskQueue;

/**
 * A task queue and the handler that hears when its work is drained.
 */
public final class HandlerHolder {
    public final TaskQueue owner;
    public final Handler handler;

    public HandlerHolder(TaskQueue owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }
}
