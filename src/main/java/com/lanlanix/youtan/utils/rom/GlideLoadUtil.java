/*
 * A lazily created singleton whose public loaders all go through one private load; each loader
 * differs only in the default drawable it passes. Every head variant uses head_default, chat
 * pictures use default_img, and the NoDefault pair use none (0). load shows the default at once
 * for an empty address; otherwise it hands the address to Glide with full disk caching, high
 * priority, and the default as both placeholder and error image. Gifs take a separate path with
 * resource-only caching and no default image.
 */
package com.lanlanix.youtan.utils.rom;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.utils.StringUtil;

/**
 * Image loading for heads, pictures and gifs, each with its default image. Loads go through
 * GlideInstance, so a finishing activity falls back to the application context.
 */
public class GlideLoadUtil {

    private static GlideLoadUtil instance;

    /**
     * synchronized makes two threads calling this for the first time share a single instance.
     */
    public static synchronized GlideLoadUtil getInstance() {
        if (instance == null) {
            instance = new GlideLoadUtil();
        }
        return instance;
    }

    /**
     * defaultRes 0 means no default image at all.
     */
    private void load(Context context, String url, ImageView imageView, int defaultRes) {
        if (imageView == null) {
            return;
        }
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
        // Without a default, no placeholder or error drawable is set on the request.
        if (defaultRes != 0) {
            options = options.placeholder(defaultRes).error(defaultRes);
        }
        // An empty address never reaches Glide. With a default, the view shows it at once; without
        // one, the view keeps whatever it showed.
        if (StringUtil.isEmpty(url)) {
            if (defaultRes != 0) {
                imageView.setImageResource(defaultRes);
            }
            return;
        }
        GlideInstance.with(context).load(url).apply(options).into(imageView);
    }

    public void glideLoad(Context context, String url, ImageView imageView, int defaultRes) {
        load(context, url, imageView, defaultRes);
    }

    public void glideLoadNoDefault(Context context, String url, ImageView imageView) {
        load(context, url, imageView, 0);
    }

    /**
     * Loads exactly like glideLoadNoDefault; the Activity variants in this class differ from their
     * plain forms only in name.
     */
    public void glideLoadNoDefaultActivity(Context context, String url, ImageView imageView) {
        load(context, url, imageView, 0);
    }

    public void glideLoadHead(Context context, String url, ImageView imageView) {
        load(context, url, imageView, R.drawable.head_default);
    }

    public void glideGirlDefault(Context context, String url, ImageView imageView) {
        load(context, url, imageView, R.drawable.head_default);
    }

    public void glideGirlDefaultActivity(Context context, String url, ImageView imageView) {
        load(context, url, imageView, R.drawable.head_default);
    }

    public void glideManDefault(Context context, String url, ImageView imageView) {
        load(context, url, imageView, R.drawable.head_default);
    }

    public void glideManDefaultActivity(Context context, String url, ImageView imageView) {
        load(context, url, imageView, R.drawable.head_default);
    }

    public void glidePersonDefault(Context context, String url, ImageView imageView) {
        load(context, url, imageView, R.drawable.head_default);
    }

    /** A big head picture; the sex ("1" man, "2" woman) picks the default image. */
    public void glideLoadBigHead(String sex, Context context, String url, ImageView imageView) {
        // sex is not read here, so every value gets head_default.
        load(context, url, imageView, R.drawable.head_default);
    }

    public void glideLoadChatPicture(Context context, String url, ImageView imageView) {
        load(context, url, imageView, R.drawable.default_img);
    }

    public void loadGif(Context context, String url, ImageView imageView) {
        // Unlike load, an empty address just returns and shows no default image.
        if (imageView == null || StringUtil.isEmpty(url)) {
            return;
        }
        // RESOURCE keeps only the decoded gif in the disk cache, not the downloaded source data.
        GlideInstance.with(context).asGif().load(url)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(imageView);
    }
}
