package measurement;

/** Runs analytics over the database; a reset drops the data collected so far. */
public class AnalyticsRunner extends Component {
    public AnalyticsRunner(AppMeasurementApp host) {
        super(host);
    }

    public void initialize() {
        initialized = true;
    }

    public void reset() {
        getContext().deleteDatabase(DatabaseHelper.NAME);
    }
}
