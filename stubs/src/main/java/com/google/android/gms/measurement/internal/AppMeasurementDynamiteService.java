// Stand-in for Play services' measurement service entry: only the members this project calls.
package com.google.android.gms.measurement.internal;

import measurement.AppMeasurementApp;

public class AppMeasurementDynamiteService {
    /** The measurement app the service works on. */
    public final AppMeasurementApp app;

    public AppMeasurementDynamiteService(AppMeasurementApp app) {
        this.app = app;
    }
}
