package events;

/** Event priority. */
public enum Priority {
    DEFAULT
}
