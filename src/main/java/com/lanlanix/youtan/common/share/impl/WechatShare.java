/*
 * share checks that WeChat is installed, loads the picture on the short pool, then builds and
 * sends the message on the main thread. The callback is parked in a static field so that the
 * static onResp, called with WeChat's answer, can find it. Only one share waits for an answer at a
 * time.
 */
package com.lanlanix.youtan.common.share.impl;

import android.app.Activity;
import android.graphics.Bitmap;

import com.lanlanix.youtan.common.imageloader.BitmapLoader;
import com.lanlanix.youtan.common.share.ShareContent;
import com.lanlanix.youtan.common.share.ThreadManager;
import com.lanlanix.youtan.common.share.interfaces.ContentType;
import com.lanlanix.youtan.common.share.interfaces.IShare;
import com.lanlanix.youtan.common.share.interfaces.IShareCallBack;
import com.lanlanix.youtan.common.share.interfaces.ShareType;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares to WeChat: a web page (with its picture as the thumbnail) or a picture, to a chat
 * (ShareType.WECHAT) or to Moments (ShareType.WECHAT_FRIENDS). WeChat's answer comes back
 * through the app's WeChat entry screen into onResp.
 */
public class WechatShare implements IShare {
    /**
     * Static so onResp can reach it; a newer share replaces a callback that is still waiting.
     */
    private static IShareCallBack pendingCallBack;

    private final Activity mActivity;
    private final IWXAPI api;

    public WechatShare(Activity activity, String appId) {
        this.mActivity = activity;
        this.api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), appId, true);
        this.api.registerApp(appId);
    }

    @Override
    public void share(final ShareContent content, final IShareCallBack callBack) {
        // Checked before any download, so a missing WeChat fails at once on the caller's thread.
        if (!api.isWXAppInstalled()) {
            if (callBack != null) {
                callBack.onError(new Exception("WeChat is not installed"));
            }
            return;
        }
        ThreadManager.getShortPool().execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread because the download blocks. The picture is fetched for
                // both kinds of share, as the image or as the thumbnail, and is null when imageUrl
                // is empty or cannot be loaded.
                final Bitmap picture = BitmapLoader.getBitmapFromUrl(content.imageUrl);
                ThreadManager.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        send(content, picture, callBack);
                    }
                });
            }
        });
    }

    private void send(ShareContent content, Bitmap picture, IShareCallBack callBack) {
        WXMediaMessage msg;
        // A picture share whose picture failed to load falls back to a web page message.
        if (content.contentType == ContentType.PICTURE && picture != null) {
            WXImageObject imageObject = new WXImageObject(picture);
            msg = new WXMediaMessage(imageObject);
        } else {
            WXWebpageObject webpage = new WXWebpageObject(content.url);
            msg = new WXMediaMessage(webpage);
            msg.title = content.title;
            msg.description = content.content;
        }
        if (picture != null) {
            // Scaled to 120 by 120, so a non-square picture is stretched.
            msg.setThumbImage(Bitmap.createScaledBitmap(picture, 120, 120, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Time-based, so each request gets a distinct transaction string.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = msg;
        // WECHAT_FRIENDS goes to Moments (the timeline); every other share type goes to a chat
        // session.
        req.scene = content.shareType == ShareType.WECHAT_FRIENDS
                ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // Parked before sending, because the answer can only come after sendReq; it is cleared
        // again if the request was not sent.
        pendingCallBack = callBack;
        if (!api.sendReq(req)) {
            pendingCallBack = null;
            if (callBack != null) {
                callBack.onError(new Exception("WeChat share request not sent"));
            }
        }
    }

    /** WeChat's answer to a share: done, cancelled or failed. */
    public static void onResp(BaseResp resp) {
        IShareCallBack callBack = pendingCallBack;
        // Taken and cleared first, so a repeated answer is dropped.
        pendingCallBack = null;
        if (callBack == null || resp == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            callBack.onComplete(resp);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            callBack.onCancel();
        } else {
            callBack.onError(new Exception("WeChat share failed: " + resp.errCode));
        }
    }
}
