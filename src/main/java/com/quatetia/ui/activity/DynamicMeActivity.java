/*
 * No screen of its own: opening the user's own posts just opens TopicPageActivity with
 * AppConstants.SELF_ID, and the private constructor blocks instances.
 */
package com.quatetia.ui.activity;

import android.content.Context;

import com.lanlanix.youtan.common.constants.AppConstants;

/**
 * 我的动态：当前用户的动态列表，即以自己的 id 打开的 TopicPageActivity
 */
public final class DynamicMeActivity {

    private DynamicMeActivity() {
    }

    public static void startActivity(Context context) {
        TopicPageActivity.startActivity(context, AppConstants.SELF_ID);
    }
}
