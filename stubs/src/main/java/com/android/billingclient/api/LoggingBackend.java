// Stand-in for the billing library's logging server: it keeps every upload it receives.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LoggingBackend {
    /** Uploads by transport name, oldest first. */
    public static final Map<String, List<byte[]>> received = new HashMap<>();

    public static synchronized void upload(String transportName, byte[] bytes) {
        received.computeIfAbsent(transportName, name -> new ArrayList<>()).add(bytes);
    }
}
