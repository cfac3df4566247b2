package util;

import android.util.Log;

/**
 * Logging for the media classes.
 */
public final class Logger {
    public static void error(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
