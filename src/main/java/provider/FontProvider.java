package provider;

import android.database.Cursor;
import android.net.Uri;

/**
 * A client of a fonts content provider.
 */
public interface FontProvider {
    /** Asks with the selection "query = ?"; null if the provider cannot be asked. */
    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    /** Releases the client. */
    void close();
}
