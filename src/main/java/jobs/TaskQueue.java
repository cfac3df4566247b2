package jobs;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;

/**
 * Job service: its work comes from the job scheduler or, oldest first, from pendingWork. Each
 * Intent is sent on to the app as a broadcast, and the service stops once all is done.
 */
public class TaskQueue extends Service {
    public TaskSource jobEngine;
    public final ArrayList<TaskItem> pendingWork = new ArrayList<>();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void handleWork(Intent intent) {
        sendBroadcast(intent);
    }

    public void onProcessingFinished() {
        stopSelf();
    }
}
