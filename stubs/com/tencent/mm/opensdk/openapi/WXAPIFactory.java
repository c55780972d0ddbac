/**
 * Stand-in for the WeChat library's WXAPIFactory (not served by any registry here). WeChat counts
 * as present only when the package com.tencent.mm is installed on the device. Nothing is paid: a
 * PayReq is answered with ERR_USER_CANCEL, unless a test has marked its prepayId as paid with
 * {@link #markPaid}. A sign-in (SendAuth) or a share (SendMessageToWX) is answered with
 * ERR_USER_CANCEL: the user backs out in WeChat. Answers come back as WeChat gives them: the
 * app's &lt;package&gt;.wxapi.WXPayEntryActivity (pay) or WXEntryActivity (the others) is started
 * with the response, and IWXAPI.handleIntent hands it to the handler.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.HashSet;
import java.util.Set;

public class WXAPIFactory {
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    /** The API level a current WeChat reports; pay needs at least 0x21020001. */
    public static final int SUPPORTED_API = 0x27000D41;

    private static final Set<String> PAID = new HashSet<>();

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context, appId);
    }

    /**
     * checkSignature is ignored; when it is true, the real library also verifies WeChat's signing
     * certificate.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context, appId);
    }

    /** For tests only: the next PayReq with this prepayId is answered as paid. */
    public static synchronized void markPaid(String prepayId) {
        PAID.add(prepayId);
    }

    private static synchronized boolean takePaid(String prepayId) {
        return prepayId != null && PAID.remove(prepayId);
    }

    private static class Api implements IWXAPI {
        private final Context context;
        private String appId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            if (appId != null) this.appId = appId;
            return isWXAppInstalled();
        }

        /**
         * Does nothing here, while the real call tells WeChat to drop the app's registration.
         */
        @Override
        public void unregisterApp() {
        }

        @Override
        public boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        /**
         * A fixed level whenever the package is present, whereas the real library reads it from
         * the installed WeChat.
         */
        @Override
        public int getWXAppSupportAPI() {
            return isWXAppInstalled() ? SUPPORTED_API : 0;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req == null || !req.checkArgs() || !isWXAppInstalled()) return false;
            if (req instanceof PayReq) {
                PayReq pay = (PayReq) req;
                PayResp resp = new PayResp();
                resp.prepayId = pay.prepayId;
                resp.extData = pay.extData;
                resp.transaction = pay.transaction;
                if (takePaid(pay.prepayId)) {
                    resp.errCode = BaseResp.ErrCode.ERR_OK;
                } else {
                    resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                    resp.errStr = "user cancelled";
                }
                reply(resp, "WXPayEntryActivity");
            } else if (req instanceof SendAuth.Req) {
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.state = ((SendAuth.Req) req).state;
                resp.transaction = req.transaction;
                resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                resp.errStr = "user cancelled";
                reply(resp, "WXEntryActivity");
            } else if (req instanceof SendMessageToWX.Req) {
                SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
                resp.transaction = req.transaction;
                resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
                resp.errStr = "user cancelled";
                reply(resp, "WXEntryActivity");
            }
            // A valid request of any other type gets true but no answer, while the real library
            // hands it to WeChat.
            return true;
        }

        private void reply(BaseResp resp, String entry) {
            Bundle b = new Bundle();
            resp.toBundle(b);
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".wxapi." + entry));
            intent.putExtras(b);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                context.startActivity(intent);
            }
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || intent.getExtras() == null) return false;
            Bundle b = intent.getExtras();
            // Only responses are handled; the real library also passes WeChat-started requests to
            // onReq.
            switch (b.getInt("_wxapi_command_type", -1)) {
                case ConstantsAPI.COMMAND_PAY_BY_WX:
                    handler.onResp(new PayResp(b));
                    return true;
                case ConstantsAPI.COMMAND_SENDAUTH:
                    handler.onResp(new SendAuth.Resp(b));
                    return true;
                case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                    handler.onResp(new SendMessageToWX.Resp(b));
                    return true;
                default:
                    return false;
            }
        }
    }
}
