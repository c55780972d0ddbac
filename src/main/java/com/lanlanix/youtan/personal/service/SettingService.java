/*
 * Sends the settings-related POST requests and hands each result to a ReqCallback or to local
 * preference storage. Each request starts from addCommonParams on a MichatOkHttpUtils post
 * builder, most with a SettingApi URL built for MiChatApplication.HOST, and the reply arrives as a
 * raw string in a StringCallback. Several handlers cache the raw JSON in SPUtil files: system
 * parameters, personal settings and hot-heart info in "michat_systemsetting", popups in
 * "popup_info", moods in "say_list". Other screens, such as AboutActivity, read these cached
 * copies back instead of asking again. showPopup is the one static helper, and it uses
 * "popup_info" to remember when each popup was last opened.
 */
package com.lanlanix.youtan.personal.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.bean.SayListBean;
import com.lanlanix.youtan.common.activity.FastPayWebActivity2;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.api.SettingApi;
import com.lanlanix.youtan.common.base.BaseHttpService;
import com.lanlanix.youtan.common.base.ResponseResult;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.http.MichatOkHttpUtils;
import com.lanlanix.youtan.common.http.callback.StringCallback;
import com.lanlanix.youtan.golden_house.entry.HouseMessage;
import com.lanlanix.youtan.home.entity.HomeAdBean;
import com.lanlanix.youtan.personal.entity.Upgrade;
import com.lanlanix.youtan.personal.model.AllPopup;
import com.lanlanix.youtan.personal.model.PersonalListBean;
import com.lanlanix.youtan.personal.model.SysParamBean;
import com.lanlanix.youtan.utils.SPUtil;
import com.mm.framework.klog.KLog;

import java.net.UnknownHostException;

import okhttp3.Call;

/**
 * Desc 设置模块的网络请求
 */
public class SettingService extends BaseHttpService {
    private static final String TAG = SettingService.class.getSimpleName();

