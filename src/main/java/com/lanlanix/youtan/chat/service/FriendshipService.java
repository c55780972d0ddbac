/*
 * Wraps the friend-relationship HTTP endpoints as asynchronous POST calls: memo names, blocking
 * and unblocking, reports, follow and unfollow, follower removal and recommendation lists. Each
 * method starts from a MichatOkHttpUtils POST builder and runs it through the inherited
 * addCommonParams with a FriendApi URL built from MiChatApplication.HOST. It then adds its own
 * form fields and executes with a StringCallback whose results go to the caller's ReqCallback.
 * Transport errors become onFail(-1, exception text); most replies go through parseResponseResult
 * and split into onSuccess or onFail(errno, message). followUser and cancelFollowUser also post a
 * RefreshFriendEvent on the default EventBus after a success.
 */
package com.lanlanix.youtan.chat.service;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.api.FriendApi;
import com.lanlanix.youtan.common.base.BaseHttpService;
import com.lanlanix.youtan.common.base.ResponseResult;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.http.MichatOkHttpUtils;
import com.lanlanix.youtan.common.http.callback.StringCallback;
import com.lanlanix.youtan.home.entity.MomoUserBean;
import com.lanlanix.youtan.home.entity.RandSendUserBean;
import com.lanlanix.youtan.home.entity.RecommendBean;
import com.lanlanix.youtan.home.event.RefreshFriendEvent;
import com.lanlanix.youtan.personal.entity.AllListInfo;
import com.lanlanix.youtan.personal.model.DenialListReqParam;
import com.mm.framework.klog.KLog;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no fields of its own; the only shared object used here is the inherited gson, read by
 * getDenialList and getRecommendGirlToBoy, so calls need no ordering between them.
 */
public class FriendshipService extends BaseHttpService {

