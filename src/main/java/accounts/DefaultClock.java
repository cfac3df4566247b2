package accounts;

/** The session's clock: wall-clock time, which its users read from System.currentTimeMillis(). */
public final class DefaultClock {
}
