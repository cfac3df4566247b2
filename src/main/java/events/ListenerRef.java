package events;

/**
 * A listener registered for bandwidth events, removed by identity.
 */
public class ListenerRef {
}
