/*
 * Runs TwitterLib's sign-in once under Robolectric. It opens the library on a GameActivity,
 * answers the next started activity with a result built from system properties, and prints the
 * token state before and after close.
 */
package com.king.twitter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.king.core.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() {
        // Sends Android log output to the console so that log lines show while the run is in
        // progress.
        ShadowLog.stream = System.out;
        ShadowActivity activity = shadowOf(Robolectric.buildActivity(GameActivity.class).setup().get());
        TwitterLib lib = new TwitterLib();
        lib.initialize("key", "secret");
        lib.open(42);
        String user = System.getProperty("user");
        // Without a "user" property the result is cancelled; otherwise it is OK and carries the
        // token and secret properties.
        activity.receiveResult(activity.getNextStartedActivity(), user == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                new Intent().putExtra("user", user).putExtra("token", System.getProperty("token"))
                        .putExtra("secret", System.getProperty("secret")));
        Runnable print = () -> System.out.println("token=" + lib.getAccessToken()
                + " secret=" + lib.getAccessTokenSecret() + " authorized=" + lib.isAuthorized());
        print.run();
        lib.close();
        print.run();
    }
}
