/*
 * Holds a consent status per type plus a source number, with a serialized string built once in the
 * constructor. fromBundle and read turn bundle strings into statuses, parse rebuilds settings from
 * the serialized text, and canOverride compares sources, where a lower number wins.
 */
package measurement;

import android.os.Bundle;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

/** Consent per ConsentType with the source it came from; a lower source takes precedence. */
public class ConsentSettings {
    public final int source;
    final EnumMap<ConsentType, ConsentStatus> values;
    /** Stored form, e.g. "source=-10;AD_STORAGE=GRANTED". */
    public String serialized;

    public ConsentSettings(int source) {
        this(new EnumMap<>(ConsentType.class), source);
    }

    /**
     * The map is kept as given, and serialized is built from it only here, so later changes to
     * values do not reach serialized.
     */
    public ConsentSettings(EnumMap<ConsentType, ConsentStatus> values, int source) {
        this.values = values;
        this.source = source;
        StringBuilder text = new StringBuilder("source=").append(source);
        // EnumMap iterates in declaration order, so equal statuses always serialize to the same
        // text.
        for (Map.Entry<ConsentType, ConsentStatus> entry : values.entrySet()) {
            text.append(';').append(entry.getKey()).append('=').append(entry.getValue());
        }
        serialized = text.toString();
    }

    public static ConsentSettings fromBundle(int source, Bundle bundle) {
        return new ConsentSettings(read(bundle, ConsentType.AD_STORAGE, ConsentType.ANALYTICS_STORAGE), source);
    }

    /** "granted" or "denied" under each type's lower-case name. */
    static EnumMap<ConsentType, ConsentStatus> read(Bundle bundle, ConsentType... types) {
        EnumMap<ConsentType, ConsentStatus> map = new EnumMap<>(ConsentType.class);
        for (ConsentType type : types) {
            String value = bundle.getString(type.name().toLowerCase(Locale.ROOT));
            // Any other value, or a missing key, leaves the type out of the map instead of marking
            // it UNINITIALIZED.
            if ("granted".equals(value) || "denied".equals(value)) {
                map.put(type, "granted".equals(value) ? ConsentStatus.GRANTED : ConsentStatus.DENIED);
            }
        }
        return map;
    }

    /** Reads the stored form; nothing stored is no consent at source 100. */
    static ConsentSettings parse(String stored) {
        EnumMap<ConsentType, ConsentStatus> map = new EnumMap<>(ConsentType.class);
        int source = 100;
        // A null stored string skips the loop, giving an empty map at source 100;
        // "source=-10;AD_STORAGE=GRANTED" gives source -10 with AD_STORAGE granted.
        for (String part : stored == null ? new String[0] : stored.split(";")) {
            String[] pair = part.split("=", 2);
            if (pair[0].equals("source")) {
                source = Integer.parseInt(pair[1]);
            }
            for (ConsentType type : ConsentType.values()) {
                if (type.name().equals(pair[0])) {
                    map.put(type, ConsentStatus.valueOf(pair[1]));
                }
            }
        }
        return new ConsentSettings(map, source);
    }

    public boolean hasValues() {
        for (ConsentStatus status : values.values()) {
            if (status != ConsentStatus.UNINITIALIZED) {
                return true;
            }
        }
        return false;
    }

    /** A source may replace a stored one of equal or lower precedence. */
    public static boolean canOverride(int newSource, int storedSource) {
        // E.g. a new source 30 may replace a stored 90, but 90 may not replace 30.
        return newSource <= storedSource;
    }

    /** Only an explicit denial withholds consent. */
    public boolean isGranted(ConsentType type) {
        // A type missing from the map yields null, which counts as granted, as does UNINITIALIZED.
        return values.get(type) != ConsentStatus.DENIED;
    }

    @Override
    public String toString() {
        return serialized;
    }
}
