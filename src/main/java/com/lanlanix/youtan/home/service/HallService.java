/*
 * Sends three POST requests to the match endpoints and reports each outcome through a ReqCallback.
 * Each URL comes from MatchApi and the application's HOST, and each request starts from the base
 * class's addCommonParams. A transport error becomes onFail(-1, exception text), and a server
 * failure becomes onFail with the server's errno and content. Only the user-list call decodes the
 * data payload; start and stop pass the raw response string to onSuccess. The class has no fields
 * of its own, so no call depends on another having run first.
 */
package com.lanlanix.youtan.home.service;

import com.google.gson.reflect.TypeToken;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.api.MatchApi;
import com.lanlanix.youtan.common.base.BaseHttpService;
import com.lanlanix.youtan.common.base.ResponseResult;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.http.MichatOkHttpUtils;
import com.lanlanix.youtan.common.http.callback.StringCallback;
import com.lanlanix.youtan.home.entity.MatchUserInfo;
import com.mm.framework.klog.KLog;

import java.util.List;

import okhttp3.Call;

public class HallService extends BaseHttpService {

    /**
     * 获取匹配用户列表
     */
    public void getMatchUserList(boolean isCanAudio, boolean isCanVideo, final ReqCallback<List<MatchUserInfo>> callback) {
        String hallListUrl = MatchApi.getInstance().GET_MATCH_USER(MiChatApplication.HOST);

        // The method returns at once; its result reaches the caller only through callback, from
        // the StringCallback handlers below.
        addCommonParams(MichatOkHttpUtils.post(), hallListUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                // -1 marks a failure before any server answer was parsed, keeping it apart from
                // errno values the server sends.
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                ResponseResult result = parseResponseResult(response);
                // A success flag with no data element is still treated as a failure, so onSuccess
                // is reached only when a data element exists.
                if (result.isSuccess() && result.getJsonData() != null) {
                    // The anonymous TypeToken keeps the generic element type, so Gson builds
                    // MatchUserInfo objects rather than untyped maps.
                    List<MatchUserInfo> dataList = gson.fromJson(result.getJsonData(),
                            new TypeToken<List<MatchUserInfo>>() {
                            }.getType());
                    callback.onSuccess(dataList);
                } else {
                    callback.onFail(result.getErrno(), result.getContent());
                }
            }
        });
    }

    /**
     * 开始匹配
     *
     * @param isCanAudio
     * @param isCanVideo
     * @param callback
     */
    public void startMatch(boolean isCanAudio, boolean isCanVideo, final ReqCallback<String> callback) {
        String hallListUrl = MatchApi.getInstance().START_MATCH(MiChatApplication.HOST);

        // Each flag is sent as "Y" or "N"; for example, audio allowed and video not gives
        // cansound=Y and canvideo=N.
        addCommonParams(MichatOkHttpUtils.post(), hallListUrl)
                .addParams("cansound", isCanAudio ? "Y" : "N")
                .addParams("canvideo", isCanVideo ? "Y" : "N")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                ResponseResult result = parseResponseResult(response);
                if (result.isSuccess()) {
                    // The whole response text, not just its data field, is passed on, so any
                    // further parsing is left to the caller.
                    callback.onSuccess(response);
                } else {
                    callback.onFail(result.getErrno(), result.getContent());
                }
            }
        });
    }

    /**
     * 停止匹配
     *
     * @param callback
     */
    public void stopMatch(final ReqCallback<String> callback) {
        String hallListUrl = MatchApi.getInstance().STOP_MATCH(MiChatApplication.HOST);

        addCommonParams(MichatOkHttpUtils.post(), hallListUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                ResponseResult result = parseResponseResult(response);
                if (result.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(result.getErrno(), result.getContent());
                }
            }
        });
    }
}
