// Stand-in for Play services' TCF preference listener: only the members this project calls.
package com.google.android.gms.internal.measurement;

import android.content.SharedPreferences;

import measurement.DataManager;

public class TcfPreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    private final DataManager dataManager;

    public TcfPreferenceChangeListener(int kind, DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /** A change to a TCF key has the data manager's TCF listener run on the worker. */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (key != null && key.startsWith("IABTCF_")) {
            dataManager.host.worker.post(dataManager.tcfListener);
        }
    }
}
