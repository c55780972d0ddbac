/** Stand-in for the QQ library's QzoneShare (not served by any registry here): the share ends as cancelled. */
package com.tencent.connect.share;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class QzoneShare {
    public static final String SHARE_TO_QZONE_KEY_TYPE = "req_type";
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";
    public static final int SHARE_TO_QZONE_TYPE_IMAGE_TEXT = 1;

    public QzoneShare(Activity activity, QQToken token) {
    }

    public void shareToQzone(Activity activity, Bundle params, final IUiListener listener) {
        // Always ends as cancelled, with nothing shared; the real call shares to Qzone.
        if (listener != null) new Handler(Looper.getMainLooper()).post(listener::onCancel);
    }
}
