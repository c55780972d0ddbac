/*
 * Performs the home-screen HTTP calls: user lists, random pushes, trends, follow lists,
 * recommendations, recent visitors, rankings and the GET_COLD_OR_HAREM query. Each is a POST built
 * from the base class's addCommonParams plus request-specific parameters, and each answers through
 * a ReqCallback. Most handlers run parseResponseResult and require success plus a non-null data
 * element. They then decode the data with Gson and a TypeToken, and otherwise call onFail with the
 * server's errno and content. The recommendation and visitor calls instead decode the whole body
 * into a bean that carries its own success flag. Several methods write results into the request
 * object they were given and hand that same object to onSuccess.
 */
package com.lanlanix.youtan.home.service;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.api.FriendApi;
import com.lanlanix.youtan.common.api.TrendsApi;
import com.lanlanix.youtan.common.base.BaseHttpService;
import com.lanlanix.youtan.common.base.ResponseResult;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.http.MichatOkHttpUtils;
import com.lanlanix.youtan.common.http.callback.StringCallback;
import com.lanlanix.youtan.home.entity.ColdBean;
import com.lanlanix.youtan.home.entity.FollowRecommendUserBean;
import com.lanlanix.youtan.home.entity.TrendMsgInfo;
import com.lanlanix.youtan.home.entity.UserVisitBean;
import com.lanlanix.youtan.home.entity.UserlistInfo;
import com.lanlanix.youtan.home.params.AllListReqParam;
import com.lanlanix.youtan.home.params.UserRankReqParam;
import com.lanlanix.youtan.home.params.UserTrendsReqParam;
import com.lanlanix.youtan.home.params.UserlistReqParam;
import com.lanlanix.youtan.personal.entity.AllListInfo;
import com.lanlanix.youtan.personal.model.LoveRankModel;
import com.lanlanix.youtan.personal.model.RankModel;
import com.lanlanix.youtan.personal.model.TrendsModel;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.StringUtil;
import com.mm.framework.klog.KLog;

import java.util.List;

import okhttp3.Call;

public class HomeService extends BaseHttpService {

    private static final String TAG = "HomeService";

    /**
     * 首页数据获取（列表）
     */
    public void getUserList(UserlistReqParam userlistReqParam, final ReqCallback<UserlistReqParam> callback) {
        String userHome = FriendApi.getInstance().GET_USER_LIST(MiChatApplication.HOST);
        // The position, tab, page and lasttime come from the caller's object; the response is
        // decoded into a separate object below.
        addCommonParams(MichatOkHttpUtils.post(), userHome)
                .addParams("latitude", String.valueOf(userlistReqParam.latitude))
                .addParams("longitude", String.valueOf(userlistReqParam.longitude))
                .addParams("tab", userlistReqParam.tab)
                .addParams("page", String.valueOf(userlistReqParam.page))
                .addParams("lasttime", String.valueOf(userlistReqParam.lasttime))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {

                // The message is checked for emptiness before contains is called, since getMessage
                // may return null.
                String excToString = e.getMessage();
                // A message containing "489" is reported with code 101 and any other transport
                // error with -2. This lets the caller tell the two apart, and both differ from the
                // -1 used by most other methods here.
                if (!StringUtil.isEmpty(excToString) && excToString.contains("489")) {
                    callback.onFail(101, e.toString());
                } else {
                    callback.onFail(-2, e.toString());
                }
            }

            @Override
            public void onResponse(String response, long id) {
                Log.d("xxxxxx", "onResponse: " + response);
                ResponseResult result = parseResponseResult(response);
                try {
                    if (result.isSuccess() && result.getJsonData() != null) {
                        // Only the data element is decoded as the user list; the top-level fields
                        // are read by the next decode.
                        List<UserlistInfo> dataList = gson.fromJson(result.getJsonData(), new TypeToken<List<UserlistInfo>>() {
                        }.getType());
                        // The whole response is decoded as UserlistReqParam, so its top-level
                        // fields fill a new object, and the list is then placed in it. The
                        // caller's userlistReqParam is left unchanged.
                        UserlistReqParam resultPer = gson.fromJson(response, UserlistReqParam.class);
                        resultPer.dataList = dataList;
                        callback.onSuccess(resultPer);
                    } else {
                        // For errno -1, a data element that is not JSON null becomes the error
                        // text as its JSON string, for example an object {"a":1} is sent as that
                        // string; otherwise the content message is used.
                        if (result.getErrno() == -1) {
                            if (!result.getJsonData().isJsonNull()) {
                                callback.onFail(result.getErrno(), result.getJsonData().toString());
                            } else {
                                callback.onFail(result.getErrno(), result.getContent());
                            }
                        } else {
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse failure, such as a data element that is not a list, ends in onFail
                    // with the server's errno and content.
                    callback.onFail(result.getErrno(), result.getContent());
                }
            }
        });
    }

