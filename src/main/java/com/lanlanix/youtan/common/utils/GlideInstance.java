/*
 * Returns a Glide RequestManager for a context, fragment or activity. The request is bound to the
 * application context instead when the owner is null, or when LifeCycleUtil reports it finishing
 * or not attached. Each overload picks its owner this way, so loads started from a closing screen
 * go to the application-wide manager.
 */
package com.lanlanix.youtan.common.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.utils.LifeCycleUtil;

/**
 * Glide单例使用类
 */
public class GlideInstance {
    public static RequestManager with(Context context) {
        RequestManager requestManager;
        // A null context also takes the application fallback.
        if (null == context) {
            requestManager = Glide.with(MiChatApplication.getContext());
        } else if (context instanceof Activity && LifeCycleUtil.isFinishing(((Activity) context))) {
            requestManager = Glide.with(MiChatApplication.getContext());
        } else {
            requestManager = Glide.with(context);
        }

        return requestManager;
    }

    public static RequestManager with(Fragment fragment) {
        RequestManager requestManager;

        // Unattached fragments fall back to the application context.
        if (!LifeCycleUtil.isAttach(fragment)) {
            requestManager = Glide.with(MiChatApplication.getContext());
        } else {
            requestManager = Glide.with(fragment);
        }

        return requestManager;
    }

    public static RequestManager with(Activity activity) {
        RequestManager requestManager;

        if (LifeCycleUtil.isFinishing(activity)) {
            requestManager = Glide.with(MiChatApplication.getContext());
        } else {
            requestManager = Glide.with(activity);
        }

        return requestManager;
    }
}
