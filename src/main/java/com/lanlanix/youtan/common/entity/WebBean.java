/*
 * Exposes methods that page scripts in a WebView can call once an instance is added as a
 * JavaScript interface. Three toWxMinProgram overloads build a WeChat launch request, differing in
 * which of user name, path and program type the script supplies, and catch any error into a toast.
 * The other methods act on the held activity: closing it, showing a toast, handing payment data to
 * SendGiftUtil, or opening WebActivity in its place.
 */
package com.lanlanix.youtan.common.entity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.lanlanix.youtan.common.activity.WebActivity;
import com.lanlanix.youtan.utils.LifeCycleUtil;
import com.lanlanix.youtan.utils.SendGiftUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.qcloud.sdk.TLSConfiguration;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 功能描述: 跟Javascript 交互的接口
 */
public class WebBean {

    /**
     * Activity used as context for WeChat, toasts and intents; set once in the constructor.
     */
    private Activity mActivity;

    public WebBean(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * The script picks the mini program, page path and program type, all passed through unchanged.
     */
    @JavascriptInterface
    public void toWxMinProgram(String userName, String path, int miniprogramType) {
        try {
            // A new API object is made on every call from the app id in TLSConfiguration.
            IWXAPI api = WXAPIFactory.createWXAPI(mActivity, TLSConfiguration.WX_APP_ID);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            // 拉起的小程序的username
            req.userName = userName;
            // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.path = path;
            req.miniprogramType = miniprogramType;
            api.sendReq(req);
            // Shown once sendReq returns, whatever boolean it gives, so it means the request was
            // handed over rather than that WeChat opened it.
            ToastUtil.showShortToastCenter("正在跳转小程序");
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, from creating the API to sending, ends here; a null message shows as
            // the text null.
            ToastUtil.showShortToastCenter("跳转失败：" + e.getMessage());
        }
    }

    /**
     * Same as above with the user name fixed, so the script chooses only path and type.
     */
    @JavascriptInterface
    public void toWxMinProgram(String path, int miniprogramType) {
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(mActivity, TLSConfiguration.WX_APP_ID);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            // 拉起的小程序的username
            req.userName = "YOUR_MINI_PROGRAM_ID";
            // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.path = path;
            req.miniprogramType = miniprogramType;
            api.sendReq(req);
            ToastUtil.showShortToastCenter("正在跳转小程序");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToastCenter("跳转失败：" + e.getMessage());
        }
    }

    @JavascriptInterface
    public void toWxMinProgram(String path) {
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(mActivity, TLSConfiguration.WX_APP_ID);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            // 拉起的小程序的username
            req.userName = "YOUR_MINI_PROGRAM_ID";
            // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.path = path;
            // This overload always asks for the release build of the mini program.
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            api.sendReq(req);
            ToastUtil.showShortToastCenter("正在跳转小程序");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToastCenter("跳转失败：" + e.getMessage());
        }
    }

    @JavascriptInterface
    public void finish() {
        mActivity.finish();
    }

    @JavascriptInterface
    public void toast(String string) {
        Toast.makeText(mActivity, string, Toast.LENGTH_LONG).show();
    }

    @JavascriptInterface
    public void toPayDialog(String data) {
        // Null data or a finishing activity drops the call without any feedback.
        if (data == null || LifeCycleUtil.isFinishing(mActivity)) return;
        SendGiftUtil sendGiftUtil = new SendGiftUtil();
        sendGiftUtil.analysisGiftData(mActivity, data, 123);
    }

    @JavascriptInterface
    public void ToBigWeb(String data) {
        if (data == null || LifeCycleUtil.isFinishing(mActivity)) return;
        Intent intent = new Intent(mActivity, WebActivity.class);
        intent.putExtra("URI", data);
        Bundle bundle = new Bundle();
        bundle.putString("wx_pay", "isH5Pay=isH5Pay");
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
        // Finishing after startActivity leaves the new page in place of this one on the back
        // stack.
        mActivity.finish();
    }
}
