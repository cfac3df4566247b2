package measurement;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import remote.RemoteServiceProxy;

/**
 * Front-end data component: applies and stores consent, sets user properties, keeps the TCF
 * listeners, queues event records and holds one event interceptor.
 */
public class DataManager extends Component {
    /** Kept in a field, as SharedPreferences holds change listeners only weakly. */
    public SharedPreferences.OnSharedPreferenceChangeListener prefListener;
    public TcfListener tcfListener;
    public final ConsentTracker consentTracker;
    public RemoteServiceProxy interceptor;
    private final AppMeasurementSession session;
    private final List<EventRecord> pendingEvents = new ArrayList<>();
    final Map<String, String> properties = new HashMap<>();
    ConsentSettings consent;
    ConsentPolicy dmaConsent;
    long consentTime;
    String appInstanceId;
    String tcfData;

    public DataManager(AppMeasurementApp host) {
        super(host);
        consentTracker = new ConsentTracker(host);
        session = new AppMeasurementSession(host);
    }

    /** Makes the consent current as of time; persist also stores it. */
    public void applyConsent(ConsentSettings settings, long time, boolean persist) {
        consent = settings;
        consentTime = time;
        if (persist) {
            storeConsent(settings);
        }
    }

    public void storeConsent(ConsentSettings settings) {
        getPreferences().getPrefs().edit().putString("consent_settings", settings.serialized).apply();
    }

    public void applyDmaConsent(ConsentPolicy policy, boolean persist) {
        dmaConsent = policy;
        if (persist) {
            getPreferences().getPrefs().edit().putString("dma_consent_settings", policy.serialized).apply();
        }
    }

    /** Sets a user property for this run; persist also stores it under its name. */
    public void setProperty(String origin, String name, String value, boolean persist) {
        getLogger().verbose.logValues(origin, name, "Setting user property");
        properties.put(name, value);
        if (persist) {
            getPreferences().getPrefs().edit().putString(name, value).apply();
        }
    }

    /** Reads the TCF string that a consent tool keeps in the default preferences. */
    public void refreshTcfData() {
        tcfData = getPreferences().getDefaultPrefs().getString("IABTCF_TCString", null);
    }

    public void applyStoredId(String id) {
        appInstanceId = id;
    }

    public void onCollectionEnabled() {
        getServiceConnection().connectIfNeeded();
    }

    /** Stores the choice when asked, then connects if collection is now enabled. */
    public void setCollectionEnabled(Boolean enabled, boolean persist) {
        checkOnWorker();
        if (persist) {
            getPreferences().setEnabledFlag(enabled);
        }
        if (host.isEnabled()) {
            onCollectionEnabled();
        }
    }

    public List<EventRecord> getPendingEvents() {
        return pendingEvents;
    }

    /** Stores the newest queued time under each id, so older copies are skipped later. */
    public void flushPendingEvents() {
        SharedPreferences.Editor editor = getPreferences().getPrefs().edit();
        Map<Integer, Long> newest = new HashMap<>();
        for (EventRecord record : pendingEvents) {
            newest.merge(record.id, record.timestamp, Math::max);
        }
        newest.forEach((id, time) -> editor.putLong("record_" + id, time));
        editor.apply();
        pendingEvents.clear();
    }

    public AppMeasurementSession getSession() {
        return session;
    }
}
