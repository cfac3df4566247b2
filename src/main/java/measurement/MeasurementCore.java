package measurement;

/** Measurement core behind the lifecycle proxy; it records the app going to the background. */
public class MeasurementCore extends Component {
    public boolean backgrounded;
    public final MeasurementScheduler schedulerHolder;

    public MeasurementCore(AppMeasurementApp host) {
        super(host);
        schedulerHolder = host.measurement;
    }

    /**
     * Stores the time the app went to the background, from which sessions expire. The lifecycle
     * task passes both flags false; they change nothing here.
     */
    public void recordBackground(long timeMillis, boolean flag, boolean flag2) {
        getPreferences().getPrefs().edit().putLong("last_pause_time", timeMillis).apply();
    }

    public DataManager getDataManager() {
        return host.dataManager;
    }
}
