/*
 * Shares string key/value pairs between apps through a ContentProvider backed by a private
 * SharedPreferences file. The last path segment of a URI names one key, and a URI with no segments
 * stands for every key. Each method reads or writes mPrefs, so onCreate must have run first, and
 * update just reinserts.
 */
package com.king.core;

import android.content.*;
import android.database.*;
import android.net.Uri;

/** Key/value data that other apps share, kept in SharedPreferences. */
public class CrossKingAppProvider extends ContentProvider {
    private SharedPreferences mPrefs;

    @Override
    public boolean onCreate() {
        mPrefs = getContext().getSharedPreferences("CrossKingAppProvider", Context.MODE_PRIVATE);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {"key", "value"});
        String key = uri.getLastPathSegment();
        for (String k : mPrefs.getAll().keySet()) {
            // Projection, selection and sort order are ignored, and a missing segment returns
            // every stored key.
            if (key == null || key.equals(k)) {
                cursor.addRow(new Object[] {k, mPrefs.getString(k, null)});
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String key = values.getAsString("key");
        mPrefs.edit().putString(key, values.getAsString("value")).apply();
        return Uri.withAppendedPath(uri, key);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        insert(uri, values);
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String key = uri.getLastPathSegment();
        // The count is taken before the edit is applied, because the keys are gone afterwards;
        // with three keys and no segment this returns 3.
        int count = key == null ? mPrefs.getAll().size() : mPrefs.contains(key) ? 1 : 0;
        (key == null ? mPrefs.edit().clear() : mPrefs.edit().remove(key)).apply();
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
