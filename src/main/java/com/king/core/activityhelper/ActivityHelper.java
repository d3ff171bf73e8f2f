/*
 * Process-wide singleton that keeps the current Activity and passes activity results to registered
 * listeners. An activity stores itself through setActivity and forwards its results to
 * onActivityResult, which calls every listener in the order added.
 */
package com.king.core.activityhelper;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityHelper {
    public interface ActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    private static final ActivityHelper sInstance = new ActivityHelper();
    /**
     * Copy-on-write, so a listener may add or remove listeners while a result is being dispatched;
     * the loop sees the list as it was when the loop began.
     */
    private final CopyOnWriteArrayList<ActivityResultListener> mListeners = new CopyOnWriteArrayList<>();
    private Activity mActivity;

    public static ActivityHelper getInstance() {
        return sInstance;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void addActivityResultListener(ActivityResultListener listener) {
        mListeners.add(listener);
    }

    public void removeActivityResultListener(ActivityResultListener listener) {
        mListeners.remove(listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityResultListener listener : mListeners) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
