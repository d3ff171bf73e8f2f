/* Stand-in for Twitter Kit. */
package com.twitter.sdk.android.core;

public class TwitterSession {
    private final TwitterAuthToken mAuthToken;
    private final String mUserName;

    /**
     * Takes no user id, unlike Twitter Kit's TwitterSession, whose constructor also takes a
     * numeric user id.
     */
    public TwitterSession(TwitterAuthToken authToken, String userName) {
        mAuthToken = authToken;
        mUserName = userName;
    }

    public TwitterAuthToken getAuthToken() {
        return mAuthToken;
    }

    public String getUserName() {
        return mUserName;
    }
}
