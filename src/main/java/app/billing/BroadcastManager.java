package app.billing;

import broadcast.BroadcastListener;

/** Holds the listener, if any, for billing results that come from broadcasts. */
public final class BroadcastManager {
    public BroadcastListener listener;
}
