/*
 * Writes an info-level message to the Android log under the given tag.
 */
package com.king.core;

import android.util.Log;

public class GameLib {
    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }
}
