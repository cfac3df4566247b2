/*
 * Immutable snapshot of the current screen: when it was recorded, its name and its class name.
 */
package measurement;

/** The current screen. */
public class ScreenRecord {
    public final long timestamp;
    public final String name;
    public final String className;

    public ScreenRecord(long timestamp, String name, String className) {
        this.timestamp = timestamp;
        this.name = name;
        this.className = className;
    }
}
