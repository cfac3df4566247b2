package callbacks;

/** Completion callback of EventTransport.send; kind 4 (billing logging) takes no outcome back. */
public final class ScheduleCallback {
    public ScheduleCallback(int kind) {
    }
}
