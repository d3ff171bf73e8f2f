/* Stand-in for Twitter Kit. */
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.*;

import io.fabric.sdk.android.Fabric;

public class TwitterAuthClient {
    public static final int REQUEST_CODE = 140;
    /**
     * Taken from whatever Fabric.with last stored; with nothing stored, a successful result throws
     * NullPointerException.
     */
    private final TwitterCore mCore = Fabric.getKit(TwitterCore.class);
    private Callback<TwitterSession> mCallback;

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        mCallback = callback;
        // Only starts an activity for a plain action, while Twitter Kit runs its own web or single
        // sign-on login.
        activity.startActivityForResult(new Intent("com.twitter.sdk.android.SIGN_IN"), REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // The session comes straight from the result's user, token and secret extras, not from a
        // Twitter OAuth exchange.
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("user")) {
            TwitterSession session = new TwitterSession(new TwitterAuthToken(
                    data.getStringExtra("token"), data.getStringExtra("secret")), data.getStringExtra("user"));
            mCore.getSessionManager().setActiveSession(session);
            mCallback.success(new Result<>(session));
        } else {
            mCallback.failure(new TwitterException());
        }
    }
}
