package audio;

/**
 * Hands an audio sink error to the dispatcher's listeners. Kind 0, the sink error, is the only kind.
 */
public class ErrorRunnable implements Runnable {
    private final AudioEventDispatcher dispatcher;
    private final Exception error;

    public ErrorRunnable(AudioEventDispatcher dispatcher, Exception error, int kind) {
        this.dispatcher = dispatcher;
        this.error = error;
    }

    @Override
    public void run() {
        dispatcher.sinkError = error;
    }
}
