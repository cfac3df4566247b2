package measurement;

/** Holds the controller, started at the end of startup, and the scheduled upload task. */
public class MeasurementScheduler extends Component {
    public final MeasurementController controller;
    public final Scheduler task;

    public MeasurementScheduler(AppMeasurementApp host) {
        super(host);
        controller = new MeasurementController(host);
        task = new Scheduler(() -> host.dataManager.flushPendingEvents());
    }
}
