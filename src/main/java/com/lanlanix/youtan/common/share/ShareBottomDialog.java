/*
 * Bottom-sheet share menu. The two-argument constructor builds QQ, Qzone and WeChat share helpers
 * from the activity and the ShareInfo, and bindView sends every button to this listener. On a tap,
 * onClick copies ShareInfo's body, title, url and imgurl into a fresh ShareContent, hands it to
 * the matching helper with a callback that shows toasts, clears that helper field and dismisses.
 * Each helper works asynchronously, so results arrive through the callbacks after onClick has
 * returned. Once a helper field is set to null, this class does not assign it again.
 */
package com.lanlanix.youtan.common.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.entity.ShareInfo;
import com.lanlanix.youtan.common.share.impl.QZoneShare;
import com.lanlanix.youtan.common.share.impl.QqShare;
import com.lanlanix.youtan.common.share.impl.WechatShare;
import com.lanlanix.youtan.common.share.interfaces.ContentType;
import com.lanlanix.youtan.common.share.interfaces.IShareCallBack;
import com.lanlanix.youtan.common.share.interfaces.ShareType;
import com.lanlanix.youtan.common.widget.BaseBottomDialog;
import com.lanlanix.youtan.utils.ToastUtil;

/**
 * Suppresses the lint warning raised by the non-default constructor below.
 */
@SuppressLint("ValidFragment")
public class ShareBottomDialog extends BaseBottomDialog implements View.OnClickListener {

    /**
     * Every ShareContent built in onClick is filled from this, so it must be set before any share
     * button is tapped.
     */
    ShareInfo shareInfo;
    /**
     * Cast to Activity for the helpers, so callers must pass an Activity; the callbacks' toasts
     * also use it.
     */
    Context mContext;

    /**
     * Each helper field is null after the no-argument constructor or a null context, and after its
     * own button has been used once.
     */
    QqShare qqShare;//qq分享的实现类
    QZoneShare qZoneShare;//qq空间分享的实现类
    WechatShare wechatShare;//微信分享


    /**
     * Leaves every field null; onClick relies on the setup done by the other constructor.
     */
    public ShareBottomDialog() {
    }

    public ShareBottomDialog(Context context, ShareInfo shareInfo) {
        this.mContext = context;
        this.shareInfo = shareInfo;
        // A null context skips helper creation and calls dismiss(), so all three helper fields
        // stay null.
        if (mContext == null) {
            dismiss();
            return;
        }
        // The (Activity) casts throw ClassCastException if the context is not an Activity.
        qqShare = new QqShare((Activity) mContext, shareInfo.qq_shareappid);//qq分享
        qZoneShare = new QZoneShare((Activity) mContext, shareInfo.qq_shareappid);//qq空间分享
        wechatShare = new WechatShare((Activity) mContext, shareInfo.wx_shareappid);//微信分享
    }

    @Override
    public void bindView(View view) {
        // The inflated layout must contain each of these six ids, or findViewById returns null
        // here.
        view.findViewById(R.id.tv_cancle).setOnClickListener(this);
        view.findViewById(R.id.share_qq).setOnClickListener(this);
        view.findViewById(R.id.share_qzone).setOnClickListener(this);
        view.findViewById(R.id.share_weibo).setOnClickListener(this);
        view.findViewById(R.id.share_wx).setOnClickListener(this);
        view.findViewById(R.id.share_wx_timeline).setOnClickListener(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bottom_share;
    }

    @Override
    public void onClick(View v) {
        // Assigned separately in each share branch; the cancel and default branches never touch
        // it.
        ShareContent shareContent;

        switch (v.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.share_qq:
                // QQ and Qzone leave contentType null, so QqShare picks SHARE_TO_QQ_TYPE_DEFAULT
                // and QZoneShare takes its image-text branch with imgurl passed as a remote URL.
                shareContent = new ShareContent();
                shareContent.content = shareInfo.body;
                shareContent.title = shareInfo.title;
                shareContent.url = shareInfo.url;
                shareContent.imageUrl = shareInfo.imgurl;
                //QQ分享
                qqShare.share(shareContent, new IShareCallBack() {
                    // For QQ only a cancel is shown to the user; completion and errors are silent.
                    @Override
                    public void onComplete(Object result) {
                    }

                    @Override
                    public void onCancel() {
                        ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.cancel), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Exception ex) {
                    }
                });
                // Clearing the field does not stop the share already started, because its queued
                // task holds its own reference to the helper.
                qqShare = null;
                break;
            case R.id.share_qzone:
                shareContent = new ShareContent();
                shareContent.content = shareInfo.body;
                shareContent.title = shareInfo.title;
                shareContent.url = shareInfo.url;
                shareContent.imageUrl = shareInfo.imgurl;
                //qq空间分享
                qZoneShare.share(shareContent, new IShareCallBack() {
                    @Override
                    public void onComplete(Object result) {
                        ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.errcode_success), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel() {
                        ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.errcode_cancel), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Exception ex) {
                    }
                });
                qZoneShare = null;
                break;
            case R.id.share_wx:
                shareContent = new ShareContent();
                shareContent.content = shareInfo.body;
                shareContent.title = shareInfo.title;
                shareContent.url = shareInfo.url;
                shareContent.imageUrl = shareInfo.imgurl;
                // WEBPAG content with ShareType WECHAT; the timeline branch differs only in using
                // WECHAT_FRIENDS, and both go through the same wechatShare.
                shareContent.contentType = ContentType.WEBPAG;
                shareContent.shareType = ShareType.WECHAT;
                //微信分享
                wechatShare.share(shareContent, new IShareCallBack() {
                    @Override
                    public void onComplete(Object result) {
                        ToastUtil.showToast(mContext, "onComplete -->" + result.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Exception ex) {
                        ToastUtil.showToast(mContext, "onError--->" + ex.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel() {
                        ToastUtil.showToast(mContext, "onCancel", Toast.LENGTH_SHORT).show();
                    }
                });
                // Both WeChat branches use and clear this one field.
                wechatShare = null;
                break;
            case R.id.share_wx_timeline:
                shareContent = new ShareContent();
                shareContent.content = shareInfo.body;
                shareContent.title = shareInfo.title;
                shareContent.url = shareInfo.url;
                shareContent.imageUrl = shareInfo.imgurl;
                shareContent.contentType = ContentType.WEBPAG;
                shareContent.shareType = ShareType.WECHAT_FRIENDS;
                //微信朋友圈分享
                wechatShare.share(shareContent, new IShareCallBack() {
                    @Override
                    public void onComplete(Object result) {
                        ToastUtil.showToast(mContext, "onComplete -->" + result.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Exception ex) {
                        ToastUtil.showToast(mContext, "onError--->" + ex.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel() {
                        ToastUtil.showToast(mContext, "onCancel", Toast.LENGTH_SHORT).show();
                    }
                });
                wechatShare = null;
                break;
            // Ids with no case here, such as share_weibo, skip sharing and go straight to
            // dismiss().
            default:
                break;
        }
        // dismiss() runs while the share is still in progress on a background thread, so callbacks
        // may run after the fragment is detached; they take their strings from the activity.
        dismiss();
    }
}
