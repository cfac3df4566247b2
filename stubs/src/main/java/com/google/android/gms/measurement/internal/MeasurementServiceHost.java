// Stand-in for Play services' measurement service (a host, not rebuilt): it keeps what it receives.
package com.google.android.gms.measurement.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import measurement.ScreenSink;

public final class MeasurementServiceHost implements ScreenSink {
    /** Screens (as [timestamp, name, class, package]) and tasks, in the order received. */
    public final List<Object> received = new ArrayList<>();

    @Override
    public void sendScreen(long timestamp, String name, String className, String packageName) {
        received.add(Arrays.asList(timestamp, name, className, packageName));
    }

    /** Runs a task on the service side. */
    public void run(Runnable task) {
        received.add(task);
        task.run();
    }
}
