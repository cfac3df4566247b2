// Stand-in for AndroidX Lifecycle's observable value holder: only the members this project calls.
package androidx.lifecycle;

public class x_2 {
    /** Marks "no value posted". */
    public static final Object k = new Object();
    /** Guards f. */
    public final Object a = new Object();
    /** The value posted from another thread and not yet delivered, or k. */
    public volatile Object f = k;
    /** The current value, set on delivery. */
    public Object value;

    /** Makes the value current. */
    public void f(Object value) {
        this.value = value;
    }
}
