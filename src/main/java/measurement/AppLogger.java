/*
 * Groups one LogWriter per Android log priority; components pick a level by field.
 */
package measurement;

import android.util.Log;

/** Measurement logger with one writer per level. */
public class AppLogger {
    public final LogWriter verbose = new LogWriter(Log.VERBOSE);
    public final LogWriter debug = new LogWriter(Log.DEBUG);
    public final LogWriter info = new LogWriter(Log.INFO);
    /**
     * Writes at the INFO priority, the same as info.
     */
    public final LogWriter notice = new LogWriter(Log.INFO);
    public final LogWriter warning = new LogWriter(Log.WARN);
    public final LogWriter error = new LogWriter(Log.ERROR);
}