    /**
     * Sends userid and memoname and, on success, hands back the nickname the server returns rather
     * than the memo text that was sent.
     */
    public void setUserMemoName(String userId, String memoMame, ReqCallback<String> callback) {
        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().SET_USER_MEMO_NAME(MiChatApplication.HOST))
                .addParams("userid", userId)
                .addParams("memoname", memoMame)
                .build()
                .execute(new StringCallback() {
                    // Network or HTTP failure: the exception text is logged and reported with the
                    // fixed code -1, the same convention every onError in this class uses.
                    @Override
                    public void onError(Call call, Exception e, long t) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long t) {
                        KLog.w("response=" + response);
                        // The try also covers getAsJsonObject: if the data part is not a JSON
                        // object, the exception is caught below and reported as -1.
                        try {
                            ResponseResult res = parseResponseResult(response);
                            if (res.isSuccess()) {
                                // Success only counts once the data object contains "nickname",
                                // and the server's nickname is the value returned. A success
                                // without that key is reported through onFail as -1.
                                if (res.getJsonData().getAsJsonObject().has("nickname")) {
                                    String nickName = res.getJsonData().getAsJsonObject().get("nickname").getAsString();
                                    callback.onSuccess(nickName);
                                } else {
                                    callback.onFail(-1, res.getContent());
                                }
                            } else {
                                // A server-side refusal keeps the server's errno and message, so
                                // callers can tell it apart from the -1 used for local failures.
                                callback.onFail(res.getErrno(), res.getContent());
                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    public void getFriendshipLastMessage() {

    }

    /**
     * Sends only userid; the raw response body is handed to onSuccess unparsed, so any errno
     * inside it is left for the caller to read.
     */
    public void revertDenial(String userId, ReqCallback<String> callback) {
        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().REVERT_DENIAL(MiChatApplication.HOST))
                .addParams("userid", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long t) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long t) {
                        // This try guards only exceptions thrown by the caller's own onSuccess;
                        // such an exception is reported afterwards through onFail(-1, ...), so a
                        // caller can receive both calls.
                        try {
                            callback.onSuccess(response);
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * Sends userid; on success the message field is passed to onSuccess as the value held in the
     * local gotourl.
     */
    public void relieveUserFriendly(String userId, ReqCallback<String> callback) {
        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().RELIEVE_USER_FRIENDLY(MiChatApplication.HOST))
                .addParams("userid", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long t) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long t) {
                        try {
                            ResponseResult res = parseResponseResult(response);
                            if (res.isSuccess()) {
                                String gotourl = res.getContent();
                                callback.onSuccess(gotourl);
                            } else {
                                // Errno 502 is the one failure whose payload is read: the URL is
                                // taken from data.gotourl and passed as the onFail message. For
                                // example, errno 502 with data {"gotourl":"x"} yields onFail(502,
                                // "x").
                                if (res.getErrno() == 502) {
                                    JsonObject jsonObject = res.getJsonData().getAsJsonObject();
                                    // If data has no gotourl key, JsonObject.get returns null and
                                    // getAsString throws; the catch below then reports -1 instead
                                    // of 502.
                                    String url = jsonObject.get("gotourl").getAsString();
                                    callback.onFail(res.getErrno(), url);
                                } else {
                                    callback.onFail(res.getErrno(), res.getContent());
                                }
                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * Sends userid and passes the server's message text to onSuccess; failures keep the server's
     * errno and message.
     */
    public void denialUser(String userId, ReqCallback<String> callback) {

        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().DENIAL_USER(MiChatApplication.HOST))
                .addParams("userid", userId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long t) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long t) {
                        try {
                            ResponseResult res = parseResponseResult(response);
                            if (res.isSuccess()) {
                                String content = res.getContent();
                                callback.onSuccess(content);
                            } else {
                                callback.onFail(res.getErrno(), res.getContent());
                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });

    }

    /**
     * Sends the four report fields as form parameters; the reply is split on isSuccess into the
     * message text or the server's errno and message.
     */
    public void accusationData(String userId, String type, String dataId, String content, ReqCallback<String> callback) {
        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().ACCUSATION_DATA(MiChatApplication.HOST))
                .addParams("userid", userId)
                .addParams("type", type)
                .addParams("dataid", dataId)
                .addParams("content", content)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long t) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long t) {
                        // Logs the whole raw reply at debug level before parsing, so report
                        // replies appear in logcat even when parsing later fails.
                        Log.d("233333333333333","onResponse: " + response);
                        try {
                            ResponseResult res = parseResponseResult(response);
                            if (res.isSuccess()) {
                                String content = res.getContent();
                                callback.onSuccess(content);
                            } else {
                                callback.onFail(res.getErrno(), res.getContent());
                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }
    /**
     * Text-only form of the user report; the overload below sends the same three fields plus one
     * file.
     */
    public void accusationUser(String userId, String mode, String memo, ReqCallback<String> callback) {
        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().ACCUSATION_USER(MiChatApplication.HOST))
                .addParams("userid", userId)
                .addParams("mode", mode)
                .addParams("memo", memo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long t) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long t) {
                        // A parse exception is reported as -1 through onFail.
                        try {
                            ResponseResult res = parseResponseResult(response);
                            if (res.isSuccess()) {
                                String content = res.getContent();
                                callback.onSuccess(content);
                            } else {
                                callback.onFail(res.getErrno(), res.getContent());
                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * Same request as the text-only overload with the file attached as the multipart part
     * "attachment" under its own file name. file.getName() runs on the calling thread, so a null
     * file throws there before any request is sent.
     */
    public void accusationUser(String userId, String mode, String memo, File file, ReqCallback<String> callback) {
        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().ACCUSATION_USER(MiChatApplication.HOST))
                .addParams("userid", userId)
                .addParams("mode", mode)
                .addParams("memo", memo)
                .addFile("attachment", file.getName(), file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long t) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long t) {
                        try {
                            ResponseResult res = parseResponseResult(response);
                            if (res.isSuccess()) {
                                String content = res.getContent();
                                callback.onSuccess(content);
                            } else {
                                callback.onFail(res.getErrno(), res.getContent());
                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * Requests one page of the block list with pagenum and lasttime from reqParam. The reply is
     * built into a fresh DenialListReqParam, the same type as the request argument, rather than by
     * changing reqParam.
     */
    public void getDenialList(DenialListReqParam reqParam, ReqCallback<DenialListReqParam> callback) {
        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().GET_DENIAL_LIST(MiChatApplication.HOST))
                .addParams("pagenum", String.valueOf(reqParam.pagenum))
                .addParams("lasttime", String.valueOf(reqParam.lasttime))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long t) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long t) {
                        // An exception from this parse is reported as -1 through onFail.
                        ResponseResult result;
                        // Parsing is split from conversion so that result is known to be non-null
                        // in the code below; a parse failure returns at once with -1.
                        try {
                            result = parseResponseResult(response);
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                            return;
                        }
                        DenialListReqParam denialReqParam = new DenialListReqParam();
                        try {
                            // A success with no data part is not treated as an empty list; it
                            // falls through to onFail with the server's errno and message.
                            if (result.isSuccess() && result.getJsonData() != null) {
                                // The data part is read as a JSON array of AllListInfo through the
                                // inherited gson and stored as the page's dataList.
                                denialReqParam.dataList = gson.fromJson(result.getJsonData(),
                                        new TypeToken<List<AllListInfo>>() {
                                        }.getType());
                                // lasttime is read from the top level of the reply, not from data;
                                // when the key is absent the new object keeps its default
                                // lasttime.
                                if (result.getJsonResp() != null && result.getJsonResp().has("lasttime")) {
                                    denialReqParam.lasttime = result.getJsonResp().get("lasttime").getAsLong();
                                }
                                callback.onSuccess(denialReqParam);
                                return;
                            }
                        } catch (Exception e) {
                            // A conversion error does not use -1: after the stack trace, control
                            // reaches the onFail below, which reports the server's errno and
                            // message even though isSuccess was true.
                            e.printStackTrace();
                        }
                        callback.onFail(result.getErrno(), result.getContent());

                    }
                });
    }

    /**
     * 关注用户
     */
    public void followUser(String uid, ReqCallback<String> callback) {
        // Sends userid to the follow endpoint and passes the full raw response to onSuccess rather
        // than its message text.
        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().FOLLOW_USER(MiChatApplication.HOST))
                .addParams("userid", uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long t) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long t) {
                        try {
                            ResponseResult res = parseResponseResult(response);
                            if (res.isSuccess()) {
                                callback.onSuccess(response);
                                // The refresh event is posted only after onSuccess returns; if
                                // onSuccess throws, no event is posted and onFail(-1, ...) is
                                // called instead.
                                EventBus.getDefault().post(new RefreshFriendEvent("follow"));
                            } else {
                                callback.onFail(res.getErrno(), res.getContent());
                            }
                        } catch (Exception e) {
                            // Uses getMessage rather than toString as in onError, so the message
                            // can be null for exceptions created without one.
                            callback.onFail(-1, e.getMessage());
                        }
                    }
                });
    }

    /**
     * 关注用户不发送关注事件
     */
    public void followUserNoEvent(String uid, ReqCallback<String> callback) {
        // Same endpoint and result handling as followUser, minus the RefreshFriendEvent, for
        // callers that refresh their own view.
        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().FOLLOW_USER(MiChatApplication.HOST))
                .addParams("userid", uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long t) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long t) {
                        try {
                            ResponseResult res = parseResponseResult(response);
                            if (res.isSuccess()) {
                                callback.onSuccess(response);
                            } else {
                                callback.onFail(res.getErrno(), res.getContent());
                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.getMessage());
                        }
                    }
                });
    }

    /**
     * 取消关注用户不发送关注事件
     */
    public void cancelFollowUserNoEvent(String uid, ReqCallback<String> callback) {
        // Unfollow without the refresh event; on a refusal the whole raw response, not its message
        // field, is passed as the onFail text.
        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().CANCEL_FOLLOW_USER(MiChatApplication.HOST))
                .addParams("userid", uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long t) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long t) {
                        try {
                            ResponseResult res = parseResponseResult(response);
                            if (res.isSuccess()) {
                                callback.onSuccess(response);
                            } else {
                                // Callers that show the failure text get the full JSON body here,
                                // unlike the follow methods, which pass only the message.
                                callback.onFail(res.getErrno(), response);
                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 取消关注用户
     */
    public void cancelFollowUser(String uid, ReqCallback<String> callback) {
        // Unfollow that also refreshes listeners. The event carries the same "follow" tag as
        // followUser, so subscribers cannot tell a follow from an unfollow by the tag alone.
        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().CANCEL_FOLLOW_USER(MiChatApplication.HOST))
                .addParams("userid", uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long t) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long t) {
                        try {
                            ResponseResult res = parseResponseResult(response);
                            if (res.isSuccess()) {
                                callback.onSuccess(response);
                                EventBus.getDefault().post(new RefreshFriendEvent("follow"));
                            } else {
                                // As in cancelFollowUserNoEvent, the raw response body is the
                                // failure text.
                                callback.onFail(res.getErrno(), response);
                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 获取女生推荐列表 给 男生
     *
     */
    public void getRecommendGirlToBoy(ReqCallback<MomoUserBean> callback) {
        // Sends only the common parameters; the reply is parsed straight into MomoUserBean, which
        // supplies its own isSuccess, errno and message.
        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().GET_RECOMMEND_GIRL_TO_BOY(MiChatApplication.HOST))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long t) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long t) {
                        Log.d("233333333333333","getRecommendGirlToBoy: " + response);
                        // The null check sits only on the response path; onError above calls the
                        // callback without it.
                        if (callback == null) return;
                        try {
                            // Unlike the other parsing methods, the whole body is read through
                            // gson as the bean instead of through parseResponseResult.
                            MomoUserBean result = gson.fromJson(response,MomoUserBean.class);
                            if (result.isSuccess()) {
                                callback.onSuccess(result);
                            } else {
                                callback.onFail(result.getErrno(), result.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any parse or callback exception is shown to the user as a fixed
                            // Chinese message about matching too often, not the exception text,
                            // still with code -1.
                            callback.onFail(-1, "您的匹配次数太过频繁，请耐心等候回复");
                        }
                    }
                });
    }

    /**
     * 删除粉丝
     */
    public void deleteFollowerUser(String uid, ReqCallback<String> callback) {
        // Sends userid to remove a follower; success passes the raw response, and a refusal passes
        // the raw response as the failure text.
        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().DELETE_FOLLOWER_USER(MiChatApplication.HOST))
                .addParams("userid", uid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long t) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long t) {
                        try {
                            ResponseResult res = parseResponseResult(response);
                            if (res.isSuccess()) {
                                callback.onSuccess(response);
                            } else {
                                callback.onFail(res.getErrno(), response);
                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 随机推荐大分类用户
     */
    public void getRandSendUserList(ReqCallback<RandSendUserBean> callback) {
        // Sends only the common parameters; the body is read directly as RandSendUserBean.
        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().GET_RANDSEND_USER(MiChatApplication.HOST))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long t) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long t) {
                        try {
                            // A new Gson is built for each reply instead of using the inherited
                            // gson field.
                            RandSendUserBean result = new Gson().fromJson(response,RandSendUserBean.class);
                            // Success here is errno equal to 0 on the bean itself, rather than an
                            // isSuccess call.
                            if (result.getErrno() == 0) {
                                callback.onSuccess(result);
                            } else {
                                callback.onFail(result.getErrno(), result.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends only the common parameters; the body is read as RecommendBean and passed to onSuccess
     * without checking its errno, so the caller must look at the bean's status itself.
     */
    public void getRecommend(ReqCallback<RecommendBean> callback) {
        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().GET_RECOMMEND(MiChatApplication.HOST))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long t) {
                        // Transport errors are reported as -1 without logging, unlike most onError
                        // handlers in this class.
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long t) {
                        try {
                            RecommendBean result = new Gson().fromJson(response,RecommendBean.class);

                            callback.onSuccess(result);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
