/*
 * Wraps one private SharedPreferences file that holds measurement state. onInitialize opens the
 * file, and every getter and the StringPref fields then read and write through it, so none of them
 * may be used before onInitialize runs. Consent and DMA consent are parsed from stored strings by
 * ConsentSettings. The enabled flag has three states, and per-record timestamps are gathered by
 * key prefix.
 */
package measurement;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.SparseArray;

import java.util.Map;

import prefs.StringPref;

/** SharedPreferences-backed store for consent, ids, first open, session and flags. */
public class PreferenceStore extends Component {
    /** Null until onInitialize opens the file. */
    public SharedPreferences prefs;
    /**
     * Each StringPref keeps only this store and its key, and calls getPrefs on every read or
     * write, so building these before prefs exists is fine.
     */
    public final StringPref idPref = new StringPref(this, "app_instance_id");
    public final StringPref adsPref = new StringPref(this, "allow_personalized_ads");
    public final StringPref pendingPref = new StringPref(this, "pending_consent");
    public final StringPref rolloutsPref = new StringPref(this, "feature_rollouts");
    public final StringPref paramsPref = new StringPref(this, "default_event_parameters");
    public final StringPref startupFlag = new StringPref(this, "startup_complete");
    public final StringPref backgroundFlag = new StringPref(this, "app_backgrounded");
    public final LongPref firstOpen = new LongPref(this, "first_open_time");
    public final LongPref sessionIdPref = new LongPref(this, "session_id");

    public PreferenceStore(AppMeasurementApp host) {
        super(host);
    }

    @Override
    public void onInitialize() {
        prefs = getContext().getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    public SharedPreferences getDefaultPrefs() {
        // This is a separate file from prefs: the app's default shared preferences, looked up
        // again on each call.
        return PreferenceManager.getDefaultSharedPreferences(getContext());
    }

    public ConsentSettings getConsent() {
        return ConsentSettings.parse(prefs.getString("consent_settings", null));
    }

    public boolean allowsSource(int source) {
        return ConsentSettings.canOverride(source, getConsent().source);
    }

    public ConsentPolicy getDmaConsent() {
        ConsentSettings stored = ConsentSettings.parse(prefs.getString("dma_consent_settings", null));
        return new ConsentPolicy(stored.values, stored.source, null, null);
    }

    /**
     * Returns null when the key was never written, so callers can tell "no choice" from an
     * explicit one; the true default is never reached because of the contains check.
     */
    public Boolean getEnabledFlag() {
        return prefs.contains("measurement_enabled") ? prefs.getBoolean("measurement_enabled", true) : null;
    }

    /** Null removes the stored choice. */
    public void setEnabledFlag(Boolean enabled) {
        SharedPreferences.Editor editor = prefs.edit();
        (enabled == null ? editor.remove("measurement_enabled") : editor.putBoolean("measurement_enabled", enabled)).apply();
    }

    public void setDeferredCollection(boolean deferred) {
        prefs.edit().putBoolean("deferred_analytics_collection", deferred).apply();
    }

    /** A session expires 30 minutes after the app last went to the background. */
    public boolean isSessionExpired(long now) {
        // The comparison is strict: a last pause of 1,000,000 and a now of 2,800,000 differ by
        // exactly 1,800,000, which is not expired. With no stored pause, the default of 0 makes
        // any current epoch time count as expired.
        return now - prefs.getLong("last_pause_time", 0L) > 1800000L;
    }

    /** Latest flushed time per event record id, stored as "record_<id>". */
    public SparseArray<Long> getRecordTimestamps() {
        SparseArray<Long> times = new SparseArray<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getKey().startsWith("record_")) {
                // The prefix is 7 characters long, so "record_42" yields id 42; keys without the
                // prefix are skipped.
                times.put(Integer.parseInt(entry.getKey().substring(7)), (Long) entry.getValue());
            }
        }
        return times;
    }
}
