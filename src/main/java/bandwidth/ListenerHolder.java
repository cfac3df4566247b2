package bandwidth;

import events.ListenerRef;

/**
 * A registered listener; marked released once removed.
 */
public class ListenerHolder {
    public ListenerRef listener;
    public boolean released;
}
