package measurement;

/** The measurement database, created at startup. */
public class DatabaseHelper extends Component {
    static final String NAME = "google_app_measurement.db";

    public DatabaseHelper(AppMeasurementApp host) {
        super(host);
    }

    public void start() {
        getContext().openOrCreateDatabase(NAME, 0, null).close();
    }
}
