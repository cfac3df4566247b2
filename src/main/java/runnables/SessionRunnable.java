package runnables;

import android.os.Bundle;

import measurement.BundleSnapshot;
import measurement.MeasurementServiceConnection;
import measurement.ServiceTask;

/** Session start queued with a snapshot and the default event parameters (kind 17). */
public class SessionRunnable extends ServiceTask {
    public SessionRunnable(MeasurementServiceConnection connection, BundleSnapshot snapshot, Bundle defaultParams, int kind) {
        super(connection, snapshot, defaultParams, kind);
    }
}
