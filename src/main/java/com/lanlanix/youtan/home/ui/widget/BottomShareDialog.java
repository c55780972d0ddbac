/*
 * A bottom sheet dialog that shares one ShareInfo to QQ, QZone, WeChat or WeChat Moments. The
 * constructor builds one share helper per platform from the app ids in ShareInfo. It then inflates
 * the sheet layout, pins the window to the bottom at full width and routes every button to
 * onClick. Each click copies the same ShareInfo fields into a new ShareContent and passes it to
 * the matching helper with a callback. The dialog is then dismissed. The Context must be an
 * Activity, because it is cast to one when the helpers are built.
 */
package com.lanlanix.youtan.home.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.entity.ShareInfo;
import com.lanlanix.youtan.common.share.ShareContent;
import com.lanlanix.youtan.common.share.impl.QZoneShare;
import com.lanlanix.youtan.common.share.impl.QqShare;
import com.lanlanix.youtan.common.share.impl.WechatShare;
import com.lanlanix.youtan.common.share.interfaces.ContentType;
import com.lanlanix.youtan.common.share.interfaces.IShareCallBack;
import com.lanlanix.youtan.common.share.interfaces.ShareType;
import com.lanlanix.youtan.utils.ToastUtil;

public class BottomShareDialog extends Dialog implements View.OnClickListener {

    Context mContext;
    ShareInfo shareInfo;
    WechatShare wechatShare;
    QqShare qqShare;
    QZoneShare qZoneShare;

    /**
     * Applies the R.style.BottomDialog theme; otherwise this is the same as the three-argument
     * constructor.
     */
    public BottomShareDialog(@NonNull Context context, ShareInfo shareInfo) {
        this(context, R.style.BottomDialog,shareInfo);
    }

    public BottomShareDialog(@NonNull Context context, int themeResId,ShareInfo shareInfo) {
        super(context, themeResId);
        mContext = context;
        this.shareInfo=shareInfo;
        // The Activity cast throws ClassCastException for any other Context, and shareInfo is
        // dereferenced here, so it must not be null. QQ and QZone are both built from
        // qq_shareappid.
        qqShare = new QqShare((Activity) context,shareInfo.qq_shareappid);
        qZoneShare = new QZoneShare((Activity) context,shareInfo.qq_shareappid);
        wechatShare = new WechatShare((Activity) context,shareInfo.wx_shareappid);
        init();
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_share, null);
        setContentView(view);
        // The window is adjusted only after setContentView, so the layout the sheet wraps is
        // already attached when its size is set.
        Window window = getWindow();
        // 显示在底部，宽度铺满
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        // MATCH_PARENT width with WRAP_CONTENT height makes the sheet span the screen width and
        // take only the height the inflated layout needs.
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        //设置监听事件
        view.findViewById(R.id.tv_cancle).setOnClickListener(this);
        view.findViewById(R.id.share_qq).setOnClickListener(this);
        view.findViewById(R.id.share_qzone).setOnClickListener(this);
        // share_weibo gets this listener, but onClick has no case for its id, so a tap there goes
        // to default and only reaches the final dismiss().
        view.findViewById(R.id.share_weibo).setOnClickListener(this);
        view.findViewById(R.id.share_wx).setOnClickListener(this);
        view.findViewById(R.id.share_wx_timeline).setOnClickListener(this);
    }

    private void init() {


    }


    @Override
    public void onClick(View v) {
        // Every share branch fills content, title, url and imageUrl from shareInfo at click time,
        // so changes to that object after construction are picked up.
        switch (v.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.share_qq:
                ShareContent shareContentQq = new ShareContent();
                shareContentQq.content=shareInfo.body;
                shareContentQq.title=shareInfo.title;
                shareContentQq.url=shareInfo.url;
                shareContentQq.imageUrl=shareInfo.imgurl;
                qqShare.share(shareContentQq, new IShareCallBack() {
                    @Override
                    public void onComplete(Object result) {
                    }

                    @Override
                    public void onCancel() {
                        // In the QQ branch, only a cancel gives feedback (a toast); completion and
                        // errors are silent.
                        ToastUtil.showToast(mContext, MiChatApplication.getContext().getResources().getString(R.string.cancel), 0).show();
                    }

                    @Override
                    public void onError(Exception e) {
                    }

                });
                qqShare=null;
               break;
            case R.id.share_qzone:
                ShareContent shareContentQzone = new ShareContent();
                shareContentQzone.content=shareInfo.body;
                shareContentQzone.title=shareInfo.title;
                shareContentQzone.url=shareInfo.url;
                shareContentQzone.imageUrl=shareInfo.imgurl;
                // QZone is the only branch that toasts on both completion and cancel, using the
                // errcode_success and errcode_cancel strings.
                qZoneShare.share(shareContentQzone, new IShareCallBack() {
                    @Override
                    public void onComplete(Object result) {
                        ToastUtil.showToast(mContext, MiChatApplication.getContext().getResources().getString(R.string.errcode_success), 0).show();

                    }

                    @Override
                    public void onCancel() {
                        ToastUtil.showToast(mContext, MiChatApplication.getContext().getResources().getString(R.string.errcode_cancel), 0).show();
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
                qZoneShare=null;
                break;
            case R.id.share_wx:
                ShareContent shareContentWx = new ShareContent();
                shareContentWx.content=shareInfo.body;
                shareContentWx.title=shareInfo.title;
                shareContentWx.url=shareInfo.url;
                shareContentWx.imageUrl=shareInfo.imgurl;
                // Only the two WeChat branches set contentType and shareType. They differ only in
                // shareType (WECHAT or WECHAT_FRIENDS) and both go through the same wechatShare
                // instance.
                shareContentWx.contentType=ContentType.WEBPAG;
                shareContentWx.shareType= ShareType.WECHAT;
                wechatShare.share(shareContentWx, new IShareCallBack() {
                    @Override
                    public void onComplete(Object result) {
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
                wechatShare=null;
                break;
            case R.id.share_wx_timeline:
                ShareContent shareContentWxFri = new ShareContent();
                shareContentWxFri.content=shareInfo.body;
                shareContentWxFri.title=shareInfo.title;
                shareContentWxFri.url=shareInfo.url;
                shareContentWxFri.imageUrl=shareInfo.imgurl;
                shareContentWxFri.contentType=ContentType.WEBPAG;
                shareContentWxFri.shareType= ShareType.WECHAT_FRIENDS;
                wechatShare.share(shareContentWxFri, new IShareCallBack() {
                    @Override
                    public void onComplete(Object result) {
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
                wechatShare=null;
                break;

            default:
                break;
        }
        // Runs after every case, including default, so the sheet closes whether a share was
        // started or not.
        dismiss();
    }
}
