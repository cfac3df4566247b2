package measurement;

/** Upload started on its own thread; the queued records are flushed on the worker. */
public class BackgroundUploader implements Runnable {
    private final DataManager dataManager;

    public BackgroundUploader(DataManager dataManager, int kind) {
        this.dataManager = dataManager;
    }

    @Override
    public void run() {
        dataManager.host.worker.post(dataManager::flushPendingEvents);
    }
}
