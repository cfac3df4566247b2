// Stand-in for Play services' fonts content provider (a host, not rebuilt): it answers the
// selection "query = ?" from a small table of font files.
package com.google.android.gms.fonts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

public class FontsProvider extends ContentProvider {
    /** Rows of query, _id, font_weight, font_italic. */
    private static final Object[][] FONTS = {
        {"name=DejaVu Sans", 1, 400, 0},
        {"name=DejaVu Sans", 2, 700, 0},
    };

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "font_weight", "font_italic"});
        for (Object[] row : FONTS) {
            if (row[0].equals(selectionArgs[0])) {
                cursor.addRow(new Object[] {row[1], row[2], row[3]});
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
