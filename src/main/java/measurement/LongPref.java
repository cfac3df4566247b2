package measurement;

/** A long preference, 0 when unset, such as the first-open time or the session id. */
public class LongPref {
    private final PreferenceStore store;
    private final String key;

    public LongPref(PreferenceStore store, String key) {
        this.store = store;
        this.key = key;
    }

    public long get() {
        return store.getPrefs().getLong(key, 0L);
    }

    public void set(long value) {
        store.getPrefs().edit().putLong(key, value).apply();
    }
}
