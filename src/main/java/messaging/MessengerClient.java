package messaging;

import android.util.Log;
import android.util.SparseArray;

import java.util.concurrent.ScheduledExecutorService;

import errors.RequestException;
import remote.RemoteServiceProxy;

/**
 * Messenger IPC client. It keeps its requests by id until they time out or the connection ends;
 * state 2 is connected, 3 idle and 4 disconnected.
 */
public final class MessengerClient {
    /** The executor the client's follow-up work runs on. */
    public static final class ExecutorHolder {
        public final ScheduledExecutorService executor;

        ExecutorHolder(ScheduledExecutorService executor) {
            this.executor = executor;
        }
    }

    public final ExecutorHolder executors;
    public final SparseArray<PendingRequest> requests = new SparseArray<>();
    public RemoteServiceProxy service;
    public int state;

    public MessengerClient(ScheduledExecutorService executor) {
        this.executors = new ExecutorHolder(executor);
    }

    /** Ends the connection and fails every request with the message. */
    public synchronized void disconnect(int code, String message) {
        Log.d("MessengerIpcClient", "Disconnected (" + code + "): " + message);
        state = 4;
        service = null;
        for (int i = 0; i < requests.size(); i++) {
            requests.valueAt(i).fail(new RequestException(message, null));
        }
        requests.clear();
    }

    /** A connected client with no request left goes idle. */
    public synchronized void checkIdle() {
        if (state == 2 && requests.size() == 0) {
            state = 3;
        }
    }
}
