package measurement;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemProperties;

/** Measurement config read from the manifest's meta-data, with flag defaults. */
public class MeasurementConfig {
    /** Debug app chosen with `adb shell setprop debug.firebase.analytics.app`. */
    public final String debugApp = SystemProperties.get("debug.firebase.analytics.app", "");
    final Bundle metaData;

    public MeasurementConfig(Context context) {
        Bundle bundle = context.getApplicationInfo().metaData;
        metaData = bundle != null ? bundle : new Bundle();
    }

    /** A flag's manifest value, else its default. Flags are the same for every app id. */
    public boolean isEnabled(String appId, ConfigKey key) {
        return metaData.getBoolean(key.name, key.defaultValue);
    }

    /**
     * Manifest consent: true is GRANTED, false DENIED, absent UNINITIALIZED. DMA keys may also
     * name the EU consent policy.
     */
    public ConsentStatus getConsentStatus(String key, boolean dma) {
        Object value = metaData.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value ? ConsentStatus.GRANTED : ConsentStatus.DENIED;
        }
        return dma && "eu_consent_policy".equals(value) ? ConsentStatus.POLICY : ConsentStatus.UNINITIALIZED;
    }

    public Boolean getBooleanFlag(String key) {
        return metaData.containsKey(key) ? metaData.getBoolean(key) : null;
    }

    public boolean isServiceCheckSkipped() {
        return metaData.getBoolean("google_analytics_skip_service_check");
    }

    public boolean hasCollectionSetting() {
        return metaData.containsKey("firebase_analytics_collection_enabled");
    }

    public boolean isDeferred() {
        return metaData.getBoolean("firebase_analytics_collection_deferred");
    }
}
