package measurement;

/** Refreshes the TCF data; the preference listener posts it to the worker on each change. */
public class TcfListener implements Runnable {
    private final DataManager dataManager;

    public TcfListener(DataManager dataManager, AppMeasurementApp app, int kind) {
        this.dataManager = dataManager;
    }

    @Override
    public void run() {
        dataManager.refreshTcfData();
    }
}
