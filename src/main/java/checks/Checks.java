/*
 * Static guards: a false condition throws IllegalStateException, with the message when given; a
 * null value throws NullPointerException.
 */
package checks;

/** Precondition helpers. */
public final class Checks {
    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Returns its argument so it can be checked inline.
     */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
