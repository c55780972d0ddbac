/*
 * Sends the app's gift requests to the server: a user's gift list, the gift catalogue by mode,
 * sending a gift, a gift like on a short video, custom gift create and delete, gift messages,
 * float data and say-hello. Each request starts from addCommonParams on a new POST builder, runs
 * asynchronously through a StringCallback and ends in a ReqCallback call; most replies go through
 * parseResponseResult, while three methods map the whole reply straight to a bean. Transport
 * errors and parse exceptions become onFail with code -1, and in most methods a server refusal
 * passes on the server's errno and content. Two pieces of shared state are written: catalogue
 * replies are cached raw in the michat_systemsetting preferences, and failed sends whose reply
 * contains gotourl refresh AppConstants.pay_list. sendGiftAnimation shows the gift animation
 * dialog and sends a text message and a custom IM message for the gift.
 */
package com.lanlanix.youtan.home.service;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.entity.ChatMessage;
import com.lanlanix.youtan.chat.entity.GiftsListsInfo;
import com.lanlanix.youtan.chat.entity.TextMessage;
import com.lanlanix.youtan.chat.service.ChatService;
import com.lanlanix.youtan.chat.service.QuickSendServer;
import com.lanlanix.youtan.chat.ui.dialog.GiftAnimationDialog;
import com.lanlanix.youtan.common.api.GiftApi;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.BaseHttpService;
import com.lanlanix.youtan.common.base.ResponseResult;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.http.MichatOkHttpUtils;
import com.lanlanix.youtan.common.http.callback.StringCallback;
import com.lanlanix.youtan.common.share.ThreadManager;
import com.lanlanix.youtan.home.entity.GiftFloatBean;
import com.lanlanix.youtan.home.entity.HomeGiftListBean;
import com.lanlanix.youtan.home.entity.OtherUserInfoGifts;
import com.lanlanix.youtan.home.entity.SayHelloBean;
import com.lanlanix.youtan.home.entity.SendGiftBean;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.SendGiftUtil;
import com.mm.framework.klog.KLog;
import com.tencent.TIMConversationType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 礼物接口服务
 */

public class GiftsService extends BaseHttpService {


    /**
     * Holds the instance that getInstance creates on its first call.
     */
    private static GiftsService service;

    /**
     * Creates the object on the first call and returns that same object on every later call.
     */
    public static GiftsService getInstance() {
        if (service == null) {
            service = new GiftsService();
        }
        return service;
    }

