/*
 * Reports a failed connection to the server and passes the outcome to a ReqCallback. The request
 * carries the failure details, device and app identifiers and a signature. It is posted through
 * the inherited addCommonParams with 10-second connect, read and write timeouts, and the response
 * code decides between onSuccess and onFail.
 */
package com.lanlanix.youtan.utils;

import android.util.Log;

import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.base.BaseHttpService;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.entity.ErrorLinkBean;
import com.lanlanix.youtan.common.http.MichatOkHttpUtils;
import com.lanlanix.youtan.common.http.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestLinkUtils extends BaseHttpService {

    private static final String SIGN_SALT = "SIGN_SALT_PLACEHOLDER";

    /**
     * 上报链接错误
     */
    public void requestLink(String tag, String type, String ip, String iplist, String url, String errInfo, final ReqCallback<String> callback) {
        // An empty identifier is sent as an empty string.
        String android_id = PhoneUtil.getIMEI();
        if (StringUtil.isEmpty(android_id)) {
            android_id = "";
        }


        ErrorLinkBean errorLinkBean = new ErrorLinkBean();
        errorLinkBean.setIp(ip);
        errorLinkBean.setUrl(url);
        errorLinkBean.setType(type);
        // The signature is the MD5 of the bean's JSON, which holds only ip, url and type, joined
        // with "--" and SIGN_SALT, so the other parameters are not part of it. The same value is
        // computed again for the sign parameter.
        Log.i("RequestLinkUtils", "requestLink: " + gson.toJson(errorLinkBean)+"  "+tag+"  "+MD5Utils.encrypt32(gson.toJson(errorLinkBean)+"--"+SIGN_SALT));
        addCommonParams(MichatOkHttpUtils.post(), tag)
                .addParams("type", type)
                .addParams("ip", ip)
                .addParams("url", url)
                .addParams("iplist", iplist)
                .addParams("imei", android_id)
                .addParams("errInfo", errInfo)
                .addParams("client", MiChatApplication.getContext().getPackageName())
                .addParams("version", AppUtil.getAppVersionName(MiChatApplication.getContext()))
                .addParams("sign", MD5Utils.encrypt32(gson.toJson(errorLinkBean)+"--"+SIGN_SALT))
                .build()
                .connTimeOut(10000)
                .readTimeOut(10000)
                .writeTimeOut(10000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {

                        Log.e("RequestLinkUtils", "onError:id "+id+"  e.getMessage() " + e.getMessage() + "    ");

                        // Failure codes: -100 with the exception text when Wi-Fi is connected, -2
                        // with the message otherwise.
                        if (NetworkUtil.isWifiConnected() && NetworkUtil.isConnected()) {
                            callback.onFail(-100, e.toString());
                        } else {
                            callback.onFail(-2, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Log.e("RequestLinkUtils", "onResponse: "+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Codes 0 and 1 both count as success. Any other code, a body that is
                            // not JSON, or one without a code field fails with -100 and the raw
                            // body.
                            if (jsonObject.getInt("code") == 0||jsonObject.getInt("code") == 1) {
                                callback.onSuccess(response);
                            } else {
                                callback.onFail(-100, response);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onFail(-100, response);
                        }
                    }
                });



    }
}
