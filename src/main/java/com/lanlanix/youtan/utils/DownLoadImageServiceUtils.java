package com.lanlanix.youtan.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanlanix.youtan.chat.event.ImageDownLoadCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one picture into the app's cache folder as soon as it is made, off the main thread,
 * and tells the callback on the main thread (the file, or a failure).
 */
public class DownLoadImageServiceUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public DownLoadImageServiceUtils(Context context, final String url, final ImageDownLoadCallBack callBack) {
        final File dir = new File(context.getCacheDir(), "images");
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File file = null;
            try {
                dir.mkdirs();
                File target = new File(dir, Integer.toHexString(url.hashCode()) + ".jpg");
                try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        try (InputStream in = response.body().byteStream();
                             FileOutputStream out = new FileOutputStream(target)) {
                            byte[] buf = new byte[8192];
                            int n;
                            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                        }
                        file = target;
                    }
                }
            } catch (Exception ignored) {
            }
            final File result = file;
            main.post(() -> {
                if (callBack == null) return;
                if (result != null) callBack.onDownLoadSuccess(result);
                else callBack.onDownLoadFailed();
            });
        }).start();
    }
}
