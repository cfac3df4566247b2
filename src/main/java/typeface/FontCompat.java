package typeface;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.LruCache;

import app.dispatch2.ViewController;

/**
 * Typeface building: the implementation that builds typefaces from font files, and the cache of
 * typefaces built from resources.
 */
public final class FontCompat {
    /** Its map links native typeface handles to their families. */
    public static final ViewController impl = new ViewController(0);
    /** Keyed by createResourceUid. */
    public static final LruCache<String, Typeface> typefaceCache = new LruCache<>(16);

    /** The cache key of a resource font: package, path, cookie, resource id and style. */
    public static String createResourceUid(Resources resources, int resourceId, String path, int cookie, int style) {
        return resources.getResourcePackageName(resourceId) + '-' + path + '-' + cookie + '-' + resourceId + '-' + style;
    }
}
