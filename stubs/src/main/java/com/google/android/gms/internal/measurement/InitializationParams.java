// Stand-in for Play services' measurement init parameters: only the fields this project reads.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public class InitializationParams {
    /** Origin of the settings. */
    public String origin;
    /** Consent and ad settings. */
    public Bundle settings;
}
