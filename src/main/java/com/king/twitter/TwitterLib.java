/*
 * Connects native game code to Twitter sign-in. initialize builds the Twitter core and the auth
 * client, and open either reports success at once when a session already exists or starts
 * authorization, which finishes in a callback. Activity results are passed on to the auth client
 * so that this callback fires. The token getters prefer the token cached at the last successful
 * sign-in and fall back to the active session. close clears WebView cookies, the session and the
 * cache, and initialize must run before any method that uses the core or the client.
 */
package com.king.twitter;

import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.king.core.GameLib;
import com.king.core.activityhelper.ActivityHelper;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.SessionManager;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import io.fabric.sdk.android.Fabric;

/**
 * The constructor registers instances to receive activity results, and destroy unregisters them.
 */
public class TwitterLib implements ActivityHelper.ActivityResultListener {
    private static final String TAG = "TwitterLib";
    private TwitterCore mTwitterCore;
    private TwitterAuthClient mTwitterAuthClient;
    /**
     * Set only by a successful authorize callback and cleared by close, this token is checked
     * before the session manager in both token getters.
     */
    private TwitterAuthToken mCachedAuthToken;

    public TwitterLib() {
        GameLib.logInfo(TAG, "TwitterLib constructor");
        // Without this registration, results from the sign-in activity would never reach the auth
        // client.
        ActivityHelper.getInstance().addActivityResultListener(this);
    }

    @SuppressWarnings("UnusedDeclaration")
    public void destroy() {
        GameLib.logInfo(TAG, "destroy() called");
        ActivityHelper.getInstance().removeActivityResultListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        GameLib.logInfo(TAG, "onGameActivityResult()");
        // Results that arrive before initialize are ignored, since no auth client exists yet.
        if( mTwitterAuthClient != null ) {
            mTwitterAuthClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void initialize(String consumerKey, String consumerSecret) {
        GameLib.logInfo(TAG, "initialize() called");
        TwitterAuthConfig authConfig = new TwitterAuthConfig(consumerKey, consumerSecret);
        mTwitterCore = new TwitterCore(authConfig);
        // Registers the core with the current activity before the auth client is created.
        Fabric.with(ActivityHelper.getInstance().getActivity(), mTwitterCore);
        mTwitterAuthClient =  new TwitterAuthClient();
    }

    public void open(final long nativePointer){
        GameLib.logInfo(TAG, "open() called");

        // With an existing session, success is reported synchronously and no sign-in screen is
        // shown.
        if (isAuthorized()){
            GameLib.logInfo(TAG, "Already connected");
            onOpenSuccess(nativePointer);
        } else {
            GameLib.logInfo(TAG, "Trying to authorize Twitter.");
            // The outcome comes back through onActivityResult, which forwards it to this client
            // and fires the callback.
            mTwitterAuthClient.authorize(ActivityHelper.getInstance().getActivity(),
                    new Callback<TwitterSession>() {
                        @Override
                        public void success(Result<TwitterSession> result) {
                            String userName = result.data.getUserName();
                            // Caching the token lets the getters answer without asking the session
                            // manager.
                            mCachedAuthToken = result.data.getAuthToken();
                            GameLib.logInfo(TAG, "Successfully connected as " + userName);
                            onOpenSuccess(nativePointer);
                        }

                        @Override
                        public void failure(TwitterException exception) {
                            GameLib.logInfo(TAG, "Connect failed.");
                            // Every failure is reported with error code 0, whatever the exception.
                            onOpenFailed(0, nativePointer);
                        }
                    }
            );
        }
    }

    public String getAccessToken() {
        GameLib.logInfo(TAG, "getAccessToken() called");
        String result;

        // A cached token takes precedence over the session manager's active session.
        if (mCachedAuthToken != null) {
            result = mCachedAuthToken.token;
        } else if (isAuthorized()) {
            SessionManager<TwitterSession> sessionManager = mTwitterCore.getSessionManager();
            TwitterAuthToken authToken = sessionManager.getActiveSession().getAuthToken();
            result = authToken.token;
        } else {
            // When no token is available, callers get this fixed string instead of null.
            result = "unathorized";
        }
        return result;
    }

    public String getAccessTokenSecret() {
        GameLib.logInfo(TAG, "getAccessTokenSecret() called");
        String result;

        // Follows the same order as getAccessToken: cached token first, then the active session,
        // then the fixed string.
        if (mCachedAuthToken != null) {
            result = mCachedAuthToken.secret;
        } else if (isAuthorized()) {
            SessionManager<TwitterSession> sessionManager = mTwitterCore.getSessionManager();
            TwitterAuthToken authToken = sessionManager.getActiveSession().getAuthToken();
            result = authToken.secret;
        } else {
            result = "unathorized";
        }

        return result;
    }

    public void close() {
        GameLib.logInfo(TAG, "close() called");
        // Calling close before initialize does nothing.
        if (mTwitterCore != null) {
            if (isAuthorized()) {
                // Removes WebView cookies before the session is cleared and the cached token is
                // dropped.
                clearCookies(ActivityHelper.getInstance().getActivity());
                mTwitterCore.getSessionManager().clearActiveSession();
                mTwitterCore.logOut();
                mCachedAuthToken = null;
                GameLib.logInfo(TAG, "Logged out of Twitter");
            }
        }
    }


    public String getSdkVersion() {
        GameLib.logInfo(TAG, "getSdkVersion() called");
        return mTwitterCore.getVersion();
    }

    public boolean isAuthorized() {
        GameLib.logInfo(TAG, "isAuthorized() called");
        SessionManager<TwitterSession> sessionManager = mTwitterCore.getSessionManager();
        // Authorized means the session manager exists and holds an active session.
        return (sessionManager != null) && (sessionManager.getActiveSession() != null);
    }

    private static void clearCookies(Context context) {
        // On API 21 and later, cookies are removed without a completion callback and then flushed
        // to storage.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            GameLib.logInfo(TAG, "Using clearCookies code for API >=" + android.os.Build.VERSION_CODES.LOLLIPOP);
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            GameLib.logInfo(TAG, "Using clearCookies code for API <" + android.os.Build.VERSION_CODES.LOLLIPOP);

            // Below API 21, removal is wrapped in a CookieSyncManager sync cycle so the changes
            // are written out.
            @SuppressWarnings("deprecation")
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();

            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    /**
     * Implemented in native code, and nativePointer hands back the value the caller passed to
     * open.
     */
    private native void onOpenFailed(int errorCode, long nativePointer);
    private native void onOpenSuccess(long nativePointer);
}
