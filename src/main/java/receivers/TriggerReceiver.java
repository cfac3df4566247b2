package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.dispatch.TaskRunnable;
import measurement.AppMeasurementApp;

/** Registers a trigger on the worker when the system says triggers are available. */
public class TriggerReceiver extends BroadcastReceiver {
    private final AppMeasurementApp app;

    public TriggerReceiver(AppMeasurementApp app, int kind) {
        this.app = app;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        app.worker.post(new TaskRunnable(13, app));
    }
}
