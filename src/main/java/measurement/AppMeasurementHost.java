package measurement;

/** The app object as the scheduler sees it: it owns the worker, made on first use. */
public class AppMeasurementHost {
    public ThreadGuard worker;

    public void prepare() {
        if (worker == null) {
            worker = new ThreadGuard();
        }
    }

    public ThreadGuard getWorker() {
        return worker;
    }
}
