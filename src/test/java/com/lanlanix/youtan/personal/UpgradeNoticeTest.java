package com.lanlanix.youtan.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.app.ui.activity.ShareUtil;
import com.lanlanix.youtan.common.service.DownloadService2;
import com.lanlanix.youtan.home.ui.activity.HomeActivity2;
import com.lanlanix.youtan.personal.ui.activity.AboutActivity;
import com.lanlanix.youtan.personal.ui.activity.SystemSettingActivity2;
import com.lanlanix.youtan.personal.ui.fragment.UpGradeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The upgrade notice: settings, then "about" (the app's own navigation from the home screen); when
 * the backend stand-in has a newer release, the check-version row is marked and tapping it shows
 * UpGradeDialog with the release's title and message; with none it says there is no new version.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeNoticeTest {

    /** Home, settings, about: the about screen after its upgrade check has answered. */
    private static Activity about(ProgramRun run, String phone) throws Exception {
        ShareUtil.put(run.app, "isKnown", true);
        run.saveSessionOfNewMember(phone, "1", "Ken");
        run.launch();
        Activity home = run.runUntil(HomeActivity2.class.getName(), 30000, 0);
        assertEquals(HomeActivity2.class, home.getClass());
        run.tapMenuItem("我的", "设置");
        Activity settings = run.runUntil(SystemSettingActivity2.class.getName(), 10000, 0);
        assertEquals(SystemSettingActivity2.class, settings.getClass());
        settings.findViewById(R.id.stv_about).performClick();
        Intent next = shadowOf(run.app).getNextStartedActivity();
        assertNotNull("the about row opens a screen", next);
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
        Activity about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        return about;
    }

    @Test
    public void newerRelease_isOffered() throws Exception {
        ProgramRun run = new ProgramRun();
        run.backend.personal().publishRelease("新版本 2.0", "修复了若干问题", "https://" + run.backend.host() + "/files/app.apk", false);
        try {
            Activity about = about(run, "13800000201");
            View badge = about.findViewById(R.id.stv_checkversion).findViewById(R.id.hasUprade);
            assertEquals(View.VISIBLE, badge.getVisibility());

            about.findViewById(R.id.stv_checkversion).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment dialog = null;
            for (Fragment f : ((AppCompatActivity) about).getSupportFragmentManager().getFragments()) {
                if (f instanceof UpGradeDialog) dialog = f;
            }
            assertNotNull("UpGradeDialog shown", dialog);
            assertEquals("新版本 2.0", ((TextView) dialog.getView().findViewById(R.id.tv_upgradetitle)).getText().toString());
            assertEquals("修复了若干问题", ((TextView) dialog.getView().findViewById(R.id.tv_upmessage)).getText().toString());
        } finally {
            run.backend.personal().publishRelease(null, null, null, false);
        }
    }

    /** After the screen turns (the system makes the about screen and its dialog anew), the upgrade button on wifi closes the dialog. */
    @Test
    public void upgradeButton_afterTheScreenTurns_closesTheDialog() throws Exception {
        ProgramRun run = new ProgramRun();
        run.backend.personal().publishRelease("新版本 2.0", "修复了若干问题", "https://" + run.backend.host() + "/files/app.apk", false);
        try {
            Activity about = about(run, "13800000203");
            about.findViewById(R.id.stv_checkversion).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            about.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            android.app.Dialog dialog = ProgramRun.showingDialog();
            assertNotNull("the dialog is shown again", dialog);
            ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
            ConnectivityManager cm = (ConnectivityManager) run.app.getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

            dialog.findViewById(R.id.rb_up).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        } finally {
            run.backend.personal().publishRelease(null, null, null, false);
        }
    }

    /** On wifi the upgrade button downloads the release from the backend's storage and hands it to the system installer. */
    @Test
    public void upgradeButton_downloadsTheRelease_andOpensTheInstaller() throws Exception {
        ProgramRun run = new ProgramRun();
        byte[] apk = "PK\u0003\u0004 release 2.0".getBytes("UTF-8");
        String base = "https://" + run.backend.host();
        okhttp3.OkHttpClient http = new okhttp3.OkHttpClient();
        String token;
        try (okhttp3.Response r = http.newCall(new okhttp3.Request.Builder().url(base + "/file/get_upload_token.php")
                .post(new okhttp3.FormBody.Builder().add("type", "apk").build()).build()).execute()) {
            token = com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject().get("token").getAsString();
        }
        try (okhttp3.Response r = http.newCall(new okhttp3.Request.Builder().url(base + "/qiniu/upload")
                .post(new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM).addFormDataPart("token", token)
                        .addFormDataPart("key", "apk/app-2.0.apk").addFormDataPart("file", "app-2.0.apk",
                                okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/octet-stream"), apk)).build()).build()).execute()) {
            assertEquals(200, r.code());
        }
        run.backend.personal().publishRelease("新版本 2.0", "修复了若干问题", base + "/files/apk/app-2.0.apk", false);
        try {
            Activity about = about(run, "13800000204");
            about.findViewById(R.id.stv_checkversion).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
            ConnectivityManager cm = (ConnectivityManager) run.app.getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            ProgramRun.showingDialog().findViewById(R.id.rb_up).performClick();
            Intent download;
            do {
                download = shadowOf(run.app).getNextStartedService();
                assertNotNull("the download is started", download);
            } while (!DownloadService2.class.getName().equals(download.getComponent().getClassName()));
            Robolectric.buildService(DownloadService2.class, download).create().startCommand(0, 1);
            Intent install = null;
            for (int i = 0; i < 100 && install == null; i++) {
                Thread.sleep(50);
                install = shadowOf(run.app).getNextStartedActivity();
            }
            assertNotNull("the installer is opened", install);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals(install.getData().toString(), "content", install.getData().getScheme());
            try (android.database.Cursor file = run.app.getContentResolver().query(install.getData(), null, null, null, null)) {
                assertTrue(file.moveToFirst());
                assertEquals(apk.length, file.getLong(file.getColumnIndex(android.provider.OpenableColumns.SIZE)));
            }
        } finally {
            run.backend.personal().publishRelease(null, null, null, false);
        }
    }

    @Test
    public void noRelease_saysThereIsNoNewVersion() throws Exception {
        ProgramRun run = new ProgramRun();
        Activity about = about(run, "13800000202");
        about.findViewById(R.id.stv_checkversion).performClick();
        assertEquals(about.getString(R.string.no_upversion), ShadowToast.getTextOfLatestToast());
    }
}
