package app.telemetry;

/**
 * Key under which a class logs.
 */
public final class ClassLogKey {
}
