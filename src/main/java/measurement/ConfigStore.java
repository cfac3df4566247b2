package measurement;

/** App config: the package and, once initialized, the GMP and AdMob app ids from the manifest. */
public class ConfigStore extends Component {
    public final long configTimestamp;
    private String appPackage;
    private String gmpAppId;
    public String admobAppId;
    /** Key of the config in use; a different key resets the store. */
    public String currentKey;

    public ConfigStore(AppMeasurementApp host, long configTimestamp) {
        super(host);
        this.configTimestamp = configTimestamp;
    }

    /** First step: the package. */
    public void initialize() {
        appPackage = getContext().getPackageName();
    }

    /** Second, once-only step: the app ids. */
    @Override
    public void onInitialize() {
        gmpAppId = getConfig().metaData.getString("google_app_id");
        admobAppId = getConfig().metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
    }

    /** Drops the ids read so far and reads them again. */
    public void reset() {
        onInitialize();
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getGmpAppId() {
        return gmpAppId;
    }
}
