package audio;

import android.os.Handler;

/**
 * Delivers audio events on its handler; with no handler nothing is delivered. The listeners are
 * outside this project: they read the last sink error delivered.
 */
public class AudioEventDispatcher {
    public Handler handler;
    public Exception sinkError;
}
