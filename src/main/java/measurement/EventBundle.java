package measurement;

import java.util.concurrent.atomic.AtomicReference;

/** A keyed value; null clears the key from its snapshot. */
public class EventBundle {
    public final String key;
    public final AtomicReference<Object> value;

    public EventBundle(String key, Object value) {
        this.key = key;
        this.value = new AtomicReference<>(value);
    }
}
