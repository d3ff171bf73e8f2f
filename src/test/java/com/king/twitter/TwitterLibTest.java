/*
 * Tests TwitterLib against the Twitter Kit stubs under Robolectric. Each test gets a new
 * GameActivity and an initialized library and ends with destroy. A sign-in is answered by
 * returning a result for the activity the library started, and callbacks are checked through log
 * messages tagged "Game".
 */
package com.king.twitter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;

import com.king.core.GameActivity;
import com.king.core.activityhelper.ActivityHelper;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TwitterLibTest {
    private final GameActivity mActivity = Robolectric.buildActivity(GameActivity.class).setup().get();
    private final TwitterLib mLib = new TwitterLib();

    {
        // Runs after the field initializers, so the activity, and ActivityHelper's reference to
        // it, exist before initialize is called.
        mLib.initialize("key", "secret");
    }

    @After
    public void tearDown() {
        mLib.destroy();
    }

    private void answer(int resultCode) {
        Intent data = new Intent().putExtra("user", "ann").putExtra("token", "t").putExtra("secret", "s");
        // The shadow delivers the result through GameActivity.onActivityResult, and so to
        // ActivityHelper's listeners, with the request code that the started activity was launched
        // with.
        shadowOf(mActivity).receiveResult(shadowOf(mActivity).getNextStartedActivity(), resultCode, data);
    }

    private String nativeLogs() {
        return ShadowLog.getLogsForTag("Game").stream().map(log -> log.msg).toList().toString();
    }

    @Test
    public void start() {
        assertSame(mActivity, ActivityHelper.getInstance().getActivity());
    }

    @Test
    public void signIn() {
        mLib.open(42);
        answer(Activity.RESULT_OK);
        assertEquals("t", mLib.getAccessToken());
        assertEquals("s", mLib.getAccessTokenSecret());
        assertTrue(mLib.isAuthorized());
        // The library is already authorized, so the second open reports success for 43 without
        // starting another activity.
        mLib.open(43);
        assertEquals("[onOpenSuccess 42, onOpenSuccess 43]", nativeLogs());
        assertNull(shadowOf(mActivity).getNextStartedActivity());
    }

    @Test
    public void signInCancelled() {
        mLib.open(42);
        answer(Activity.RESULT_CANCELED);
        assertEquals("[onOpenFailed 0 42]", nativeLogs());
        assertEquals("unathorized", mLib.getAccessToken());
        assertEquals("unathorized", mLib.getAccessTokenSecret());
    }

    @Test
    public void close() {
        // Closing a library that was never opened must not throw.
        new TwitterLib().close();
        mLib.open(42);
        answer(Activity.RESULT_OK);
        CookieManager.getInstance().setCookie("https://x.com", "a=1");
        mLib.close();
        assertFalse(mLib.isAuthorized());
        assertEquals("unathorized", mLib.getAccessToken());
        assertNull(CookieManager.getInstance().getCookie("https://x.com"));
    }

    @Test
    public void sdkVersion() {
        assertEquals("stub-1.0", mLib.getSdkVersion());
    }

    @Test
    public void destroy() {
        mLib.open(42);
        mLib.destroy();
        // After destroy, a late result neither logs nor authorizes.
        answer(Activity.RESULT_OK);
        assertEquals("[]", nativeLogs());
        assertFalse(mLib.isAuthorized());
    }
}
