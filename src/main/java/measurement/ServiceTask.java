package measurement;

import android.os.Bundle;

/** A task queued on the service connection; running on the service marks the connection used. */
public class ServiceTask implements Runnable {
    public final MeasurementServiceConnection connection;
    public final BundleSnapshot snapshot;
    public final Bundle params;
    public final int kind;

    public ServiceTask(MeasurementServiceConnection connection, int kind) {
        this(connection, null, null, kind);
    }

    public ServiceTask(MeasurementServiceConnection connection, BundleSnapshot snapshot, Bundle params, int kind) {
        this.connection = connection;
        this.snapshot = snapshot;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public void run() {
        connection.onServiceUsed();
    }
}
