package compat;

import java.lang.reflect.Field;

/**
 * View helpers.
 */
public final class ViewUtils {
    /** A field looked up by reflection once; null until then. */
    public static Field cachedField;
}
