package com.lanlanix.youtan.app;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide listener that returns false from both callbacks, so Glide still sets the drawable on
 * success and its error handling runs on failure.
 */
class MiChatApplicationClosure2 implements RequestListener<Drawable> {
    final MiChatApplication application;

    MiChatApplicationClosure2(MiChatApplication application) {
        this.application = application;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }
}