    /**
     * 获取他人-->礼物列表
     *
     * @param userId     用户ID
     * @param pageNum    分页
     * @param lastTime   上一页最后时间
     * @param type       类型
     * @param callback
     */
    public void getOtherGiftsList(String userId, int pageNum, String lastTime, String type, final ReqCallback<List<OtherUserInfoGifts>> callback) {
       // Posts userid, type, pagenum and lasttime to the gifts-by-user endpoint; pageNum is sent
       // as its decimal text, so 2 becomes "2".
       addCommonParams(MichatOkHttpUtils.post(), GiftApi.getInstance().GET_GIFT_BYUSER(MiChatApplication.HOST))
                .addParams("userid", userId)
                .addParams("type", type)
                .addParams("pagenum", String.valueOf(pageNum))
                .addParams("lasttime", lastTime)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                // Network or transport failures are logged and reported as code -1 with the
                // exception text.
                KLog.w("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                try {
                    // parseResponseResult splits the raw reply into the success flag, errno,
                    // content and data; if that throws, the catch below reports code -1.
                    ResponseResult responseResult = BaseHttpService.parseResponseResult(response);
                    // A success reply with no data element goes to onFail with the server's errno
                    // and content, not to onSuccess with an empty list.
                    if (responseResult.isSuccess() && responseResult.getJsonData() != null) {
                        List<OtherUserInfoGifts> data = new ArrayList<>();
                        // The data element must be a JSON array of OtherUserInfoGifts; Gson's
                        // result replaces the empty list created just above.
                        data = gson.fromJson(responseResult.getJsonData(), new TypeToken<List<OtherUserInfoGifts>>() {
                        }.getType());
                        String lastTime = "";
                        if (responseResult.getJsonResp().has("lasttime")) {
                            lastTime = responseResult.getJsonResp().get("lasttime").getAsString();
                        }
                        callback.onSuccess(data);
                    } else {
                        callback.onFail(responseResult.getErrno(), responseResult.getContent());
                    }
                } catch (Exception e) {
                    // Any exception while reading the reply, such as a data element that is not an
                    // array, is reported as code -1 with the exception text.
                    callback.onFail(-1, e.toString());
                }
            }
        });
    }

    /**
     * 获取他人-->礼物列表(多红包)
     *
     * @param userId   用户ID
     * @param pageNum  分页
     * @param lastTime 上一页最后时间
     * @param mode     类型
     * @param type     礼物界面区分
     * @param callback
     */
    public void getOtherGiftsList(String userId, int pageNum, String lastTime, String mode, String type, final ReqCallback<List<OtherUserInfoGifts>> callback) {

        // Uses the same endpoint and reply handling as the overload above, but also sends mode,
        // and sends type after it; the overloads differ only in the extra mode string argument.
        addCommonParams(MichatOkHttpUtils.post(), GiftApi.getInstance().GET_GIFT_BYUSER(MiChatApplication.HOST))
                .addParams("userid", userId)
                .addParams("pagenum", String.valueOf(pageNum))
                .addParams("lasttime", lastTime)
                .addParams("mode", mode)
                .addParams("type", type)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                try {
                    ResponseResult responseResult = BaseHttpService.parseResponseResult(response);
                    if (responseResult.isSuccess() && responseResult.getJsonData() != null) {
                        List<OtherUserInfoGifts> data = new ArrayList<>();
                        data = gson.fromJson(responseResult.getJsonData(), new TypeToken<List<OtherUserInfoGifts>>() {
                        }.getType());
                        String lastTime = "";
                        if (responseResult.getJsonResp().has("lasttime")) {
                            lastTime = responseResult.getJsonResp().get("lasttime").getAsString();
                        }
                        callback.onSuccess(data);
                    } else {
                        // errno and content are passed through from the server reply unchanged.
                        callback.onFail(responseResult.getErrno(), responseResult.getContent());
                    }
                } catch (Exception e) {
                    callback.onFail(-1, e.toString());
                }
            }
        });
    }


    /**
     * These are the mode values for the gift-list requests; the mode string also forms part of the
     * cache key written by both by-mode methods.
     */
    public static final String MODE_index = "index";
    public static final String MODE_detail = "detail";
    public static final String MODE_dynamic = "dynamic";
    public static final String MODE_recomm_page = "recomm_page";

    /**
     * 获取礼物列表
     *
     * @param lastTime
     * @param mode     索引（index常规礼物， detail视频礼物）
     * @param userId   用户ID
     * @param callback
     */
    public void getGiftsListByMode(String lastTime, String mode, String userId, final ReqCallback<GiftsListsInfo> callback) {

        // Posts mode, userid and lasttime to the by-mode gift list endpoint.
        addCommonParams(MichatOkHttpUtils.post(), GiftApi.getInstance().GET_GIFTS_LIST_BYMODE(MiChatApplication.HOST))
                .addParams("mode", mode)
                .addParams("userid", userId)
                .addParams("lasttime", lastTime)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                try {
                    ResponseResult responseResult = BaseHttpService.parseResponseResult(response);
                    if (responseResult.isSuccess() && responseResult.getJsonData() != null) {

                        // This is only a starting value; PaseJsonData below replaces it.
                        GiftsListsInfo giftsListsInfo = new GiftsListsInfo();

                        try {
                            // Caches the whole raw reply under the endpoint constant followed by
                            // the mode, so each mode has its own key. This happens before any
                            // parsing, so a reply whose parsing fails afterwards is still written.
                            new SPUtil("michat_systemsetting").put(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + mode, response);

                            // The data element must be a JSON object here; an array or a primitive
                            // makes getAsJsonObject throw, and the inner catch then reports code
                            // -1.
                            JsonObject jsonData = responseResult.getJsonData().getAsJsonObject();
                            // If red_packets is absent, getAsJsonArray returns null and Gson's
                            // fromJson on a null tree returns null, so redPacketList becomes null
                            // rather than empty.
                            JsonArray packets = jsonData.getAsJsonArray("red_packets");
                            List<GiftsListsInfo.GiftBean> redPacketList = gson.fromJson(packets,
                                    new TypeToken<List<GiftsListsInfo.GiftBean>>() {
                                    }.getType());
                            // floating_window follows the same rule: if the key is absent, the
                            // list is null.
                            JsonArray float_window = jsonData.getAsJsonArray("floating_window");
                            List<GiftsListsInfo.FloatBean> floating_window = gson.fromJson(float_window,
                                    new TypeToken<List<GiftsListsInfo.FloatBean>>() {
                                    }.getType());

                            // PaseJsonData parses the full raw reply again. The two lists read
                            // above are attached only when it returns a result; a null result
                            // reaches onSuccess as null.
                            giftsListsInfo = GiftsListsInfo.PaseJsonData(response);
                            if (null != giftsListsInfo) {
                                giftsListsInfo.redPacketList = redPacketList;
                                giftsListsInfo.floating_window = floating_window;
                            }

                            callback.onSuccess(giftsListsInfo);
                        } catch (Exception e) {
                            // Failures from caching or parsing are reported here as code -1, so
                            // they never reach the outer catch.
                            callback.onFail(-1, e.toString());
                        }
                    } else {
                        callback.onFail(responseResult.getErrno(), responseResult.getContent());
                    }
                } catch (Exception e) {
                    callback.onFail(-1, e.toString());
                }
            }
        });
    }

    /**
     * 获取礼物列表
     *
     * @param timetype
     * @param mode       索引
     * @param userId     用户ID
     * @param fromuserid 用户ID
     * @param type
     * @param callback
     */
    public void getGiftsListByMode2(String timetype, String mode, String userId,String fromuserid,String type, final ReqCallback<GiftsListsInfo> callback) {

        // Sends mode, userid, fromuserid, timetype and type to the same by-mode endpoint. Unlike
        // getGiftsListByMode, it sends no lasttime and does not extract red_packets or
        // floating_window.
        addCommonParams(MichatOkHttpUtils.post(), GiftApi.getInstance().GET_GIFTS_LIST_BYMODE(MiChatApplication.HOST))
                .addParams("mode", mode)
                .addParams("userid", userId)
                .addParams("fromuserid", fromuserid)
                .addParams("timetype", timetype)
                .addParams("type", type)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                try {
                    ResponseResult responseResult = BaseHttpService.parseResponseResult(response);
                    if (responseResult.isSuccess() && responseResult.getJsonData() != null) {

                        GiftsListsInfo giftsListsInfo = new GiftsListsInfo();


                        try {
                            // Uses the same key as getGiftsListByMode for a given mode, so the two
                            // methods share one cache entry per mode.
                            new SPUtil("michat_systemsetting").put(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + mode, response);

                            // The result is whatever PaseJsonData returns, possibly null, and it
                            // is handed to onSuccess unchanged.
                            giftsListsInfo = GiftsListsInfo.PaseJsonData(response);

                            callback.onSuccess(giftsListsInfo);
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    } else {
                        callback.onFail(responseResult.getErrno(), responseResult.getContent());
                    }
                } catch (Exception e) {
                    callback.onFail(-1, e.toString());
                }
            }
        });
    }


    /**
     * 发送礼物
     *
     * @param counts
     * @param giftid
     * @param userid
     * @param mode
     * @param timetype
     * @param callback
     */
    public void sendGift(String userid, String giftid, String counts, String mode, String timetype, final ReqCallback<SendGiftBean> callback) {
        // Posts the gift send, with counts sent as count and mode sent as immode. The reply leads
        // to one of three outcomes: success, a quick-pay failure or a plain failure.
        addCommonParams(MichatOkHttpUtils.post(), GiftApi.getInstance().SEND_GIFT(MiChatApplication.HOST))
                .addParams("userid", userid)
                .addParams("giftid", giftid)
                .addParams("count", counts)
                .addParams("immode", mode)
                .addParams("timetype", timetype)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                try {
                    ResponseResult responseResult = BaseHttpService.parseResponseResult(response);
                    // On success, the data element is mapped to SendGiftBean; a missing data
                    // element gives Gson a null tree, so the bean is null.
                    if (responseResult.isSuccess()) {
                        SendGiftBean bean = gson.fromJson(responseResult.getJsonData(), SendGiftBean.class);
                        callback.onSuccess(bean);
                    } else {
                        if (!responseResult.isSuccess()) {
                            // The raw reply text is searched for gotourl anywhere in it, not only
                            // as a key in data; any match selects the quick-pay branch.
                            if (response.contains("gotourl")) {
                                try {
                                    // Both gotourl and quick_pay must be present in data; if
                                    // either is missing, get returns null, getAsString throws, and
                                    // the catch below sends its fixed message.
                                    String gotourl = responseResult.getJsonData().getAsJsonObject().get("gotourl").getAsString();
                                    String quok_pay = responseResult.getJsonData().getAsJsonObject().get("quick_pay").getAsString();
                                    // The caller receives the server errno with the quick_pay
                                    // string as its message, before pay_list is refreshed.
                                    callback.onFail(responseResult.getErrno(), quok_pay);
                                    // The shared pay_list is cleared first. If pay_list is missing
                                    // from the reply, the previous list is kept.
                                    if (responseResult.getJsonData().getAsJsonObject().has("pay_list")) {
                                    AppConstants.pay_list.clear();
                                    // pay_list is parsed as a JSON array of strings and appended
                                    // to the shared list that was just emptied.
                                    List<String> list = gson.fromJson(
                                            responseResult.getJsonData().getAsJsonObject().get("pay_list").getAsJsonArray(),
                                            new TypeToken<List<String>>() {
                                            }.getType());
                                    AppConstants.pay_list.addAll(list);
                                    Log.i("giftsserviceggg", "onResponse:清理 " + AppConstants.pay_list.toString());
                                    }

                                } catch (Exception e) {
                                    // A missing gotourl or quick_pay ends here with code
                                    // -1 and a fixed message.
                                    callback.onFail(-1, "解析数据错误");
                                }

                            } else {
                                // A failure whose reply has no gotourl passes on the server's
                                // errno and content.
                                callback.onFail(responseResult.getErrno(), responseResult.getContent());
                            }
                        }
                    }
                } catch (Exception e) {
                    // Errors outside the quick-pay block, such as a reply that parseResponseResult
                    // cannot read, become code -1 with the exception text.
                    callback.onFail(-1, e.toString());
                }
            }
        });


    }

    /**
     * 礼物点赞
     *
     * @param counts
     * @param video_id
     * @param userid
     * @param callback
     */
    public void sendGift(String userid, String counts, String video_id, String gift_xhn, final ReqCallback<SendGiftBean> callback) {
        // Five arguments select this overload. It posts to the short-video praise constant, which
        // is not built from MiChatApplication.HOST, and sends userid as user_id, counts as num,
        // video_id, and gift_xhn as gift_id_xhn. The reply is handled like the gift send above,
        // including the gotourl, quick_pay and pay_list steps.
        addCommonParams(MichatOkHttpUtils.post(), HttpApi.SVideo.SV_PRISE)
                .addParams("user_id", userid)
                .addParams("num", counts)
                .addParams("video_id", video_id)
                .addParams("gift_id_xhn", gift_xhn)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                try {
                    ResponseResult responseResult = BaseHttpService.parseResponseResult(response);
                    if (responseResult.isSuccess()) {
                        SendGiftBean bean = gson.fromJson(responseResult.getJsonData(), SendGiftBean.class);
                        callback.onSuccess(bean);
                    } else {
                        if (!responseResult.isSuccess()) {
                            if (response.contains("gotourl")) {
                                try {
                                    String gotourl = responseResult.getJsonData().getAsJsonObject().get("gotourl").getAsString();
                                    String quok_pay = responseResult.getJsonData().getAsJsonObject().get("quick_pay").getAsString();
                                    callback.onFail(responseResult.getErrno(), quok_pay);
                                    if (responseResult.getJsonData().getAsJsonObject().has("pay_list")) {
                                    AppConstants.pay_list.clear();
                                    List<String> list = gson.fromJson(
                                            responseResult.getJsonData().getAsJsonObject().get("pay_list").getAsJsonArray(),
                                            new TypeToken<List<String>>() {
                                            }.getType());
                                    AppConstants.pay_list.addAll(list);
                                    Log.i("giftsserviceggg", "onResponse:清理 " + AppConstants.pay_list.toString());
                                    }

                                } catch (Exception e) {
                                    // Uses the same fixed message as the gift send when gotourl or
                                    // quick_pay is missing from data.
                                    callback.onFail(-1, "解析数据错误");
                                }

                            } else {
                                callback.onFail(responseResult.getErrno(), responseResult.getContent());
                            }
                        }
                    }
                } catch (Exception e) {
                    callback.onFail(-1, e.toString());
                }
            }
        });


    }

    /**
     * @param mode
     * @param name
     * @param price
     * @param file
     * @param callback
     */
    public void addCustomGift(String mode, String name, int price, int giftId, File file, final ReqCallback<String> callback) {
        // A giftId of -1 sends giftid as an empty string; any other value is sent as its decimal
        // text, so 12 becomes "12".
        String idValue = "";
        if (giftId != -1) {
            idValue = String.valueOf(giftId);
        }
        // Adds the file as the multipart part attachment, under its own file name, alongside mode,
        // name and price; file must not be null, since getName is called on it.
        addCommonParams(MichatOkHttpUtils.post(), GiftApi.getInstance().ADD_CUSTOM_GIFT(MiChatApplication.HOST))
                .addParams("mode", mode)
                .addParams("name", name)
                .addParams("price", String.valueOf(price))
                .addParams("giftid", idValue)
                .addFile("attachment", file.getName(), file)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                // Network failures report a fixed message instead of the exception text, though
                // still with code -1.
                callback.onFail(-1, "定制失败");
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                try {
                    ResponseResult responseResult = BaseHttpService.parseResponseResult(response);
                    if (responseResult.isSuccess()) {
                        // On success, the caller receives the server's content text, not the data
                        // element.
                        callback.onSuccess(responseResult.getContent());
                    } else {
                        callback.onFail(responseResult.getErrno(), responseResult.getContent());
                    }
                } catch (Exception e) {
                    callback.onFail(-1, e.toString());
                }
            }
        });
    }

    /**
     * Sends the same request and handles the reply like the file overload, but with no attachment
     * part; giftId -1 again becomes an empty giftid.
     */
    public void addCustomGift(String mode, String name, int price, int giftId, final ReqCallback<String> callback) {
        String idValue = "";
        if (giftId != -1) {
            idValue = String.valueOf(giftId);
        }
        addCommonParams(MichatOkHttpUtils.post(), GiftApi.getInstance().ADD_CUSTOM_GIFT(MiChatApplication.HOST))
                .addParams("mode", mode)
                .addParams("name", name)
                .addParams("price", String.valueOf(price))
                .addParams("giftid", idValue)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                callback.onFail(-1, "定制失败");
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                try {
                    ResponseResult responseResult = BaseHttpService.parseResponseResult(response);
                    if (responseResult.isSuccess()) {
                        callback.onSuccess(responseResult.getContent());
                    } else {
                        callback.onFail(responseResult.getErrno(), responseResult.getContent());
                    }
                } catch (Exception e) {
                    callback.onFail(-1, e.toString());
                }
            }
        });
    }


    /**
     * Joins the ids with commas before sending. For example, ["3","7"] builds "3,7," and the trim
     * below turns it into "3,7"; an empty list leaves ids as an empty string, which is sent as is.
     */
    public void deleteCustomGift(List<String> list, final ReqCallback<String> callback) {
        StringBuffer str = new StringBuffer();
        for (String s : list) {
            str.append(s);
            str.append(",");
        }
        String ids = str.toString();
        // drop the trailing separator
        if (!TextUtils.isEmpty(ids) && ids.length() > 0) {
            ids = ids.substring(0, ids.length() - 1);
        }
        addCommonParams(MichatOkHttpUtils.post(), GiftApi.getInstance().DELETE_CUSTOM_GIFT(MiChatApplication.HOST))
                .addParams("ids", ids)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                try {
                    ResponseResult responseResult = BaseHttpService.parseResponseResult(response);
                    if (responseResult.isSuccess()) {
                        // Success hands back the server's content text.
                        callback.onSuccess(responseResult.getContent());
                    } else {
                        callback.onFail(responseResult.getErrno(), responseResult.getContent());
                    }
                } catch (Exception e) {
                    callback.onFail(-1, e.toString());
                }
            }
        });
    }

    /**
     * Sends the page number as its decimal text; the endpoint getter here takes no host argument,
     * unlike the list and send calls.
     */
    public void getGiftMsgList(int page, final ReqCallback<HomeGiftListBean> callback) {
        addCommonParams(MichatOkHttpUtils.post(), GiftApi.getInstance().GET_GIFT_MSG_LIST())
                .addParams("page", String.valueOf(page))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        // Failures are not logged here; the exception text goes straight to the
                        // caller as code -1.
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            // The whole reply is mapped to HomeGiftListBean, which itself carries
                            // the success flag, errno and content.
                            HomeGiftListBean bean = gson.fromJson(response, HomeGiftListBean.class);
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

    public void giftFloatData(final ReqCallback<GiftFloatBean> callback) {
        // Sends only the common params, with no method-specific fields.
        addCommonParams(MichatOkHttpUtils.post(), GiftApi.getInstance().GIFT_FLOAT())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                Log.d("2333333", "giftFloatData: " + response);
                try {
                    // The whole reply is mapped with a new Gson and passed to onSuccess without
                    // checking any success flag, so a server refusal also arrives as a bean.
                    GiftFloatBean giftFloatBean = new Gson().fromJson(response, GiftFloatBean.class);
                    callback.onSuccess(giftFloatBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-1, e.toString());
                }

            }
        });
    }

    public void giftSayHello(String to_userid, String mode, final ReqCallback<SayHelloBean.DateBean> reqCallback) {
        // Sends to_user_id and mode, then maps the whole reply to SayHelloBean instead of using
        // parseResponseResult.
        addCommonParams(MichatOkHttpUtils.post(), GiftApi.getInstance().GIFT_SAY_HELLO())
                .addParams("to_user_id", to_userid)
                .addParams("mode", mode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        if (reqCallback != null) {
                            // Reports e.getMessage(), which can be null, rather than the toString
                            // text used by the other calls.
                            reqCallback.onFail(-1, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(String response, long id) {

                        try {
                            SayHelloBean sayHelloBean = new Gson().fromJson(response, SayHelloBean.class);
                            if (sayHelloBean.isSuccess()) {
                                // On success, only the data part of the bean reaches the caller.
                                reqCallback.onSuccess(sayHelloBean.data);
                            } else {
                                //判断是否是快捷支付返回
                                if (sayHelloBean.isQuickPay() && sayHelloBean.errno == 502) {
                                    // A failure with the quick-pay flag and errno 502 is reported
                                    // as code 104, with data.quick_pay as the message; errno 502
                                    // without the flag falls through to -1.
                                    reqCallback.onFail(104, sayHelloBean.data.quick_pay);
                                } else {
                                    // Every other failure drops the server errno and becomes -1
                                    // with the content text.
                                    reqCallback.onFail(-1, sayHelloBean.content);
                                }
                            }
                        } catch (Exception e) {
                            reqCallback.onFail(-1, e.getMessage());
                        }
                    }
                });
    }


    /**
     * 礼物动画
     *
     * @param fm
     */
    public void sendGiftAnimation(final FragmentManager fm, final String gifUrl, final String content, final String myUserId, final String giftId, final String giftName) {
        // The animation dialog is shown only when a FragmentManager is given; the message sending
        // below does not depend on it.
        if (fm != null) {
            GiftAnimationDialog.getInstance(gifUrl).show(fm, "GiftAnimationDialog");
        }
        // Both content and myUserId must be non-null; if either is null, both the text message and
        // the custom message are skipped.
        if (content != null && myUserId != null) {
            // Sends content as a C2C text message to myUserId, and this starts before the custom
            // message below.
            SendManyMessage(myUserId, content);
            // The custom gift message is sent on the UI thread after a 100 ms pause on a
            // short-pool thread; an interrupt only cuts the pause short and is printed.
            ThreadManager.getShortPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    ThreadManager.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SendGiftUtil sendGiftUtil = new SendGiftUtil();
                            // The gift URL, giftId, giftName and myUserId are passed on together
                            // with the fixed values -1 and 3 and a null last argument.
                            sendGiftUtil.serverSendCustomIM(MiChatApplication.getContext(), gifUrl, -1, giftId, giftName, myUserId,
                                    3,null);

                        }
                    });
                }
            });
        }
    }


    private void startQuickSendService(String userId, String content) {
        Intent intent = new Intent(MiChatApplication.getContext(), QuickSendServer.class);
        intent.putExtra(QuickSendServer.SERVICE_USER_ID, userId);
        intent.putExtra(QuickSendServer.QUICK_SEND_TYPE, 0);
        intent.putExtra(QuickSendServer.QUICK_SEND_CONTENT, content);
        MiChatApplication.getContext().startService(intent);
    }


    /**
     * Builds a C2C ChatService for Userid and sends content as a TextMessage with "1" as its
     * second argument. Both callback branches are empty, so the send result is not reported to the
     * caller.
     */
    public void SendManyMessage(String Userid, final String content) {
        ChatService chatService = new ChatService(Userid, TIMConversationType.C2C);
        TextMessage textMessage = new TextMessage(content, "1");
        chatService.sendMessage(textMessage, new ReqCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage data) {

            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

}
