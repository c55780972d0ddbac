/*
 * Shares to QQ through the Tencent SDK's QQShare. share() copies each non-empty title, target URL,
 * summary and image URL into a Bundle and picks the image or default type. A pool thread then
 * caches the image locally for picture content and posts shareToQQ to the UI thread. One listener
 * forwards SDK results to the callback stored by the latest share() call, and onActivityResult
 * feeds a matching activity result into that same listener.
 */
package com.lanlanix.youtan.common.share.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanlanix.youtan.common.imageloader.BitmapLoader;
import com.lanlanix.youtan.common.share.ShareContent;
import com.lanlanix.youtan.common.share.ThreadManager;
import com.lanlanix.youtan.common.share.interfaces.ContentType;
import com.lanlanix.youtan.common.share.interfaces.IShare;
import com.lanlanix.youtan.common.share.interfaces.IShareCallBack;
import com.lanlanix.youtan.utils.FileUtil;
import com.mm.qcloud.sdk.TLSConfiguration;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * 类功能描述：qq分享的实现类
 */
public class QqShare implements IShare {
    private Activity mActivity;
    private Tencent mTencent;
    /**
     * Overwritten by each share(); read by baseUiListener when the SDK reports a result.
     */
    private IShareCallBack iShareCallBack;
    private QQShare mQQShare;

    /**
     * Wraps UiError.errorDetail in an Exception for onError; a result that arrives with no stored
     * callback is dropped.
     */
    private IUiListener baseUiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            if (iShareCallBack != null) {
                iShareCallBack.onComplete(o);
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (iShareCallBack != null) {
                iShareCallBack.onError(new Exception(uiError.errorDetail));
            }
        }

        @Override
        public void onCancel() {

            if (iShareCallBack != null) {
                iShareCallBack.onCancel();
            }
        }
    };


    public QqShare(Activity activity, String appId) {
        this.mActivity = activity;
        this.mTencent = Tencent.createInstance(TLSConfiguration.QQ_APP_ID, mActivity);
        // The share helper is bound to the token of this instance's Tencent object.
        mQQShare = new QQShare(mActivity, mTencent.getQQToken());
    }

    @Override
    public void share(final ShareContent shareContent, IShareCallBack iShareCallBack) {
        this.iShareCallBack = iShareCallBack;
        final Bundle bundle = new Bundle();
        String title = shareContent.title;
        // Null or empty values leave their key out; for example, title "T" with no url gives a
        // bundle with a title and no target URL.
        if (!TextUtils.isEmpty(title)) {
            bundle.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        }

        String targetUrl = shareContent.url;
        if (!TextUtils.isEmpty(targetUrl)) {
            bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
        }

        String summary = shareContent.content;
        if (!TextUtils.isEmpty(summary)) {
            bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        }

        String imageUrl = shareContent.imageUrl;
        if (!TextUtils.isEmpty(imageUrl)) {
            bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
        }


        // A null contentType, as the dialog sends, selects SHARE_TO_QQ_TYPE_DEFAULT.
        bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, ContentType.PICTURE == shareContent.contentType ? QQShare.SHARE_TO_QQ_TYPE_IMAGE : QQShare.SHARE_TO_QQ_TYPE_DEFAULT);

        // 纯图片分享需先在后台线程把图片缓存到本地
        ThreadManager.getShortPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (ContentType.PICTURE == shareContent.contentType) {
                        // Uses the captured local imageUrl; the cached path is added only when
                        // non-null, and any remote URL set above stays in the bundle either way.
                        String str = FileUtil.createCacheImageToFile(BitmapLoader.getBitmapFromUrl(imageUrl), "qq_share_image.png");
                        if (str != null) {
                            bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, str);
                        }
                    }
                    // shareToQQ runs on the UI thread only after any image caching has finished.
                    ThreadManager.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (mQQShare != null) {
                                    mQQShare.shareToQQ(mActivity, bundle, baseUiListener);
                                }
                            } catch (Exception e) {
                                // Errors here and in the pool task are only printed; no callback
                                // fires.
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 10103 with -1 (Activity.RESULT_OK) is passed to mTencent.handleLoginData
        // with baseUiListener; any other result returns false.
        if (requestCode == 10103 && resultCode == -1) {
            mTencent.handleLoginData(data, baseUiListener);
            return true;
        }
        return false;
    }



}
