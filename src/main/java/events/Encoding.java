package events;

/** Names the wire encoding of logged events. */
public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
