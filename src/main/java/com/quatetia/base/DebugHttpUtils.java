/*
 * Wraps the OkHttp-based request builders behind three calls that report their outcome through
 * ResponseCallBack. get sends to an absolute URL with only the caller's query parameters and
 * passes the raw body on. post and upLoadRequest prefix HttpApi.BASE_URL and run addCommonParams
 * for identity headers, then decode the JSON reply into a success flag, a message and an errno.
 * The header credentials live in the shared static AppConstants.SELF_PASSWORD and SELF_ID, which
 * addCommonParams fills lazily from UserSession. Outcomes reach callers only through the callback,
 * since every request method returns void.
 */
package com.quatetia.base;

import android.os.Build;
import android.util.Log;

import com.quatetia.utils.DimenUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.http.MichatOkHttpUtils;
import com.lanlanix.youtan.common.http.builder.GetBuilder;
import com.lanlanix.youtan.common.http.builder.PostFormBuilder;
import com.lanlanix.youtan.common.http.callback.StringCallback;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.utils.AppUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.framework.klog.KLog;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 网络请求工具
 */
public class DebugHttpUtils {

    /**
     * 通用参数处理
     * @param postFormBuilder
     * @param actionUrl
     */
    protected PostFormBuilder addCommonParams(PostFormBuilder postFormBuilder, String actionUrl){
        // 补全当前用户的凭据
        if (StringUtil.isEmpty(AppConstants.SELF_PASSWORD)) {
            // Credentials are pulled from UserSession only when the shared fields are empty, so
            // once set they persist across requests and are not refreshed here.
            AppConstants.SELF_PASSWORD = UserSession.getPassword();
        }
        if (StringUtil.isEmpty(AppConstants.SELF_ID)) {
            AppConstants.SELF_ID = UserSession.getUserid();
        }

        // 给请求头添加 "User-Agent"、"X-API-USERID"、"X-API-PASSWORD" 3个参数
        postFormBuilder.addHeader("User-Agent", getUserAgent());
        // These headers are sent on every post and upload; get requests never carry them because
        // get does not call this method.
        postFormBuilder.addHeader("X-API-PASSWORD", AppConstants.SELF_PASSWORD);
        postFormBuilder.addHeader("X-API-USERID", AppConstants.SELF_ID);

        // A fixed form field is added to every post and upload body, alongside the caller's
        // parameters.
        postFormBuilder.addParams("XDEBUG_SESSION_START", "F7EDF33B7DD3A49B426C65F3C3EF5F08");

        //添加国际化
        postFormBuilder.addHeader("language", "cn");
        // The URL is set here, so callers must pass the already-prefixed address; the same builder
        // is returned for chaining.
        postFormBuilder.url(actionUrl);
        return postFormBuilder;
    }

    /**
     * 判断用户是哪个版本的请求
     */
    public static String getUserAgent() {
        // A version name of 1.0.0 is reported to the server as Ver/4.8.0, and any other name is
        // sent as it is. For example, version 2.3.1 gives Sys/android OS/<sdk> Model/<model>
        // Ver/2.3.1 PKG/<package> SCR/<width>x<height> Ca/<channel>.
        if ("1.0.0".equals(AppUtil.getAppVersionName(MiChatApplication.getContext()))) {
            return "Sys/android OS/" + Build.VERSION.SDK + " Model/" + AppUtil.getSystemInfo() +
                    " Ver/4.8.0 PKG/" + AppUtil.getAppPackageName(MiChatApplication.getContext()) +
                    " SCR/" + DimenUtil.getScreenWidth(MiChatApplication.getContext()) + "x" +
                    DimenUtil.getScreenHeight(MiChatApplication.getContext()) + " Ca/" + AppUtil.getChannelName();
        } else {
            return "Sys/android OS/" + Build.VERSION.SDK + " Model/" + AppUtil.getSystemInfo() +
                    " Ver/" + AppUtil.getAppVersionName(MiChatApplication.getContext()) + " PKG/" +
                    AppUtil.getAppPackageName(MiChatApplication.getContext()) + " SCR/" +
                    DimenUtil.getScreenWidth(MiChatApplication.getContext()) + "x" +
                    DimenUtil.getScreenHeight(MiChatApplication.getContext()) + " Ca/" + AppUtil.getChannelName();
        }
    }

