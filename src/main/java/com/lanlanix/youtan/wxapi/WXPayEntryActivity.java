/*
 * Receives WeChat's payment result intent, parses it with an API object built for the app id that
 * PayBlock holds, and closes immediately.
 */
package com.lanlanix.youtan.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.lanlanix.youtan.common.pay.PayBlock;
import com.lanlanix.youtan.common.pay.util.WxpayUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** WeChat's answer to a payment: handed to WxpayUtil, which tells the payer's listener; then the screen closes. */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id is read from PayBlock each time this screen starts, and unlike the sign-in
        // screen no signature-check flag is passed.
        WXAPIFactory.createWXAPI(this, PayBlock.getInstance().getWechatAppId()).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        WxpayUtil.onResp(resp);
    }
}
