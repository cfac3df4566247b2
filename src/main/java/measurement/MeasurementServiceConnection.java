package measurement;

import com.google.android.gms.measurement.internal.MeasurementServiceHost;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Connection to the measurement service. Tasks wait here until the service is bound, then run on
 * its side; a bind completes on a later turn of the worker.
 */
public class MeasurementServiceConnection extends Component {
    /** Null while not connected. */
    public MeasurementServiceHost service;
    private final List<Runnable> pending = new ArrayList<>();
    private boolean connecting;
    long lastUsed;

    public MeasurementServiceConnection(AppMeasurementApp host) {
        super(host);
    }

    public void initialize() {
        initialized = true;
    }

    public void connectIfNeeded() {
        checkOnWorker();
        if (service != null || connecting) {
            return;
        }
        connecting = true;
        host.worker.post(() -> {
            connecting = false;
            service = new MeasurementServiceHost();
            for (Runnable task : pending) {
                service.run(task);
            }
            pending.clear();
        });
    }

    public void disconnect() {
        checkOnWorker();
        service = null;
    }

    public void enqueue(Runnable task) {
        checkOnWorker();
        if (service != null) {
            service.run(task);
            return;
        }
        pending.add(task);
        connectIfNeeded();
    }

    /** Has the service hand back the app instance id. */
    public void fetchValue(AtomicReference<String> value) {
        enqueue(() -> value.set(getPreferences().idPref.get()));
    }

    /** The app's package and GMP app id as they are now. */
    public BundleSnapshot createSnapshot(boolean forUpload) {
        BundleSnapshot snapshot = new BundleSnapshot();
        snapshot.put("package", getContext().getPackageName());
        snapshot.put("gmp_app_id", getConfigStore().getGmpAppId());
        snapshot.put("upload", forUpload);
        return snapshot;
    }

    /** The Play services measurement service is used when Play services is installed. */
    public boolean usesRemoteService() {
        return getEnvironment().getServiceVersion() > 0;
    }

    public TriggerSource getEnvironment() {
        return host.triggerSource;
    }

    /** The in-app service always takes consent tasks; a remote one from version 242600. */
    public boolean canSendRemotely() {
        return !usesRemoteService() || getEnvironment().getServiceVersion() >= 242600;
    }

    /** Drops the connection so the service reads consent afresh; reconnects now if asked. */
    public void refreshConsent(boolean reconnect) {
        disconnect();
        if (reconnect) {
            connectIfNeeded();
        }
    }

    public void onServiceUsed() {
        lastUsed = System.currentTimeMillis();
    }
}
