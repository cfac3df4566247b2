// Stand-in for AndroidX Lifecycle's observable value holder: only the members this project calls.
package androidx.lifecycle;

public class LiveData {
    /** Marks "no value posted". */
    public static final Object NOT_SET = new Object();
    /** Guards pendingData. */
    public final Object dataLock = new Object();
    /** The value posted from another thread and not yet delivered, or NOT_SET. */
    public volatile Object pendingData = NOT_SET;
    /** The current value, set on delivery. */
    public Object value;

    /** Makes the value current. */
    public void setValue(Object value) {
        this.value = value;
    }
}
