/*
 * Sends debug actions against a given user's account. Each action is a POST to the single debug
 * endpoint carrying the shared common parameters, the target user in delete_user_id, and a type
 * value that names the action (trends, nickname, avatar, memotext or rating_face_value). Every
 * method reports back the same way. A transport error becomes onFail with code -2 and the
 * exception text. A received body is parsed by the inherited parseResponseResult and routed to
 * onSuccess, or to onFail with the server's errno and content.
 */
package com.lanlanix.youtan.personal.service;

import com.lanlanix.youtan.common.api.UserApi;
import com.lanlanix.youtan.common.base.BaseHttpService;
import com.lanlanix.youtan.common.base.ResponseResult;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.http.MichatOkHttpUtils;
import com.lanlanix.youtan.common.http.callback.StringCallback;

import okhttp3.Call;

/**
 * 调试接口
 */
public class DebugService extends BaseHttpService {

    /**
     * 删除的动态id
     *
     * @param userid    动态发布用户id
     * @param trends_id 动态id
     */
    public void deleteTrends(String userid, String trends_id, ReqCallback<String> callback) {
        // The type value selects the server action. delete_user_id says whose trend it is, and
        // trends_id says which one.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().DEBUG_URL())
                .addParams("delete_user_id", userid)
                .addParams("trends_id", trends_id)
                .addParams("type", "trends")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                // Every method here uses -2 for requests that produced no response. The message is
                // the exception's toString, so it includes the exception class name.
                callback.onFail(-2, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                // On success only the content string is handed on to the caller; any data part of
                // the response is not passed along.
                ResponseResult responseResult = parseResponseResult(response);
                if (responseResult.isSuccess()) {
                    callback.onSuccess(responseResult.getContent());
                } else {
                    callback.onFail(responseResult.getErrno(), responseResult.getContent());
                }
            }
        });
    }

    /**
     * 删除昵称
     *
     * @param userid 用户id
     */
    public void deleteName(String userid, ReqCallback<String> callback) {
        // No further id is needed, because the type value alone tells the endpoint which field of
        // this user to clear.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().DEBUG_URL())
                .addParams("delete_user_id", userid)
                .addParams("type", "nickname")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-2, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ResponseResult responseResult = parseResponseResult(response);
                if (responseResult.isSuccess()) {
                    callback.onSuccess(responseResult.getContent());
                } else {
                    callback.onFail(responseResult.getErrno(), responseResult.getContent());
                }
            }
        });
    }

    /**
     * 删除头像
     *
     * @param userid 用户id
     */
    public void deleteHead(String userid, ReqCallback<String> callback) {
        // Same request shape as deleteName; only the type value differs.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().DEBUG_URL())
                .addParams("delete_user_id", userid)
                .addParams("type", "avatar")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-2, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ResponseResult responseResult = parseResponseResult(response);
                if (responseResult.isSuccess()) {
                    callback.onSuccess(responseResult.getContent());
                } else {
                    callback.onFail(responseResult.getErrno(), responseResult.getContent());
                }
            }
        });
    }

    /**
     * 添加颜值
     *
     * @param userid     用户id
     * @param face_value score
     */
    public void addFaceValue(String userid, String face_value, ReqCallback<String> callback) {
        // Even though this sets a value rather than removing one, the target user still goes in
        // delete_user_id. face_value is sent exactly as the caller's string, with no range check
        // here.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().DEBUG_URL())
                .addParams("delete_user_id", userid)
                .addParams("face_value", face_value)
                .addParams("type", "rating_face_value")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-2, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ResponseResult responseResult = parseResponseResult(response);
                if (responseResult.isSuccess()) {
                    callback.onSuccess(responseResult.getContent());
                } else {
                    callback.onFail(responseResult.getErrno(), responseResult.getContent());
                }
            }
        });
    }

    /**
     * 删除个签
     *
     * @param userid 用户id
     */
    public void deletamometext(String userid, ReqCallback<String> callback) {
        // Again only the type value, memotext, distinguishes this request from the other
        // user-level deletions.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().DEBUG_URL())
                .addParams("delete_user_id", userid)
                .addParams("type", "memotext")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-2, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                ResponseResult responseResult = parseResponseResult(response);
                if (responseResult.isSuccess()) {
                    callback.onSuccess(responseResult.getContent());
                } else {
                    callback.onFail(responseResult.getErrno(), responseResult.getContent());
                }
            }
        });
    }
}
