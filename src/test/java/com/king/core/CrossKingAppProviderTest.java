/*
 * Exercises CrossKingAppProvider through the application's ContentResolver: it inserts two keys,
 * overwrites one, queries by key and for all keys, and deletes one.
 */
package com.king.core;

import static org.junit.Assert.*;

import android.content.*;
import android.database.Cursor;
import android.net.Uri;

import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class CrossKingAppProviderTest {
    private static final Uri URI = Uri.parse("content://com.king.scrubbydubbysaga.crosskingappprovider");
    private final ContentResolver mResolver = RuntimeEnvironment.getApplication().getContentResolver();

    private ContentValues values(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        return values;
    }

    /**
     * Copies the cursor into a TreeMap so that rows print sorted by key, for example "{a=3, b=2}",
     * whatever order SharedPreferences returns.
     */
    private String rows(Uri uri) {
        TreeMap<String, String> rows = new TreeMap<>();
        try (Cursor cursor = mResolver.query(uri, null, null, null, null)) {
            while (cursor.moveToNext()) {
                rows.put(cursor.getString(0), cursor.getString(1));
            }
        }
        return rows.toString();
    }

    @Test
    public void sharesKeysWithOtherApps() {
        Uri a = mResolver.insert(URI, values("a", "1"));
        Uri b = mResolver.insert(URI, values("b", "2"));
        assertEquals(1, mResolver.update(URI, values("a", "3"), null, null));
        // The URI in a ends in the segment "a", so only that row comes back.
        assertEquals("{a=3}", rows(a));
        assertEquals("{a=3, b=2}", rows(URI));
        // Deleting an existing key counts 1, and querying its URI afterwards gives an empty
        // cursor.
        assertEquals(1, mResolver.delete(b, null, null));
        assertEquals("{a=3}", rows(URI));
        assertEquals("{}", rows(b));
    }
}