    /**
     * 冷宫或后宫数据获取
     */
    public void getcold(final ReqCallback<ColdBean> callback) {
        String GET_COLD_OR_HAREM = TrendsApi.getInstance().GET_COLD_OR_HAREM(MiChatApplication.HOST);

        addCommonParams(MichatOkHttpUtils.post(), GET_COLD_OR_HAREM).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("getcold=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("getcold=" + response);
                ResponseResult result = parseResponseResult(response);
                try {
                    if (result.isSuccess() && result.getJsonData() != null) {
                        // The full response, not only its data element, is decoded into ColdBean.
                        ColdBean coldBean = gson.fromJson(response, ColdBean.class);
                        callback.onSuccess(coldBean);
                        // Returning here skips the failure report at the end of the method.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(result.getErrno(), result.getContent());
                }
                callback.onFail(result.getErrno(), result.getContent());
            }
        });
    }

    /**
     * 随机推送用戶
     *
     * @param userlistReqParam
     * @param callback
     */
    public void getRandsendUsers(UserlistReqParam userlistReqParam, final ReqCallback<UserlistReqParam> callback) {
        String userHome = FriendApi.getInstance().GET_USER_LIST(MiChatApplication.HOST);
        // This uses the same endpoint as getUserList but sends no page, so only lasttime positions
        // the request.
        addCommonParams(MichatOkHttpUtils.post(), userHome)
                .addParams("latitude", String.valueOf(userlistReqParam.latitude))
                .addParams("longitude", String.valueOf(userlistReqParam.longitude))
                .addParams("tab", userlistReqParam.tab)
                .addParams("lasttime", String.valueOf(userlistReqParam.lasttime))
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
                try {
                    if (result.isSuccess() && result.getJsonData() != null) {
                        List<UserlistInfo> dataList = gson.fromJson(result.getJsonData(), new TypeToken<List<UserlistInfo>>() {
                        }.getType());
                        // Results go into the caller's userlistReqParam, which is also the object
                        // onSuccess receives.
                        userlistReqParam.dataList = dataList;
                        // lasttime is replaced only when the top-level response carries it. For
                        // example, "lasttime":12345 sets the field to 12345L; otherwise the value
                        // that was sent stays.
                        if (result.getJsonResp() != null && result.getJsonResp().has("lasttime")) {
                            userlistReqParam.lasttime = result.getJsonResp().get("lasttime").getAsLong();
                        }
                        callback.onSuccess(userlistReqParam);
                        return;
                    }
                } catch (Exception e) {
                    // A parse error is only printed, and control falls through to the single
                    // onFail at the end.
                    e.printStackTrace();
                }
                // This is reached both when the server reports failure and when parsing threw, so
                // the caller sees the same errno and content in either case.
                callback.onFail(result.getErrno(), result.getContent());
            }
        });
    }

    /**
     * 我的 动态消息
     */
    public void getMyTrendsMsgList(String page, final ReqCallback<UserTrendsReqParam> callback) {
        String GET_TRENDS_MSG_LIST = TrendsApi.getInstance().GET_TRENDS_MSG_LIST(MiChatApplication.HOST);

        // page is sent exactly as the caller's string, with no conversion.
        addCommonParams(MichatOkHttpUtils.post(), GET_TRENDS_MSG_LIST)
                .addParams("page", page)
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
                try {
                    if (result.isSuccess() && result.getJsonData() != null) {

                        // The data element holds the message list; other top-level fields are read
                        // by the whole-response decode below.
                        List<TrendMsgInfo> trendMsgInfoList = gson.fromJson(result.getJsonData(),
                                new TypeToken<List<TrendMsgInfo>>() {
                                }.getType());
                        // The whole response is decoded as UserTrendsReqParam for its top-level
                        // fields, and the decoded messages are stored in trendMsgDataList.
                        UserTrendsReqParam userTrendsReqParam = gson.fromJson(response, UserTrendsReqParam.class);
                        userTrendsReqParam.trendMsgDataList = trendMsgInfoList;
                        callback.onSuccess(userTrendsReqParam);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(result.getErrno(), result.getContent());
                }
                callback.onFail(result.getErrno(), result.getContent());
            }
        });
    }

    /**
     * 动态列表数据获取
     */
    public void getTrendsList(UserTrendsReqParam req, final ReqCallback<UserTrendsReqParam> callback) {
        String GET_TRENDS_LIST = TrendsApi.getInstance().GET_TRENDS_LIST(MiChatApplication.HOST);

        // The request's pagenum is sent under the parameter name page, turned into text by string
        // concatenation.
        addCommonParams(MichatOkHttpUtils.post(), GET_TRENDS_LIST)
                .addParams("type", req.type)
                .addParams("page", "" + req.pagenum)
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
                try {

                    if (result.isSuccess() && result.getJsonData() != null) {
                        UserTrendsReqParam userTrendsRspParam = gson.fromJson(response, UserTrendsReqParam.class);
                        // dataList is set from the data element as TrendsModel items, overwriting
                        // the field after the whole-response decode.
                        userTrendsRspParam.dataList = gson.fromJson(result.getJsonData(), new TypeToken<List<TrendsModel>>() {
                        }.getType());
                        callback.onSuccess(userTrendsRspParam);
                        return;
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                    callback.onFail(result.getErrno(), result.getContent());
                }
                callback.onFail(result.getErrno(), result.getContent());
            }
        });
    }

    /**
     * 全部列表数据获取
     */
    public void getFriendList(AllListReqParam allListReqParam, final ReqCallback<AllListReqParam> callback) {
        String GET_FOLLOW_LIST = FriendApi.getInstance().GET_FOLLOW_LIST(MiChatApplication.HOST);
        // This shares the GET_FOLLOW_LIST endpoint and the same three parameters with
        // getFollowList.
        addCommonParams(MichatOkHttpUtils.post(), GET_FOLLOW_LIST)
                .addParams("pagenum", String.valueOf(allListReqParam.pagenum))
                .addParams("type", String.valueOf(allListReqParam.type))
                .addParams("lasttime", String.valueOf(allListReqParam.lasttime))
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
                try {
                    if (result.isSuccess() && result.getJsonData() != null) {
                        List<AllListInfo> dataList = gson.fromJson(result.getJsonData(), new TypeToken<List<AllListInfo>>() {
                        }.getType());

                        // The caller's allListReqParam is filled in and handed back, so its
                        // earlier list is replaced.
                        allListReqParam.alldataList = dataList;

                        // The top-level lasttime is read as an int into pagenum only when present;
                        // for example, "lasttime":20 makes pagenum 20. A non-numeric value throws
                        // after alldataList was already set, and the failure is reported below.
                        if (result.getJsonResp() != null && result.getJsonResp().has("lasttime")) {
                            allListReqParam.pagenum = result.getJsonResp().get("lasttime").getAsInt();
                        }
                        callback.onSuccess(allListReqParam);
                        return;

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onFail(result.getErrno(), result.getContent());

            }
        });
    }


    /**
     * 关注列表数据获取
     */
    public void getFollowList(AllListReqParam req, final ReqCallback<AllListReqParam> callback) {
        String GET_FOLLOW_LIST = FriendApi.getInstance().GET_FOLLOW_LIST(MiChatApplication.HOST);
        addCommonParams(MichatOkHttpUtils.post(), GET_FOLLOW_LIST)
                .addParams("pagenum", String.valueOf(req.pagenum))
                .addParams("type", String.valueOf(req.type))
                .addParams("lasttime", String.valueOf(req.lasttime))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                Log.d("233333333333", "getFollowList: " + response);
                ResponseResult result = parseResponseResult(response);
                try {
                    if (result.isSuccess() && result.getJsonData() != null) {
                        List<AllListInfo> dataList = gson.fromJson(result.getJsonData(), new TypeToken<List<AllListInfo>>() {
                        }.getType());

                        // The request object is updated in place and returned, as in
                        // getFriendList.
                        req.alldataList = dataList;

                        if (result.getJsonResp() != null && result.getJsonResp().has("lasttime")) {
                            req.pagenum = result.getJsonResp().get("lasttime").getAsInt();
                        }
                        // is_get_recomm_user is read as a boolean only if present, so an absent
                        // key leaves whatever value req already held.
                        if (result.getJsonResp() != null && result.getJsonResp().has("is_get_recomm_user")) {
                            req.is_get_recomm_user = result.getJsonResp().get("is_get_recomm_user").getAsBoolean();
                        }
                        callback.onSuccess(req);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onFail(result.getErrno(), result.getContent());
            }
        });
    }

    /**
     * 关注列表推荐用户数据获取
     */
    public void getFollowRecommendUserList(final ReqCallback<FollowRecommendUserBean> callback) {
        String GET_FOLLOW_RECOMMEND_USER_LIST = FriendApi.getInstance().GET_FOLLOW_RECOMMEND_USER_LIST(MiChatApplication.HOST);
        addCommonParams(MichatOkHttpUtils.post(), GET_FOLLOW_RECOMMEND_USER_LIST).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                // callback may be null for this call; both handlers check it and then do nothing.
                if (callback != null) {
                    callback.onFail(-1, e.toString());
                }
            }

            @Override
            public void onResponse(String response, long id) {
                Log.d("233333333333", "getFollowRecommendUserList: " + response);
                if (callback == null) {
                    return;
                }
                try {
                    // The entire body is decoded into FollowRecommendUserBean, which exposes
                    // isSuccess, errno and content itself, so parseResponseResult is not used.
                    FollowRecommendUserBean bean = gson.fromJson(response, FollowRecommendUserBean.class);
                    if (bean.isSuccess()) {
                        callback.onSuccess(bean);
                    } else {
                        callback.onFail(bean.getErrno(), bean.getContent());
                    }
                } catch (Exception e) {
                    // Malformed JSON, or a null bean from an empty body, lands here and is
                    // reported as -1 with the exception text.
                    callback.onFail(-1, e.toString());
                }
            }
        });
    }

    /**
     * 最近访客列表数据获取
     */
    public void getUserVisitList(int page, final ReqCallback<UserVisitBean> callback) {
        String GET_USER_VISIT_LIST = FriendApi.getInstance().GET_USER_VISIT_LIST(MiChatApplication.HOST);
        // The int page is turned into text and is the only parameter added to the common ones.
        addCommonParams(MichatOkHttpUtils.post(), GET_USER_VISIT_LIST).addParams("page", String.valueOf(page))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                if (callback != null) {
                    callback.onFail(-1, e.toString());
                }
            }

            @Override
            public void onResponse(String response, long id) {
                Log.d("233333333333", "getUserVisitList: " + response);
                try {
                    // As in getFollowRecommendUserList, the whole body becomes the bean and its
                    // own success flag decides the outcome.
                    UserVisitBean bean = gson.fromJson(response, UserVisitBean.class);
                    if (bean.isSuccess()) {
                        callback.onSuccess(bean);
                    } else {
                        callback.onFail(bean.getErrno(), bean.getContent());
                    }
                } catch (Exception e) {
                    callback.onFail(-1, e.toString());
                }
            }
        });
    }

    /**
     * 排行榜列表数据获取
     */
    public void getRankList(UserRankReqParam userRankReqParam, final ReqCallback<UserRankReqParam> callback) {
        String GET_RANK_LIST = FriendApi.getInstance().GET_RANK_LIST(MiChatApplication.HOST);
        addCommonParams(MichatOkHttpUtils.post(), GET_RANK_LIST)
                .addParams("datatype", userRankReqParam.datatype)
                .addParams("timetype", userRankReqParam.timetype)
                .addParams("pagenum", String.valueOf(userRankReqParam.pagenum))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                // The same "489" check as in getUserList maps the error to 101, and any other
                // error to -2.
                KLog.w("exception=" + e.toString());
                String excToString = e.getMessage();
                if (!StringUtil.isEmpty(excToString) && excToString.contains("489")) {
                    callback.onFail(101, e.toString());
                } else {
                    callback.onFail(-2, e.toString());
                }
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                ResponseResult result = parseResponseResult(response);
                try {
                    if (result.isSuccess() && result.getJsonData() != null) {
                        // A new UserRankReqParam is returned instead of the request object, so the
                        // caller's datatype, timetype and pagenum are not echoed back.
                        UserRankReqParam allListRspParam = new UserRankReqParam();
                        // The same data array is decoded twice, once as RankModel and once as
                        // LoveRankModel. When both decodes succeed, the two lists have the same
                        // length, and both are filled whatever datatype was sent.
                        List<RankModel> dataList1 = gson.fromJson(result.getJsonData(), new TypeToken<List<RankModel>>() {
                        }.getType());
                        List<LoveRankModel> dataList2 = gson.fromJson(result.getJsonData(), new TypeToken<List<LoveRankModel>>() {
                        }.getType());
                        allListRspParam.rankModelList = dataList1;
                        allListRspParam.loveRankModelList = dataList2;
                        callback.onSuccess(allListRspParam);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The return keeps the errno branch below from notifying the callback again.
                    callback.onFail(-2, e.toString());
                    return;
                }
                // For errno -1 with a data element, the data's JSON text is the error message;
                // otherwise content is used. For example, errno -1 with data ["x"] yields the text
                // ["x"].
                if (result.getErrno() == -1 && result.getJsonData() != null) {
                    callback.onFail(result.getErrno(), result.getJsonData().toString());
                } else {
                    callback.onFail(result.getErrno(), result.getContent());
                }
            }
        });
    }


    /**
     * Reports the frame one above the top of the throwable's stack as a single text sent to
     * UserService.upErrorMsg.
     */
    public void commitChatBug(Throwable exception) {
        try {
            // Index 1 is the caller of the method where the throwable was created. A trace shorter
            // than two frames throws, and the catch absorbs that.
            StackTraceElement oStackTraceElement = exception.getStackTrace()[1];
            String methodName = oStackTraceElement.getMethodName();
            int lineNo = oStackTraceElement.getLineNumber();
            String fileName = oStackTraceElement.getFileName();
            String className = oStackTraceElement.getClassName();
            String errorPoint = className + "$" + methodName + "(" + fileName + ":" + lineNo + ")";
            UserService.getInstance().upErrorMsg(errorPoint);
        } catch (Exception e) {
            // Exceptions here, including one from a null exception argument, are only printed and
            // not rethrown to the caller.
            e.printStackTrace();
        }
    }
}
