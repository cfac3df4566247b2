package prefs;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import measurement.PreferenceStore;

/** One preference of a PreferenceStore, read as a string and written as a string or flag. */
public class StringPref {
    private final PreferenceStore store;
    private final String key;

    public StringPref(PreferenceStore store, String key) {
        this.store = store;
        this.key = key;
    }

    public String get() {
        return store.getPrefs().getString(key, null);
    }

    public void set(String value) {
        store.getPrefs().edit().putString(key, value).apply();
    }

    public void set(boolean value) {
        store.getPrefs().edit().putBoolean(key, value).apply();
    }

    /** The value as a JSON object of strings; null when unset or malformed. */
    public Bundle getBundle() {
        String json = get();
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            Bundle bundle = new Bundle();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String name = keys.next();
                bundle.putString(name, object.getString(name));
            }
            return bundle;
        } catch (JSONException e) {
            return null;
        }
    }
}
