/*
 * Loads the native "game" library when the class is initialized, records the activity in
 * ActivityHelper on creation, and forwards every activity result to the helper's listeners.
 */
package com.king.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.king.core.activityhelper.ActivityHelper;

public class GameActivity extends Activity {
    static {
        System.loadLibrary("game");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.getInstance().setActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
