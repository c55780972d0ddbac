/*
 * Thin wrappers around Glide for loading a url into an ImageView with full disk caching, and for
 * clearing Glide's memory cache.
 */
package com.lanlanix.youtan.common.utils;

import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Small Glide helpers: load a picture into an ImageView, clear Glide's memory cache.
 */
public class GlideUtils {

    public static void loadImageView(Context context, String url, ImageView imageView) {
        // A null view is ignored; the context is passed on without a check.
        if (imageView == null) {
            return;
        }
        // DiskCacheStrategy.ALL keeps both the downloaded data and the resized result on disk.
        GlideInstance.with(context).load(url)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
    }

    /** Clears Glide's memory cache (only on the main thread, as Glide requires). */
    public static void GuideClearMemory(Context context) {
        if (context == null) {
            return;
        }
        // Off the main thread the call does nothing at all, with no error.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
        }
    }
}
