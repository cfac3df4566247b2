package measurement;

/** Config flag keys. */
public final class Flags {
    public static final ConfigKey TRIGGERS_ENABLED = new ConfigKey("measurement.triggers_enabled", true);
    /** Records the background event before cancelling the scheduler. */
    public static final ConfigKey BACKGROUND_RECORD_FIRST = new ConfigKey("measurement.background_record_first", false);
    public static final ConfigKey BACKGROUND_UPLOAD = new ConfigKey("measurement.background_upload", false);
}
