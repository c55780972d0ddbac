/*
 * Fetches a picture's file through Glide on its own thread. Creating the object starts the work,
 * and the callback is told the outcome on the main thread.
 */
package com.lanlanix.youtan.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.lanlanix.youtan.chat.event.ImageDownLoadCallBack;

import java.io.File;

/**
 * Downloads a picture through Glide's disk cache as soon as it is made, and tells the callback
 * the file (or the failure) on the main thread.
 */
public class DownLoadImageServiceUtils implements Runnable {
    private final Context context;
    private final String url;
    private final ImageDownLoadCallBack callBack;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DownLoadImageServiceUtils(Context context, String url, ImageDownLoadCallBack callBack) {
        // Keeps the application context, so the background thread holds no activity.
        this.context = context.getApplicationContext();
        this.url = url;
        this.callBack = callBack;
        // Starting the thread in the constructor means creating the object is the whole call;
        // there is no separate start method.
        new Thread(this, "DownLoadImage").start();
    }

    @Override
    public void run() {
        File file = null;
        try {
            // get() blocks until Glide has the file in its disk cache, which is why this runs off
            // the main thread. Any error leaves the file null.
            file = Glide.with(context).downloadOnly().load(url).submit().get();
        } catch (Exception ignored) {
        }
        final File result = file;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack == null) {
                    return;
                }
                // A null file, or one that no longer exists, reports failure.
                if (result != null && result.exists()) {
                    callBack.onDownLoadSuccess(result);
                } else {
                    callBack.onDownLoadFailed();
                }
            }
        });
    }
}
