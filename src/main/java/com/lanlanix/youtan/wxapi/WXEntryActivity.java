/*
 * Receives the intent WeChat sends back. It builds an API object for the app's WeChat id with
 * signature checking on, passes the intent so that onResp is called with the answer, and finishes
 * at once without showing a screen of its own.
 */
package com.lanlanix.youtan.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.lanlanix.youtan.common.share.impl.WechatShare;
import com.lanlanix.youtan.login.event.WxCodeEvent;
import com.mm.qcloud.sdk.TLSConfiguration;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's answer to a sign-in or share: a share's answer goes to WechatShare; a granted sign-in
 * posts its code as WxCodeEvent, any other sign-in answer posts WxCancleEvent; then the screen closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, TLSConfiguration.WX_APP_ID, true).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only sign-in answers are SendAuth.Resp; every other answer, shares included, goes to
        // WechatShare unchanged.
        if (!(resp instanceof SendAuth.Resp)) {
            WechatShare.onResp(resp);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new WxCodeEvent(((SendAuth.Resp) resp).code));
        } else {
            // Denied, cancelled and failed sign-ins all post the same cancel event, so listeners
            // cannot tell them apart.
            EventBus.getDefault().post(new WxCodeEvent.WxCancleEvent());
        }
    }
}
