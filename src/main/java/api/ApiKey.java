package api;

/**
 * Identifies one API in {@link ApiClientRegistry#clients}.
 */
public final class ApiKey {
}
