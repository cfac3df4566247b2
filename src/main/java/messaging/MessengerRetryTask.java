package messaging;

import android.os.Message;
import android.os.RemoteException;

import java.util.concurrent.TimeUnit;

import app.tasks.DispatchTask;

/**
 * Sends the client's requests over its connected service; each times out after 30 s (kind 13).
 */
public final class MessengerRetryTask implements Runnable {
    private final MessengerClient client;

    /** Only kind 0, send the requests, is used. */
    public MessengerRetryTask(MessengerClient client, int kind) {
        this.client = client;
    }

    @Override
    public void run() {
        synchronized (client) {
            // A disconnect clears the requests, so nothing is sent after one.
            for (int i = 0; i < client.requests.size(); i++) {
                PendingRequest request = client.requests.valueAt(i);
                client.executors.executor.schedule(new DispatchTask(client, request, 13), 30, TimeUnit.SECONDS);
                try {
                    client.service.send(Message.obtain(null, 0, request.id, 0));
                } catch (RemoteException e) {
                    client.disconnect(2, e.getMessage());
                }
            }
        }
    }
}
