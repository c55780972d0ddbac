/** Stand-in for the QQ library's QzonePublish (not served by any registry here): the post ends as cancelled. */
package com.tencent.connect.share;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class QzonePublish {
    public static final String PUBLISH_TO_QZONE_TYPE = "req_type";
    public static final int PUBLISH_TO_QZONE_TYPE_PUBLISHMOOD = 3;

    public QzonePublish(Activity activity, QQToken token) {
    }

    public void publishToQzone(Activity activity, Bundle params, final IUiListener listener) {
        // Always ends as cancelled, with nothing posted; the real call publishes to Qzone.
        if (listener != null) new Handler(Looper.getMainLooper()).post(listener::onCancel);
    }
}
