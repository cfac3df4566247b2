package measurement;

import com.google.android.gms.internal.measurement.InitializationParams;

/** Startup parameters: the config timestamp and the init params, which may be null. */
public class UploadConfig {
    public final long configTimestamp;
    public final InitializationParams initParams;

    public UploadConfig(long configTimestamp, InitializationParams initParams) {
        this.configTimestamp = configTimestamp;
        this.initParams = initParams;
    }
}
