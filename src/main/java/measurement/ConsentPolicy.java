/*
 * Builds DMA consent holding only AD_USER_DATA, then appends the DMA region and policy string to
 * the serialized form the base constructor made.
 */
package measurement;

import android.os.Bundle;

import java.util.EnumMap;

/** DMA consent (ad user data), with the DMA region and consent policy string when known. */
public class ConsentPolicy extends ConsentSettings {
    public ConsentPolicy(EnumMap<ConsentType, ConsentStatus> values, int source, Boolean dmaRegion, String cps) {
        super(values, source);
        // E.g. source 30, ad user data granted and dmaRegion true give
        // "source=30;AD_USER_DATA=GRANTED;dma=true".
        if (dmaRegion != null) {
            serialized += ";dma=" + dmaRegion;
        }
        if (cps != null) {
            serialized += ";cps=" + cps;
        }
    }

    public ConsentPolicy(Boolean adUserData, int source, Boolean dmaRegion, String cps) {
        this(status(adUserData), source, dmaRegion, cps);
    }

    private static EnumMap<ConsentType, ConsentStatus> status(Boolean adUserData) {
        EnumMap<ConsentType, ConsentStatus> map = new EnumMap<>(ConsentType.class);
        // A null adUserData leaves the map empty, so the serialized form lists only the source.
        if (adUserData != null) {
            map.put(ConsentType.AD_USER_DATA, adUserData ? ConsentStatus.GRANTED : ConsentStatus.DENIED);
        }
        return map;
    }

    public static ConsentPolicy fromBundle(int source, Bundle bundle) {
        // Reads only the bundle's ad_user_data entry; DMA region and policy string stay unset.
        return new ConsentPolicy(read(bundle, ConsentType.AD_USER_DATA), source, null, null);
    }

    /** "granted" is true, "denied" false, anything else null. */
    public static Boolean readAdPersonalization(Bundle bundle) {
        String value = bundle.getString("ad_personalization");
        return "granted".equals(value) ? Boolean.TRUE : "denied".equals(value) ? Boolean.FALSE : null;
    }
}
