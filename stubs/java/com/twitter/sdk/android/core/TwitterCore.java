/* Stand-in for Twitter Kit. */
package com.twitter.sdk.android.core;

public class TwitterCore {
    private final SessionManager<TwitterSession> mSessionManager = new SessionManager<>();

    /**
     * The auth config is ignored here, while Twitter Kit's TwitterCore keeps it.
     */
    public TwitterCore(TwitterAuthConfig authConfig) {
    }

    public SessionManager<TwitterSession> getSessionManager() {
        return mSessionManager;
    }

    public void logOut() {
        mSessionManager.clearActiveSession();
    }

    /**
     * Returns a fixed string, not the Twitter Kit version.
     */
    public String getVersion() {
        return "stub-1.0";
    }
}
