package measurement;

import proxy.RemoteServiceProxy;

/** The app went to the background (TaskRunnable type 12): the event time and the logged time. */
public class AppLifecycleTask {
    public final RemoteServiceProxy serviceProxy;
    public final long eventTimeMillis;
    public final long timestampMillis;

    public AppLifecycleTask(RemoteServiceProxy serviceProxy, long eventTimeMillis, long timestampMillis) {
        this.serviceProxy = serviceProxy;
        this.eventTimeMillis = eventTimeMillis;
        this.timestampMillis = timestampMillis;
    }
}
