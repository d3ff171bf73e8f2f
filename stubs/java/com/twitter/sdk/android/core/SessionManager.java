/* Stand-in for Twitter Kit. */
package com.twitter.sdk.android.core;

/**
 * Keeps the active session only in this field, while Twitter Kit's session managers also persist
 * sessions.
 */
public class SessionManager<T> {
    private T mActiveSession;

    public T getActiveSession() {
        return mActiveSession;
    }

    public void setActiveSession(T session) {
        mActiveSession = session;
    }

    public void clearActiveSession() {
        mActiveSession = null;
    }
}
