/*
 * A lazily created singleton that posts to two endpoints under HttpApi.BASE_URL, with common
 * parameters added through BaseHttpService. Each JSON reply is parsed with Gson into
 * ConferringBean, and its success flag chooses between onSuccess and onFail, which receives the
 * reply's errno and text. Transport errors and parse exceptions both reach onFail with code -1 and
 * the exception message. With a null callback the request is still sent, but the reply is ignored.
 */
package com.lanlanix.youtan.harem;

import com.google.gson.Gson;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.BaseHttpService;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.http.MichatOkHttpUtils;
import com.lanlanix.youtan.common.http.callback.StringCallback;

import okhttp3.Call;

public class HaremConferringService extends BaseHttpService {
    private static HaremConferringService service;
    private final String GET_MEDAL_LIST = HttpApi.BASE_URL + "/gstx/medal_list.php";
    private final String CONFERRING = HttpApi.BASE_URL + "/gstx/canonization.php";

    private HaremConferringService() {

    }

    /**
     * The second check runs under the class lock, so concurrent first callers create one instance.
     */
    public static HaremConferringService getService() {
        if (null == service) {
            synchronized (HaremConferringService.class) {
                if (null == service)
                    service = new HaremConferringService();
            }
        }
        return service;
    }

    /**
     * 获取勋章列表
     */
    public void getMedalList(String toUserId, final ReqCallback<ConferringBean.DataBean> reqCallback) {
        addCommonParams(MichatOkHttpUtils.post(), GET_MEDAL_LIST)
                .addParams("to_user_id", toUserId)
                .build()
                .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                if (reqCallback != null) {
                    reqCallback.onFail(-1, e.getMessage());
                }
            }

            @Override
            public void onResponse(String response, long id) {
                if (reqCallback == null) {
                    return;
                }
                try {
                    Gson gson = new Gson();
                    ConferringBean list = gson.fromJson(response, ConferringBean.class);
                    if (list.isSuccess()) {
                        // Gson leaves data null when the reply lacks it; the dialog checks for
                        // that.
                        reqCallback.onSuccess(list.getData());
                    } else {
                        reqCallback.onFail(list.getErrno(), list.getContent());
                    }
                } catch (Exception e) {
                    reqCallback.onFail(-1, e.getMessage());
                }

            }
        });
    }

    /**
     * 免费勋章
     */
    public void conferring(String toUserId, ReqCallback<String> reqCallback) {
        // The free variant sends gift id "0".
        conferring(toUserId, "0", reqCallback);
    }

    /**
     * 封勋
     */
    public void conferring(String toUserId, String giftId, final ReqCallback<String> reqCallback) {
        // A null gift id is routed to the free variant, so the request goes out with "0" and never
        // omits the parameter.
        if (giftId == null) {
            conferring(toUserId, reqCallback);
            return;
        }
        addCommonParams(MichatOkHttpUtils.post(), CONFERRING)
                .addParams("to_user_id", toUserId)
                .addParams("gift_id", giftId)
                .build()
                .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                if (reqCallback != null) {
                    reqCallback.onFail(-1, e.getMessage());
                }
            }

            @Override
            public void onResponse(String response, long id) {
                if (reqCallback == null) {
                    return;
                }
                try {
                    Gson gson = new Gson();
                    ConferringBean list = gson.fromJson(response, ConferringBean.class);
                    if (list.isSuccess()) {
                        // Success reports a fixed message instead of server text.
                        reqCallback.onSuccess("册封成功");
                    } else if (list.isHasNoMoney()) {
                        reqCallback.onFail(list.getErrno(), list.getQuick_pay());
                    } else {
                        reqCallback.onFail(list.getErrno(), list.getContent());
                    }
                } catch (Exception e) {
                    reqCallback.onFail(-1, e.getMessage());
                }

            }
        });
    }
}
