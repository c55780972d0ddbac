/*
 * Splash screen that makes the status bar translucent on API 19 and above. After 2000 ms it opens
 * the main screen if a "user_uuid" is stored in shared preferences, or the welcome screen if that
 * value is empty.
 */
package com.quatetia.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.quatetia.DebugMainActivity;
import com.quatetia.utils.SharedPreferencesUtil;

public class StartActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = StartActivity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The empty default means a missing key is treated the same as a user who has not
                // logged in.
                String uuid = (String) SharedPreferencesUtil.getData("user_uuid", "");
                if (!uuid.isEmpty()) {
                    DebugMainActivity.start(StartActivity.this);
                } else {
                    WelcomeActivity.start(StartActivity.this);
                }
            }
        }, 2000);
    }

}
