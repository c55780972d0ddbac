/*
 * Sets Glide's cache sizes when Glide is configured through this module: a disk cache in the app's
 * internal cache directory, plus in-memory caches for decoded resources and for reusable bitmaps.
 */
package com.lanlanix.youtan.common.base;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;

public class MichatGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        // 500 * 1024 * 1024 = 524,288,000 bytes, which still fits in an int; the memory cache
        // below is 100 MB and the bitmap pool 200 MB.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 500 * 1024 * 1024));
        // Set a larger memory cache size
        builder.setMemoryCache(new LruResourceCache(100 * 1024 * 1024));
        builder.setBitmapPool(new LruBitmapPool(200 * 1024 * 1024));
    }

    /**
     * No custom components are registered, so Glide's default loaders and decoders apply.
     */
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {

    }
}
