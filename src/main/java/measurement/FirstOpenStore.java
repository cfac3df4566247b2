package measurement;

/** A long preference, 0 when unset: the first-open time, and also the session id. */
public class FirstOpenStore {
    private final PreferenceStore store;
    private final String key;

    public FirstOpenStore(PreferenceStore store, String key) {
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