    /**
     * 获取系统参数
     * --------------------------------------------------------------------
     * 传递 :
     * userId: 用户ID
     * isFirst:Y/N （是否首次进入 Y 第一次 N 不是第一次 ）
     */
    public void getSysParam(boolean isFirst, String location, String latitude, String longitude, final ReqCallback<SysParamBean> callback) {
        Log.e(TAG, "getSysParam: SplashActivity ");
        // Sends isfirst as "Y" or "N" and an empty userid when none is known, and sets 12-second
        // connect, read and write timeouts on this call.
        addCommonParams(MichatOkHttpUtils.post(), SettingApi.getInstance().GET_SYS_PARAM(MiChatApplication.HOST))
                .addParams("isfirst", isFirst ? "Y" : "N")
                .addParams("userid", getUserId() == null ? "" : getUserId())
                .addParams("location", location)
                .addParams("latitude", latitude)
                .addParams("longitude", longitude)
                .build()

                //设置设置超时时间
                .connTimeOut(12 * 1000)
                .readTimeOut(12 * 1000)
                .writeTimeOut(12 * 1000)

                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Log.e("SplashActivity", "getSysParam onError:"
                                + "id " + id
                                + "  e.getMessage() " + e.getMessage()
                                + "    "
                        );
                        // When the host name could not be resolved, the error code is -2 so
                        // callers can tell it apart from other transport errors, which report -100
                        // with the exception's full text.
                        if (e instanceof UnknownHostException) {
                            callback.onFail(-2, e.getMessage());
                        } else {
                            callback.onFail(-100, e.toString());
                        }
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("SplashActivity==response=" + response);

                        // onSuccess runs inside this try, so an exception thrown by the caller's
                        // own callback also ends in onFail(-1), just like a parse error.
                        try {
                            ResponseResult responseResult = parseResponseResult(response);
                            if (responseResult.isSuccess()) {
                                // The raw body is cached under HttpApi.Setting.GET_SYS_PARAM
                                // before parsing, and AboutActivity later parses this same string
                                // with SysParamBean.paseSysPamData.
                                SPUtil spUtil = new SPUtil("michat_systemsetting");
                                spUtil.put(HttpApi.Setting.GET_SYS_PARAM, response);
                                SysParamBean bean = SysParamBean.paseSysPamData(response);
                                // Publishes the bean globally, and the first service_list entry
                                // becomes AppConstants.KEFU_ONLINE_ACCOUTN; with an empty or
                                // missing list the earlier value stays.
                                AppConstants.sysParamBean = bean;
                                if (bean.service_list != null && bean.service_list.size() > 0) {
                                    AppConstants.KEFU_ONLINE_ACCOUTN = bean.service_list.get(0);
                                }
                                callback.onSuccess(bean);
                            } else {
                                // The server answered but reported failure, so its errno and
                                // content are passed through unchanged.
                                callback.onFail(responseResult.getErrno(), responseResult.getContent());
                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取首页广告
     */
    public void getHomeAD(final ReqCallback<HomeAdBean> callback, String cateType) {
        // No errno check: the whole body is given to Gson as a HomeAdBean, and cateType is sent as
        // the type parameter as given.
        addCommonParams(MichatOkHttpUtils.post(), SettingApi.getInstance().GET_HOME_AD())
                .addParams("type", cateType)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    HomeAdBean homeAdBean = new Gson().fromJson(response, HomeAdBean.class);
                    callback.onSuccess(homeAdBean);
                } catch (Exception e) {
                    // A parse failure is only printed, so in that case the callback gets neither
                    // onSuccess nor onFail.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 获取系统公告
     */
    public void getSYS_Notice(final ReqCallback<String> callback) {
        addCommonParams(MichatOkHttpUtils.post(), SettingApi.getInstance().GET_SYS_NOTICE_INFO(MiChatApplication.HOST))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    // The raw body is handed on unparsed, whatever errno it carries.
                    callback.onSuccess(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * 获取所有弹窗
     */
    public void getAllPopup( ) {
        addCommonParams(MichatOkHttpUtils.post(), SettingApi.getInstance().GET_ALL_POPUP(MiChatApplication.HOST))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, long id) {
                // The body is stored without checks under key "popup" in "popup_info", the same
                // file that showPopup uses for per-item timestamps; transport errors are ignored,
                // so any earlier copy stays.
                new SPUtil("popup_info").put("popup", response);
            }

            @Override
            public void onError(Call call, Exception e, long id) {

            }
        });

    }


    /**
     * 获取心情列表
     */
    public void getSayList( ) {
        addCommonParams(MichatOkHttpUtils.post(), SettingApi.getInstance().GET_SAY_LIST(MiChatApplication.HOST))
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, long id) {
                try {
                    SayListBean sayListBean = new Gson().fromJson(response, SayListBean.class);
                    // The cache is overwritten only when the body parses and its errno is 0, so a
                    // failed refresh keeps the last good list.
                    if (sayListBean != null && sayListBean.getErrno() == 0) {
                        new SPUtil("say_list").put("say_list", response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {

            }
        });

    }

    /**
     * Returns the data block only for errno 0; a non-zero errno or any exception while parsing,
     * including a null result from Gson, gives null, so callers must check for null.
     */
    public AllPopup.DataBean parseAllPopupBean(String response) {
        try {
            AllPopup allPopup = new Gson().fromJson(response, AllPopup.class);
            if(allPopup.getErrno() != 0) {
                return null;
            }
            AllPopup.DataBean data = allPopup.getData();
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param time 0为关闭 1为立刻打开
     * @描述：显示弹窗
     */
    public static void showPopup(Context context, String item, String time) {
        if (context==null)return;
        // time is a count of seconds. A value of 0 never opens the page. A value of 1 opens it
        // once and never again while a timestamp for item exists. Any other value opens it at most
        // once per that many seconds. Long.parseLong throws NumberFormatException on a non-numeric
        // time, and this method does not catch it.
        long sec = Long.parseLong(time);
        boolean containsTag = new SPUtil("popup_info").contains(item); // 是否存有弹窗时间
        if (sec == 0L) {
            return;
        } else if (sec == 1L) {
            if (containsTag) {
                return;
            }
            // The timestamp is written before the activity starts, and item itself is passed as
            // the URI extra to FastPayWebActivity2 with an empty title.
            new SPUtil("popup_info").put(item, System.currentTimeMillis());
            Intent intent = new Intent(context, FastPayWebActivity2.class);
            intent.putExtra("URI", item);
            intent.putExtra("title", "");
            context.startActivity(intent);
        } else {
            if (containsTag) {
                long time1 = new SPUtil("popup_info").getLong(item, 0L);
                // Example: with time "3600" and the last open at T, a call at T+1800 s sees 1 800
                // 000 ms < 3 600 000 ms and returns, while a call at T+3600 s opens the page and
                // restamps.
                if (System.currentTimeMillis() - time1 < sec * 1000L)
                    return;
                new SPUtil("popup_info").put(item, System.currentTimeMillis());

                Intent intent = new Intent(context, FastPayWebActivity2.class);
                intent.putExtra("URI", item);
                intent.putExtra("title", "");
                context.startActivity(intent);
            } else {
                // With no stored timestamp, the first call opens the page at once, whatever the
                // interval.
                new SPUtil("popup_info").put(item, System.currentTimeMillis());
                Intent intent = new Intent(context, FastPayWebActivity2.class);
                intent.putExtra("URI", item);
                intent.putExtra("title", "");
                context.startActivity(intent);
            }
        }

    }

    /**
     * A null callback is allowed. The response is cached in "michat_systemsetting" under the
     * string GET_HOT_HEART_INFO returns for the current host, not under an HttpApi.Setting key.
     */
    public void getHotheart_info(final ReqCallback<String> callback) {
        addCommonParams(MichatOkHttpUtils.post(), SettingApi.getInstance().GET_HOT_HEART_INFO(MiChatApplication.HOST))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                if (callback != null) {
                    callback.onFail(-1, e.toString());
                }
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    SPUtil spUtil = new SPUtil("michat_systemsetting");
                    spUtil.put(SettingApi.getInstance().GET_HOT_HEART_INFO(MiChatApplication.HOST), response);
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A null callback is allowed. The body is parsed with the inherited gson without an errno
     * check, and a parse error is only printed, so the callback is not called.
     */
    public void getGhouseInfo(final ReqCallback<HouseMessage> callback) {
        addCommonParams(MichatOkHttpUtils.post(), SettingApi.getInstance().GET_GHOUSE_INFO(MiChatApplication.HOST))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                if (callback != null) {
                    callback.onFail(-1, e.toString());
                }
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    if (callback != null) {
                        callback.onSuccess(gson.fromJson(response, HouseMessage.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void getMessageParam(final ReqCallback<String> callback) {
        addCommonParams(MichatOkHttpUtils.post(), SettingApi.getInstance().GET_MESSAGE_PARAM(MiChatApplication.HOST))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                // This handler has no try, so an exception from parseResponseResult or from the
                // callback propagates out of onResponse; on success the raw body, not a bean, goes
                // to onSuccess.
                ResponseResult responseResult = parseResponseResult(response);
                if (responseResult.isSuccess()) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(responseResult.getErrno(), responseResult.getContent());
                }
            }
        });
    }

    public void getMyPam(final ReqCallback<PersonalListBean> callback) {
        addCommonParams(MichatOkHttpUtils.post(), SettingApi.getInstance().GET_MYPAM(MiChatApplication.HOST))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                // Here an unresolvable host reports 105, unlike the -2 used by getSysParam.
                if (e instanceof UnknownHostException) {
                    callback.onFail(105, e.toString());
                } else {
                    callback.onFail(-1, e.toString());
                }

            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                Log.d("chz", "onResponse: " + response);
                try {
                    ResponseResult responseResult = parseResponseResult(response);
                    // Success also needs a non-null JSON data part, and the raw body is cached
                    // under HttpApi.Setting.GET_MYPAM before it is parsed into PersonalListBean.
                    if (responseResult.isSuccess() && responseResult.getJsonData() != null) {
                        SPUtil spUtil = new SPUtil("michat_systemsetting");
                        spUtil.put(HttpApi.Setting.GET_MYPAM, response);
                        PersonalListBean bean = PersonalListBean.parseJsonData(response);
                        callback.onSuccess(bean);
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
     * synchronized locks this SettingService instance, and AboutActivity creates a new instance
     * for each check.
     */
    public synchronized void upGradeInfo(final ReqCallback<Upgrade> callback) {
        addCommonParams(MichatOkHttpUtils.post(), SettingApi.getInstance().UPGRADE_INFO(MiChatApplication.HOST))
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
                    ResponseResult responseResult = parseResponseResult(response);
                    if (responseResult.isSuccess()) {
                        // The response part must be a JSON object, because getAsJsonObject throws
                        // otherwise and that ends in onFail(-1); AboutActivity treats any non-null
                        // Upgrade as an available update.
                        Upgrade upgrade = gson.fromJson(responseResult.getJsonResp().getAsJsonObject(), Upgrade.class);
                        callback.onSuccess(upgrade);
                    } else {
                        callback.onFail(responseResult.getErrno(), responseResult.getContent());
                    }
                } catch (Exception e) {
                    callback.onFail(-1, e.toString());
                }
            }
        });
    }
}
