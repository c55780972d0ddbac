/*
 * Opens the login screen and finishes the calling activity so back from login does not return to
 * it; the private constructor blocks instances.
 */
package com.quatetia.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.quatetia.DebugLoginActivity;

/**
 * 未登录时的入口：打开登录页 DebugLoginActivity，并关闭启动页
 */
public final class WelcomeActivity {

    private WelcomeActivity() {
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, DebugLoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
