/*
 * Creates the measurement database file if absent and closes the handle at once; AnalyticsRunner
 * deletes the same file by NAME.
 */
package measurement;

import android.content.Context;

/** The measurement database, created at startup. */
public class DatabaseHelper extends Component {
    static final String NAME = "google_app_measurement.db";

    public DatabaseHelper(AppMeasurementApp host) {
        super(host);
    }

    public void start() {
        getContext().openOrCreateDatabase(NAME, Context.MODE_PRIVATE, null).close();
    }
}
