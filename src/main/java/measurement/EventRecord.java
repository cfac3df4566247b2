package measurement;

/** An event record, queued when newer than the stored time for its id. */
public class EventRecord {
    public final int id;
    public final long timestamp;

    public EventRecord(int id, long timestamp) {
        this.id = id;
        this.timestamp = timestamp;
    }
}
