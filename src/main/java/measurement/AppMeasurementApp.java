package measurement;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Central object of the measurement app. It owns the components; startup (DispatchTask kind 19)
 * creates the rest and counts the once-only initializations against expectedComponents.
 */
public class AppMeasurementApp extends AppMeasurementHost {
    public final Context context;
    public final AppLogger logger = new AppLogger();
    public final MeasurementConfig config;
    public final PreferenceStore preferences;
    public final TriggerSource triggerSource;
    public final DataManager dataManager;
    public final MeasurementScheduler measurement;
    public DatabaseHelper database;
    public ConfigStore configStore;
    public AnalyticsRunner analyticsRunner;
    public MeasurementServiceConnection serviceConnection;
    public final AtomicInteger initializedComponents = new AtomicInteger();
    /** Trigger source, preferences and config store. */
    public final int expectedComponents = 3;
    public String overrideId;
    public boolean started;
    public final long startTime = System.currentTimeMillis();

    public AppMeasurementApp(Context context) {
        this.context = context;
        prepare();
        config = new MeasurementConfig(context);
        preferences = new PreferenceStore(this);
        triggerSource = new TriggerSource(this);
        dataManager = new DataManager(this);
        measurement = new MeasurementScheduler(this);
        // These two need no setup of their own.
        dataManager.initialized = measurement.initialized = true;
    }

    /** Fails unless the component was created. */
    public static void requireReady(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** Fails unless the component exists and startup has marked the app started. */
    public static void requireStarted(Component component) {
        requireReady(component);
        if (!component.host.started) {
            throw new IllegalStateException("Component not started: " + component.getClass());
        }
    }

    /** Fails unless the component exists and was initialized. */
    public static void requireComponent(Component component) {
        requireReady(component);
        if (!component.initialized) {
            throw new IllegalStateException("Component not initialized: " + component.getClass());
        }
    }

    public ConfigStore getConfigStore() {
        return configStore;
    }

    public MeasurementServiceConnection getServiceConnection() {
        return serviceConnection;
    }

    /** Uploads need both network permissions and, unless skipped, the receiver and service. */
    public boolean isUploadPossible() {
        return triggerSource.hasPermission("android.permission.INTERNET")
                && triggerSource.hasPermission("android.permission.ACCESS_NETWORK_STATE")
                && (packages.PackageChecker.of(context).isRestricted() || config.isServiceCheckSkipped()
                        || (TriggerSource.isReceiverEnabled(context) && TriggerSource.isServiceEnabled(context)));
    }

    /** The stored choice wins; otherwise the manifest setting, enabled when absent. */
    public boolean isEnabled() {
        Boolean stored = preferences.getEnabledFlag();
        Boolean manifest = config.getBooleanFlag("firebase_analytics_collection_enabled");
        return stored != null ? stored : manifest == null || manifest;
    }

    public void verifyThread() {
        worker.checkOnWorker();
    }
}
