/*
 * Singleton HTTP client for the through_train endpoints, built on BaseHttpService. Each call takes
 * a request from MichatOkHttpUtils.post(), adds the common parameters and any call-specific ones,
 * and targets a URL from ThroughTrainApi. The string reply is parsed with the inherited gson into
 * a result bean. The ReqCallback then gets onSuccess when the bean reports success, or onFail with
 * the server's errno and content, or -1 with a message on network or parse errors.
 */
package com.lanlanix.youtan.through_train.service;

import android.util.Log;

import com.lanlanix.youtan.common.base.BaseHttpService;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.http.MichatOkHttpUtils;
import com.lanlanix.youtan.common.http.callback.StringCallback;
import com.lanlanix.youtan.through_train.bean.CarPermissionBean;
import com.lanlanix.youtan.through_train.bean.CarUserResult;

import okhttp3.Call;

public class ThroughTrainService extends BaseHttpService {

    private static ThroughTrainService service;

    private ThroughTrainService() {
    }

    public static ThroughTrainService getInstance() {
        if (service == null) {
            service = new ThroughTrainService();
        }
        return service;
    }

    /**
     * 获取列车排行权限
     */
    public void getCarPermission(final ReqCallback<CarPermissionBean> callback) {

        // Posts only the common parameters, and the reply is mapped onto CarPermissionBean.
        addCommonParams(MichatOkHttpUtils.post(), ThroughTrainApi.getInstance().getCarPermission())
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        if (callback != null) {
                            callback.onFail(-1, "网络出错啦");
                        }
                    }

                    @Override
                    public void onResponse(String response, long id) {

                        Log.d("2333333333333", "getCarPermission: " + response);
                        // With no callback nothing is parsed. A reply that fails to parse or to
                        // map throws into the catch, which reports -1 with the exception message.
                        try {
                            if (callback != null) {
                                CarPermissionBean bean = gson.fromJson(response, CarPermissionBean.class);
                                if (bean.isSuccess()) {
                                    callback.onSuccess(bean);
                                } else {
                                    callback.onFail(bean.getErrno(), bean.getContent());
                                }
                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取列车排行（用户id）
     * @param type 类型
     * @param page 页码
     * @param callback
     */
    public void getCarUserList(String type, int page, final ReqCallback<CarUserResult> callback){


        // Sends the menu type and the page number as string form fields, e.g. page 3 is sent as
        // "3".
        addCommonParams(MichatOkHttpUtils.post(), ThroughTrainApi.getInstance().getCarUserList())
                .addParams("type", type)
                .addParams("page", String.valueOf(page))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                if (callback != null) {
                    callback.onFail(-1, "网络出错啦");
                }
            }

            @Override
            public void onResponse(String response, long id) {

                Log.d("23333333333333", "getCarUserList onResponse: " + response);
                try {
                    if (callback != null) {
                        CarUserResult bean = gson.fromJson(response, CarUserResult.class);
                        // Server-side failures arrive as a parsed bean, so their errno and content
                        // are passed through unchanged.
                        if (bean.isSuccess()) {
                            callback.onSuccess(bean);
                        } else {
                            callback.onFail(bean.getErrno(), bean.getContent());
                        }
                    }
                } catch (Exception e) {
                    callback.onFail(-1, e.getMessage());
                }
            }
        });

    }

}
