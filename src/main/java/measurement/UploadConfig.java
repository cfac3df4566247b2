package measurement;

import com.google.android.gms.internal.measurement.j1_2;

/** Startup parameters: the config timestamp and the init params, which may be null. */
public class UploadConfig {
    public final long configTimestamp;
    public final j1_2 initParams;

    public UploadConfig(long configTimestamp, j1_2 initParams) {
        this.configTimestamp = configTimestamp;
        this.initParams = initParams;
    }
}
