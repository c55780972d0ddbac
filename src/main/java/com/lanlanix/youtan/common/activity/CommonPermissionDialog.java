/*
 * Shows an AlertDialog built from the launching intent's extras on top of an activity that has no
 * layout of its own. The dialog's dismiss listener is the only place the activity finishes, so
 * every way of closing the dialog also closes the screen.
 */
package com.lanlanix.youtan.common.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

/**
 * A permission hint shown as a dialog over the current screen: tells why a permission
 * ("permissionType") is needed ("hintTitle", "hintContent") and offers the app's page in the
 * system settings, where the user grants it. Either choice closes the screen.
 */
public class CommonPermissionDialog extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The title and message are read straight from the "hintTitle" and "hintContent" extras,
        // with no check on either.
        new AlertDialog.Builder(this)
                .setTitle(intent.getStringExtra("hintTitle"))
                .setMessage(intent.getStringExtra("hintContent"))
                .setPositiveButton("去设置", (dialog, which) -> {
                    // Builds a package: URI from getPackageName(), so the settings page opened is
                    // always this app's own page. The dialog is still dismissed after the click,
                    // so this screen finishes behind the settings page.
                    Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getPackageName(), null));
                    startActivity(settings);
                })
                .setNegativeButton("取消", null)
                .setOnDismissListener(dialog -> finish())
                .show();
    }
}
