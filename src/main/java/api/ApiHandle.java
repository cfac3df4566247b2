package api;

/**
 * Handle to an API; only checked to be present.
 */
public final class ApiHandle {
}
