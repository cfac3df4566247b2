package measurement;

import android.content.Context;

/** Base of the measurement components: the app they belong to and their readiness. */
public class Component {
    public final AppMeasurementApp host;
    public boolean initialized;

    public Component(AppMeasurementApp host) {
        this.host = host;
    }

    /** Once-only setup; components without any keep this empty one. */
    public void onInitialize() {
    }

    public void checkOnWorker() {
        host.worker.checkOnWorker();
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public AppLogger getLogger() {
        return host.logger;
    }

    public Context getContext() {
        return host.context;
    }

    public PreferenceStore getPreferences() {
        return host.preferences;
    }

    public MeasurementConfig getConfig() {
        return host.config;
    }

    public ConfigStore getConfigStore() {
        return host.getConfigStore();
    }

    public MeasurementServiceConnection getServiceConnection() {
        return host.getServiceConnection();
    }
}
