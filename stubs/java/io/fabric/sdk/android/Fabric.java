/* Stand-in for Twitter Kit. */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static Object sKit;

    /**
     * Keeps only the last kit and ignores the context, while Fabric.with takes several kits and
     * initializes them.
     */
    public static void with(Context context, Object kit) {
        sKit = kit;
    }

    public static <T> T getKit(Class<T> type) {
        return type.cast(sKit);
    }
}
