package api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Client entries by API key.
 */
public final class ApiClientRegistry {
    public final Map<ApiKey, ApiClientEntry> clients = new ConcurrentHashMap<>();
}
