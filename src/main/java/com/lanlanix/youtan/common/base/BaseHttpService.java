/*
 * Supplies the shared pieces for HTTP calls: the user-agent string, the login headers added to
 * form requests, and the parsing of the server's JSON envelope into a ResponseResult. Subclasses
 * pass a PostFormBuilder through addCommonParams, or through addFirstParams when no login headers
 * should go out, before adding their own parameters. The reply then goes through
 * parseResponseResult. Login identity is read from UserSession and cached in the static
 * AppConstants fields, which every request shares.
 */
package com.lanlanix.youtan.common.base;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.http.builder.PostFormBuilder;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.utils.AppUtil;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.StringUtil;

public abstract class BaseHttpService {

    /**
     * One Gson per service instance, available to subclasses for mapping reply data onto their
     * types.
     */
    protected Gson gson = new Gson();

    public BaseHttpService() {
    }

    protected String getUserId() {
        // Falls back to "" whenever StringUtil.isEmpty reports the session id as empty.
        if (!StringUtil.isEmpty(UserSession.getUserid())) {
            return UserSession.getUserid();
        }
        return "";
    }

    protected String getPassword() {
        return UserSession.getPassword();
    }

    protected String getVersion() {
        return "";
    }


    /**
     * Sets only the user agent and the URL, so requests built this way carry no X-API-USERID or
     * X-API-PASSWORD headers.
     */
    protected PostFormBuilder addFirstParams(PostFormBuilder builder, String url) {
        builder.addHeader("User-Agent", getUserAgent());
        builder.url(url);
        return builder;
    }

    protected PostFormBuilder addCommonParams(PostFormBuilder builder, String url) {
        // Credentials are copied from UserSession only while the cached static value is empty;
        // once filled, later session changes are not picked up here until SELF_PASSWORD and
        // SELF_ID are reset.
        if (StringUtil.isEmpty(AppConstants.SELF_PASSWORD)) {
            AppConstants.SELF_PASSWORD = UserSession.getPassword();
        }
        if (StringUtil.isEmpty(AppConstants.SELF_ID)) {
            AppConstants.SELF_ID = UserSession.getUserid();
        }


        builder.addHeader("User-Agent", getUserAgent());

        builder.addHeader("X-API-PASSWORD", AppConstants.SELF_PASSWORD);

        builder.addHeader("X-API-USERID", AppConstants.SELF_ID);

        // Adds a fixed form parameter to every common request; it goes in the request body, not
        // among the headers.
        builder.addParams("XDEBUG_SESSION_START", "F7EDF33B7DD3A49B426C65F3C3EF5F08");
        builder.addHeader("language","cn");


        // The URL is set last, after the headers and the parameter, and the builder is returned so
        // calls can be chained.
        builder.url(url);
        return builder;
    }



    /**
     * Builds an agent such as "Sys/android OS/<sdk> Model/<info> Ver/<version> PKG/<package>
     * SCR/<width>x<height> Ca/<channel>". When the installed version name is exactly "1.0.0", Ver
     * reports 4.8.0 instead; any other version, for example 5.1.2, appears as is. WebVIewSetting
     * uses the same string, so web pages and form requests identify themselves alike.
     */
    public static String getUserAgent() {
        if ("1.0.0".equals(AppUtil.getAppVersionName(MiChatApplication.getContext()))) {

            return "Sys/android OS/" + Build.VERSION.SDK +
                    " Model/" + AppUtil.getSystemInfo() +
                    " Ver/" + "4.8.0" +
                    " PKG/" + AppUtil.getAppPackageName(MiChatApplication.getContext()) +
                    " SCR/" + DimenUtil.getScreenWidth(MiChatApplication.getContext()) + "x" + DimenUtil.getScreenHeight(MiChatApplication.getContext()) +
                    " Ca/" + AppUtil.getChannelName();
        } else {
            return "Sys/android OS/" + Build.VERSION.SDK +
                    " Model/" + AppUtil.getSystemInfo() +
                    " Ver/" + AppUtil.getAppVersionName(MiChatApplication.getContext()) +
                    " PKG/" + AppUtil.getAppPackageName(MiChatApplication.getContext()) +
                    " SCR/" + DimenUtil.getScreenWidth(MiChatApplication.getContext()) + "x" + DimenUtil.getScreenHeight(MiChatApplication.getContext()) +
                    " Ca/" + AppUtil.getChannelName();
        }


    }

    /**
     * Maps the reply envelope of errno, content and data onto a ResponseResult. For
     * {"errno":0,"content":"ok","data":[1]} the result has errno 0, content "ok", the array as
     * jsonData and the whole object as jsonResp, so isSuccess() is true.
     */
    public static ResponseResult parseResponseResult(String response) {
        int errorCode = ResponseResult.NET_ERROR;
        String errorMsg = ResponseResult.getErrorMsg(errorCode);
        ResponseResult result = new ResponseResult();
        // An empty or null reply skips all parsing and returns the untouched result, with the
        // field defaults errno -110 and content ""; the NET_ERROR values prepared above are not
        // applied in that case.
        if (!TextUtils.isEmpty(response)) {

            try {
                JsonParser parser = new JsonParser();
                JsonElement je = parser.parse(response);
                if (je != null && je.isJsonObject()) {
                    JsonObject jobj = parser.parse(response).getAsJsonObject();
                    if (jobj.has("errno")) {
                        try {
                            // A non-numeric errno is caught here and leaves errorCode at NET_ERROR
                            // (-100), while the rest of the reply is still read.
                            errorCode = jobj.get("errno").getAsInt();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Without a content key the message stays "failed to request", even when errno
                    // is 0.
                    if (jobj.has("content")) {
                        errorMsg = jobj.get("content").getAsString();
                    }

                    if (jobj.has("content")) {
                        errorMsg = jobj.get("content").getAsString();
                    }
                    if (jobj.has("data")) {
                        JsonElement jsonData = jobj.get("data");
                        result.setJsonData(jsonData);
                    }
                    result.setErrno(errorCode);
                    result.setContent(errorMsg);
                    result.setJsonResp(jobj);
                } else {
                    // Valid JSON that is not an object, such as an array or a bare number, is
                    // reported as NET_ERROR.
                    result.setErrno(ResponseResult.NET_ERROR);
                    result.setContent(errorMsg);
                    result.setJsonResp(null);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Malformed JSON, or a content value that cannot be read as a string, lands here
                // and becomes DATA_ERROR (-101) with its message.
                errorCode = ResponseResult.DATA_ERROR;
                errorMsg = ResponseResult.getErrorMsg(errorCode);
                result.setErrno(errorCode);
                result.setContent(errorMsg);
                result.setJsonResp(null);
            }
        }
        return result;
    }


}
