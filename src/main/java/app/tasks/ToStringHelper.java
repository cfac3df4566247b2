/*
 * Prints a class name and the values of RemoteServiceProxy nodes linked by next after a head node;
 * tail starts at that head.
 */
package app.tasks;

import remote.RemoteServiceProxy;

/** Builds "Name{value, value}" from a chain of value nodes that starts after head. */
public final class ToStringHelper {
    private final String className;
    private final RemoteServiceProxy head = new RemoteServiceProxy(20, null);
    public Object tail = head;

    public ToStringHelper(String className) {
        this.className = className;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(className).append('{');
        // Empty before the first value: values a and b give Name{a, b}, none gives Name{}.
        String separator = "";
        for (Object node = head.next; node != null; node = ((RemoteServiceProxy) node).next) {
            builder.append(separator).append(((RemoteServiceProxy) node).value);
            separator = ", ";
        }
        return builder.append('}').toString();
    }
}
