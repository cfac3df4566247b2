// Stand-in for Play services' remote result receiver: only the members this project calls.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class BundleReceiver {
    /** Results in the order received; null when there was none. */
    public final List<Bundle> results = new ArrayList<>();

    public void send(Bundle result) throws RemoteException {
        results.add(result);
    }
}
