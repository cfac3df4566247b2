package app.dispatch;

/**
 * Records, under {@link #lock}, whether the host's frame has been reported.
 */
public final class FrameSignal {
    public final Object lock = new Object();

    public boolean reported;
}
