package measurement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Worker-bound controller: runs queued runnables and keeps event bundles in their snapshots. */
public class MeasurementController {
    private final AppMeasurementApp app;
    private boolean started;
    public List<Runnable> pendingTasks;
    /** Snapshots by key, as loaded from storage. */
    public final Map<String, BundleSnapshot> snapshots = new HashMap<>();

    public MeasurementController(AppMeasurementApp app) {
        this.app = app;
    }

    public void onStart() {
        started = true;
    }

    public void ensureStarted() {
        if (!started) {
            throw new IllegalStateException("Controller not started");
        }
    }

    public ThreadGuard getWorker() {
        return app.getWorker();
    }

    /** Runs the queued runnables in order; any queued meanwhile run in the same call. */
    public void runPending() {
        while (pendingTasks != null && !pendingTasks.isEmpty()) {
            pendingTasks.remove(0).run();
        }
    }

    public BundleSnapshot loadSnapshot(String key) {
        return snapshots.get(key);
    }

    public void storeBundle(EventBundle bundle, BundleSnapshot snapshot) {
        snapshot.put(bundle.key, bundle.value.get());
    }

    public void clearBundle(EventBundle bundle, BundleSnapshot snapshot) {
        snapshot.remove(bundle.key);
    }
}
