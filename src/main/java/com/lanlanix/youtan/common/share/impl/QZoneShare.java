/*
 * Shares to Qzone through the Tencent SDK. share() stores the caller's callback and builds a
 * parameter Bundle. A pool thread then fills in the image list and posts the SDK call to the UI
 * thread. Picture content is published as a mood with a locally cached copy of the image; other
 * content is shared as image-text with the remote image URL. SDK results come back through one
 * listener that forwards them to the most recently stored callback, and onActivityResult sends
 * activity results into that same listener.
 */
package com.lanlanix.youtan.common.share.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanlanix.youtan.common.imageloader.BitmapLoader;
import com.lanlanix.youtan.common.share.ShareContent;
import com.lanlanix.youtan.common.share.ThreadManager;
import com.lanlanix.youtan.common.share.interfaces.ContentType;
import com.lanlanix.youtan.common.share.interfaces.IShare;
import com.lanlanix.youtan.common.share.interfaces.IShareCallBack;
import com.lanlanix.youtan.utils.FileUtil;
import com.mm.qcloud.sdk.TLSConfiguration;
import com.tencent.connect.share.QzonePublish;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * 类功能描述：qq空间分享
 */
public class QZoneShare implements IShare {
    private Activity mActivity;
    /**
     * Replaced on every share() call; the listener forwards each result to whatever callback is
     * stored when that result arrives.
     */
    private IShareCallBack iShareCallBack;

    private Tencent mTencent;
    private QzonePublish qzonePublish;
    private QzoneShare qzoneShare;

    /**
     * Turns SDK results into IShareCallBack calls, wrapping UiError.errorDetail in an Exception; a
     * result that arrives with no stored callback is dropped.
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

    public QZoneShare(Activity activity, String appId) {
        mActivity = activity;
        mTencent = Tencent.createInstance(TLSConfiguration.QQ_APP_ID, mActivity);
        // Both helpers take the token of the same Tencent instance, so one instance serves mood
        // publishing and image-text sharing.
        qzoneShare = new QzoneShare(mActivity, mTencent.getQQToken());
        qzonePublish = new QzonePublish(mActivity, mTencent.getQQToken());
    }


    @Override
    public void share(final ShareContent shareContent, IShareCallBack iShareCallBack) {
        this.iShareCallBack = iShareCallBack;
        try {
            final Bundle params = new Bundle();
            // Example: contentType PICTURE gives type PUBLISHMOOD plus cflag 1 and no title or
            // URL; null or any other type gives title, summary, target URL and IMAGE_TEXT.
            if (ContentType.PICTURE == shareContent.contentType) {
                params.putInt(QzonePublish.PUBLISH_TO_QZONE_TYPE, QzonePublish.PUBLISH_TO_QZONE_TYPE_PUBLISHMOOD);
                params.putInt("cflag", 1);
            } else {
                params.putString(QzoneShare.SHARE_TO_QQ_TITLE, shareContent.title);
                params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, shareContent.content);
                params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, shareContent.url);
                params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
            }


            // 图片需在后台线程下载到本地缓存，再回到主线程发起分享
            ThreadManager.getShortPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The list is added to the bundle under SHARE_TO_QQ_IMAGE_URL whether or
                        // not it ends up empty.
                        final ArrayList<String> urlList = new ArrayList<>();
                        if (ContentType.PICTURE == shareContent.contentType) {
                            // The bitmap is fetched from imageUrl and written to a cache file; if
                            // that yields a null path, the list stays empty and the publish call
                            // gets no image path.
                            String str = FileUtil.createCacheImageToFile(BitmapLoader.getBitmapFromUrl(shareContent.imageUrl), "qzone_share_image.png");
                            if (str != null) {
                                urlList.add(str);
                            }
                        } else {
                            // Non-picture content passes the remote URL through unchanged; a null
                            // imageUrl becomes a single null entry.
                            urlList.add(shareContent.imageUrl);
                        }
                        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, urlList);

                        // The bundle is complete by this point; the SDK call itself is posted to
                        // the UI thread.
                        ThreadManager.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (ContentType.PICTURE == shareContent.contentType) {
                                        if (qzonePublish != null) {
                                            qzonePublish.publishToQzone(mActivity, params, baseUiListener);
                                        }
                                    } else {
                                        if (qzoneShare != null) {
                                            qzoneShare.shareToQzone(mActivity, params, baseUiListener);
                                        }
                                    }

                                } catch (Exception e) {
                                    // Failures at any of the three levels are only printed; the
                                    // stored callback is not notified, so the caller gets no
                                    // result.
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10103 with resultCode -1 (Activity.RESULT_OK) is consumed and reported
        // through baseUiListener; anything else returns false so the caller can handle it.
        if (requestCode == 10103 && resultCode == -1) {
            Tencent.handleResultData(data, baseUiListener);
            return true;
        }
        return false;
    }


}
