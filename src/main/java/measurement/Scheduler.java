package measurement;

/** One-shot scheduled action; scheduledAt is 0 while nothing is scheduled. */
public class Scheduler {
    public long scheduledAt;
    private final Runnable action;

    public Scheduler(Runnable action) {
        this.action = action;
    }

    public void fire() {
        action.run();
    }

    public void cancel() {
        scheduledAt = 0L;
    }
}
