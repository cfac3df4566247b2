package measurement;

import android.text.TextUtils;

/** Tracks a pending consent change: active while one is stored, ready once analytics is granted. */
public class ConsentTracker {
    public final AppMeasurementApp app;

    public ConsentTracker(AppMeasurementApp app) {
        this.app = app;
    }

    public boolean isActive() {
        return !TextUtils.isEmpty(app.preferences.pendingPref.get());
    }

    public boolean isReady() {
        return app.preferences.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE);
    }
}
