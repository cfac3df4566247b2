package app.billing;

import android.view.KeyEvent;

import input.HandlerHolder;

/** A key event waiting for its responders' answers; if none handles it, target redispatches it. */
public final class PendingKeyEvent {
    public int pendingResponses;
    public boolean handled;
    public final HandlerHolder target;
    public final KeyEvent event;

    public PendingKeyEvent(KeyEvent event, int responders, HandlerHolder target) {
        this.event = event;
        this.pendingResponses = responders;
        this.target = target;
    }
}
