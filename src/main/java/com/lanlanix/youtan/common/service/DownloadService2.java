/*
 * Downloads the file named by the "url" extra on a background thread, using one OkHttp client
 * shared by all starts, and writes it to update.apk. It then starts an ACTION_VIEW activity that
 * treats that file as an installer package. The volatile downloading flag makes any start that
 * arrives during a download return without work. The worker thread clears the flag and stops the
 * service with its own start id in finally, on success and on failure alike.
 */
package com.lanlanix.youtan.common.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the new version's installer ("url", from the upgrade dialog) into the app's files
 * folder and then opens it with the system installer. One download at a time; the service stops
 * itself when done.
 */
public class DownloadService2 extends Service {

    private static final String TAG = "DownloadService2";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private volatile boolean downloading;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = intent == null ? null : intent.getStringExtra("url");
        // A missing or empty url, or a download already running, ends this start here. The service
        // is stopped for this start id only when nothing is running, so a second start does not
        // stop the service while the first download is still writing.
        if (url == null || url.isEmpty() || downloading) {
            if (!downloading) stopSelf(startId);
            return START_NOT_STICKY;
        }
        downloading = true;
        // getExternalFilesDir can return null when external storage is unavailable; the internal
        // files folder is used then. The name is fixed, so each download overwrites the previous
        // file.
        final File apk = new File(getExternalFilesDir(null) != null ? getExternalFilesDir(null) : getFilesDir(), "update.apk");
        new Thread(() -> {
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    try (InputStream in = response.body().byteStream();
                         FileOutputStream out = new FileOutputStream(apk)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                    }
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk) : Uri.fromFile(apk);
                    install.setDataAndType(uri, "application/vnd.android.package-archive");
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(install);
                } else {
                    Log.w(TAG, "download failed: " + response.code());
                }
            } catch (Exception e) {
                Log.w(TAG, "download failed", e);
            } finally {
                // Runs after the success, HTTP-failure and exception paths alike, so a later start
                // can download again.
                downloading = false;
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }
}