    /**
     * get请求的通用方法(注意：http开头的地址；GET方法无通用参数)
     * @params url 请求的url地址
     * @params params 请求的参数
     */
    public void get(String url, Map<String, Object> params, final ResponseCallBack callBack) {

        // The url is used unchanged, so it must be a full address; no base URL, headers or common
        // parameters are added.
        GetBuilder getBuilder = MichatOkHttpUtils.get().url(url);
        //组装请求的参数
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                // Each value goes through String.valueOf, so a null map value is sent as the text
                // null and numbers are sent in their decimal form.
                getBuilder.addParams(key, String.valueOf(params.get(key)));
            }
        }
        // Unlike post, the body is handed on without JSON parsing, and callBack is invoked without
        // a null check, so callers must pass one.
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception exception, long id) {
                KLog.w("exception=" + exception.toString());
                //如果请求不成功，回调false
                callBack.setResponseListener(false, exception.getMessage(),0);
            }

            @Override
            public void onResponse(String response, long id) {
                KLog.w("response=" + response);
                //如果请求成功，回调true
                callBack.setResponseListener(true, response,0 );
            }
        });
    }

    /**
     * post请求的通用方法(此处 注意添加通用参数)
     * @params url 请求的url地址
     * @params params 请求的参数
     */
    public void post(String url, Map<String, Object> params, final ResponseCallBack callBack) {
        //给url加上固定的网址
        url = HttpApi.BASE_URL + url;
        PostFormBuilder postFormBuilder = MichatOkHttpUtils.post();
        // Common headers and the fixed field are added before the caller's parameters;
        // addCommonParams also sets the final URL.
        postFormBuilder = addCommonParams(postFormBuilder, url);

        //组装请求的参数
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                postFormBuilder.addParams(key, String.valueOf(params.get(key)));
            }
        }
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onBefore(Request request, long id) {
                super.onBefore(request, id);

            }

            @Override
            public void onError(Call call, Exception exception, long id) {
                if (callBack != null) {
                    // A network failure reports errno -1 with a generic message, and the toast is
                    // shown only when a callback exists.
                    callBack.setResponseListener(false, "请求失败", -1);
                    ToastUtil.showLongToastTop("请求失败");
                }
            }
            @Override
            public void onResponse(String response, long id) {
                Log.d("2333333333333", "onResponse: "+response);
                try {
                    if (callBack != null) {
                        // An empty body counts as a failure with errno -1, the same code as a
                        // transport error.
                        if (response.isEmpty()){
                            ToastUtil.showLongToastTop("null");
                            callBack.setResponseListener(false, "请求失败", -1);
                        }else {


                        try {
                            final JsonParser parser = new JsonParser();
                            JsonObject jsonObject;
                            try {
                                // Invalid JSON, or a top level that is not an object (such as an
                                // array), reports errno -1 and returns before any field is read.
                                jsonObject = parser.parse(response).getAsJsonObject();
                            } catch (Exception e) {
                                ToastUtil.showShortToastCenter("数据解析异常,请稍后再试");
                                callBack.setResponseListener(false, "数据解析异常,请稍后再试", -1);
                                return;
                            }
                            int errno;
                            String content;
                            if (jsonObject.has("errno")) {
                                // A reply without errno counts as success; for example,
                                // {"data":{}} reaches the callback as (true, whole body, 0).
                                errno = jsonObject.get("errno").getAsInt();
                            } else {
                                errno = 0;
                            }

                            if (jsonObject.has("content")) {
                                // A missing content becomes an empty message. If errno is not
                                // numeric or content is not a primitive, the read throws, the
                                // catch below prints the error and the callback is never called.
                                content = jsonObject.get("content").getAsString();
                            } else {
                                content = "";
                            }

                            // Only 0 succeeds, and it passes the full raw response rather than
                            // content. Every other code, listed or not, yields (false, content,
                            // errno); for example, {"errno":612,"content":"x"} gives (false, "x",
                            // 612).
                            switch (errno) {
                                case 0://成功
                                    callBack.setResponseListener(true, response, errno);
                                    break;
                                case 1:
                                    callBack.setResponseListener(false, content, errno);
                                    break;
                                case 2:
                                    callBack.setResponseListener(false, content, errno);
                                    break;
                                case 101:
                                    callBack.setResponseListener(false, content, errno);
                                    break;
                                case 303:
                                    callBack.setResponseListener(false, content, errno);
                                    break;
                                case 612:
                                    callBack.setResponseListener(false, content, errno);
                                    break;
                                case -1:
                                    callBack.setResponseListener(false, content, errno);
                                    break;
                                default:
                                    callBack.setResponseListener(false, content, errno);

                            }
                        } catch (Exception e) {
                            // This also swallows exceptions thrown by the callback itself, so they
                            // do not reach the HTTP layer.
                            e.printStackTrace();
                        }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * post方式的带文件的上传请求
     * @param url 请求的网络地址
     * @param file 上传文件
     * @params params 请求的参数
     */
    public void upLoadRequest(String url, File file, Map<String, Object> params, final ResponseCallBack callBack) {
        // The URL and common-parameter setup is the same as in post, plus a Charset header.
        url = HttpApi.BASE_URL + url;
        PostFormBuilder postFormBuilder = MichatOkHttpUtils.post();
        postFormBuilder = addCommonParams(postFormBuilder, url);
        postFormBuilder.addHeader("Charset", "UTF-8");
        //组装请求的参数
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                postFormBuilder.addParams(key, String.valueOf(params.get(key)));
            }
        }
        // The file must be non-null; it is sent under the form field file1 with its own file name.
        postFormBuilder.addFile("file1", file.getName(), file);
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception exception, long id) {
                if (callBack != null) {
                    callBack.setResponseListener(false, "请求失败", -1);
                    ToastUtil.showLongToastTop("请求失败");
                }
            }

            @Override
            public void onResponse(String response, long id) {
                // Reply handling mirrors post: the same empty-body and parse-failure paths, errno
                // defaulting to 0 and the same errno mapping, but the response is not logged
                // first.
                try {
                    if (callBack != null) {
                        if (response.isEmpty()){
                            ToastUtil.showLongToastTop("null");
                            callBack.setResponseListener(false, "请求失败", -1);
                        }else {


                        try {
                            final JsonParser parser = new JsonParser();
                            JsonObject jsonObject;
                            try {
                                jsonObject = parser.parse(response).getAsJsonObject();
                            } catch (Exception e) {
                                ToastUtil.showShortToastCenter("数据解析异常,请稍后再试");
                                callBack.setResponseListener(false, "数据解析异常,请稍后再试", -1);
                                return;
                            }
                            int errno;
                            String content;
                            if (jsonObject.has("errno")) {
                                errno = jsonObject.get("errno").getAsInt();
                            } else {
                                errno = 0;
                            }

                            if (jsonObject.has("content")) {
                                content = jsonObject.get("content").getAsString();
                            } else {
                                content = "";
                            }

                            switch (errno) {
                                case 0://成功
                                    callBack.setResponseListener(true, response, errno);
                                    break;
                                case 1:
                                    callBack.setResponseListener(false, content, errno);
                                    break;
                                case 2:
                                    callBack.setResponseListener(false, content, errno);
                                    break;
                                case 101:
                                    callBack.setResponseListener(false, content, errno);
                                    break;
                                case 303:
                                    callBack.setResponseListener(false, content, errno);
                                    break;
                                case 612:
                                    callBack.setResponseListener(false, content, errno);
                                    break;
                                case -1:
                                    callBack.setResponseListener(false, content, errno);
                                    break;
                                default:
                                    callBack.setResponseListener(false, content, errno);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }}
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
