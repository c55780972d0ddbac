/*
 * Builds the request URLs for the user-account server endpoints; every method returns a new string
 * and keeps no state besides the two path segments. Most methods join HttpApi.BASE_URL_HEAD, the
 * caller's code, a module segment and a fixed script name, so the code always sits between the
 * base head and the module. A handful take no code and append a full path straight to
 * HttpApi.BASE_URL. Callers reach the methods through getInstance() and hand the result to their
 * HTTP layer, so nothing here sends a request.
 */
package com.lanlanix.youtan.common.api;

import android.util.Log;

/**
 *
 *用户模块
 *
 */

public class UserApi {
    /**
     * Created when the class loads, so every getInstance() call hands back this one object.
     */
    private static UserApi userApi = new UserApi();
    /**
     * Path segment for the account scripts; the phone-check methods use MODULE_PHONE_CHECK
     * instead, so a script moved between the two groups must also switch fields.
     */
    private String MODULE = "/user";
    /**
     * Path segment for phone-number checks; for code "a" a method using it yields BASE_URL_HEAD +
     * "a/phone_check/" followed by its script name.
     */
    private String MODULE_PHONE_CHECK = "/phone_check";

    /**
     * Returns the shared instance; the null branch runs only if the field were cleared, since its
     * initializer already fills it. The methods hold no mutable state, so sharing the instance
     * across threads only reads the fixed segments.
     */
    public static UserApi getInstance() {
        if (userApi == null)
            userApi = new UserApi();
        return userApi;
    }

    // 冷宫接口地址
    public String JOIN_COLD(String code) {
        // The code is appended as given, with no encoding or checks; a null code becomes the text
        // "null" because StringBuilder.append(String) writes that for null. For code "a" this
        // gives BASE_URL_HEAD + "a/user/set_cold_palace.php".
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(HttpApi.BASE_URL_HEAD).append(code).append(MODULE).append("/set_cold_palace.php");
        return requestUrl.toString();
    }

    //手机统一认证登录获取userid接口
    public String GET_USERID(String code) {
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(HttpApi.BASE_URL_HEAD).append(code).append(MODULE).append("/get_userid.php");
        // Logs the code, not the built URL, at info level under tag "fff".
        Log.i("fff","GET_USERID: "+code);
        return requestUrl.toString();
    }
    //手机统一认证登录获取userid接口
    public String GET_USERID_V2(String code) {
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(HttpApi.BASE_URL_HEAD).append(code).append(MODULE).append("/get_userid_v1.php");
        // Logs with the same "GET_USERID: " label as GET_USERID, so log lines from the two calls
        // look alike; only the script name, get_userid_v1.php, differs.
        Log.i("fff","GET_USERID: "+code);
        return requestUrl.toString();
    }


    // 用户注册接口地址
    public String USER_REGISTER(String code) {
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(HttpApi.BASE_URL_HEAD).append(code).append(MODULE).append("/user_register.php");
        return requestUrl.toString();
    }

    //销毁userid
    public String DESTROY_USERID(String code) {
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(HttpApi.BASE_URL_HEAD).append(code).append(MODULE).append("/destroy_user.php");
        return requestUrl.toString();
    }

    //绑定用户
    public String BIND_USER_USERID(String code) {
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(HttpApi.BASE_URL_HEAD).append(code).append(MODULE).append("/bind_user.php");
        return requestUrl.toString();
    }


    //短信验证码校验
    public String PHONE_SMS_VERIFY(String code) {
        StringBuilder requestUrl = new StringBuilder();
        // First of the methods that switch to MODULE_PHONE_CHECK; the SMS check, login
        // verification and code request scripts all live under /phone_check rather than /user.
        requestUrl.append(HttpApi.BASE_URL_HEAD).append(code).append(MODULE_PHONE_CHECK).append("/mob_code_check.php");
        return requestUrl.toString();
    }

    //获取  AppID  +AppKey
    public String GET_SY_APPID_APPKEY(String code) {
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(HttpApi.BASE_URL_HEAD).append(code).append(MODULE_PHONE_CHECK).append("/get_sy_token.php");
        return requestUrl.toString();
    }

    //闪验登录校验
    public String PHONE_SY_LOGIN_VERIFY(String code) {
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(HttpApi.BASE_URL_HEAD).append(code).append(MODULE_PHONE_CHECK).append("/get_phone_sy.php");
        return requestUrl.toString();
    }

    // 闪验V2接口
    public String PHONE_SY_V2_LOGIN_VERIFY(String code) {
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(HttpApi.BASE_URL_HEAD).append(code).append(MODULE_PHONE_CHECK).append("/shanyan_v1.php");
        return requestUrl.toString();
    }

    /**
     * Same /phone_check pattern as PHONE_SMS_VERIFY but with its own check script; the two URLs
     * differ only in the final file name.
     */
    public String PHONE_SMS_BX_VERIFY(String code) {
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(HttpApi.BASE_URL_HEAD).append(code).append(MODULE_PHONE_CHECK).append("/baixian_code_check.php");
        return requestUrl.toString();
    }

    //获取百贤验证码
    public String BAI_XIAN_GETPHONE_CODE(String code) {
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(HttpApi.BASE_URL_HEAD).append(code).append(MODULE_PHONE_CHECK).append("/get_phone_code.php");
        return requestUrl.toString();
    }

    //获取新的用户usersig
    public String GET_NEWUSERSIG(String code) {
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(HttpApi.BASE_URL_HEAD).append(code).append(MODULE).append("/gen_new_usersig.php");
        return requestUrl.toString();
    }

    //设置用户信息接口
    public String SET_USERINFO(String code) {
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(HttpApi.BASE_URL_HEAD).append(code).append(MODULE).append("/set_user_info.php");
        return requestUrl.toString();
    }


    //登陆后获取用户信息接口
    public String GET_USERINFO_BYSELF(String code) {
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(HttpApi.BASE_URL_HEAD).append(code).append(MODULE).append("/get_user_info_byself.php");
        return requestUrl.toString();
    }


    //获取其他用户信息接口
    public String GET_USERINFO(String code) {
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(HttpApi.BASE_URL_HEAD).append(code).append(MODULE).append("/get_user_info.php");
        return requestUrl.toString();
    }

    //切换用户
    public String GET_IDS_INFO(String code) {
        StringBuilder requestUrl = new StringBuilder();
        // Whatever the method name suggests, the URL ends in switch_user.php; the script name, not
        // the method name, decides which endpoint is hit.
        requestUrl.append(HttpApi.BASE_URL_HEAD).append(code).append(MODULE).append("/switch_user.php");
        return requestUrl.toString();
    }

    //根据第三方获取用户信息
    public String USER_BY_THIRD(String code) {
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(HttpApi.BASE_URL_HEAD).append(code).append(MODULE).append("/get_user_by_third_party.php");
        return requestUrl.toString();
    }

    //绑定手机号接口
    public String USER_REG_BIND(String code) {
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(HttpApi.BASE_URL_HEAD).append(code).append(MODULE).append("/user_reg_bind.php");
        return requestUrl.toString();
    }


    //设置新手模式接口
    public String SET_USER_FRIENDLY(String code) {
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(HttpApi.BASE_URL_HEAD).append(code).append(MODULE).append("/set_user_friendly.php");
        return requestUrl.toString();
    }

    //上报推送token接口
    public String PUSH_TOKEN(String code) {
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(HttpApi.BASE_URL_HEAD).append(code).append(MODULE).append("/set_user_token.php");
        return requestUrl.toString();
    }

    //头像认证结果
    public String FACE_AHTH(String code) {
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(HttpApi.BASE_URL_HEAD).append(code).append(MODULE).append("/avatar_auth_result.php");
        return requestUrl.toString();
    }

    //获取守护排行接口
    public String GET_GUARD_INFO(String code) {
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(HttpApi.BASE_URL_HEAD).append(code).append(MODULE).append("/get_guard_info.php");
        return requestUrl.toString();
    }

    //处理守护关系接口
    public String HANDLE_GUARD_RELATION(String code) {
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(HttpApi.BASE_URL_HEAD).append(code).append(MODULE).append("/handle_guard_relation.php");
        return requestUrl.toString();
    }

    //获取收到的勋章接口
    public String GET_MEDALS_BYUSER(String code) {
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(HttpApi.BASE_URL_HEAD).append(code).append(MODULE).append("/get_medals_byuser.php");
        return requestUrl.toString();
    }
    //获取女生的勋章
    public String GET_NEW_MEDALS_BYUSER(String code) {
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(HttpApi.BASE_URL_HEAD).append(code).append(MODULE).append("/get_medal_to_girl.php");
        return requestUrl.toString();
    }

    //获取收到的勋章
    public String GET_NEW_BOY_MEDALS_BYUSER(String code) {
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(HttpApi.BASE_URL_HEAD).append(code).append(MODULE).append("/get_boy_medal.php");
        return requestUrl.toString();
    }

    //获取收到的新的勋章信息
    public String GET_NEW_MEDALS_DATA(String code) {
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(HttpApi.BASE_URL_HEAD).append(code).append(MODULE).append("/get_medal_detail.php");
        return requestUrl.toString();
    }

    //获取可选妃子接口
    public String GET_SELECT_CONCUBINAGE(String code) {
        StringBuilder requestUrl = new StringBuilder();
        // Targets medal.php under /user; each medal method points at its own script, so picking
        // the wrong getter calls a different endpoint without any error here.
        requestUrl.append(HttpApi.BASE_URL_HEAD).append(code).append(MODULE).append("/medal.php");
        return requestUrl.toString();
    }

    //男生获取收到的勋章接口
    public String GET_NEW_MAN_MEDALS_BYUSER(String code) {
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(HttpApi.BASE_URL_HEAD).append(code).append(MODULE).append("/get_medal_to_boy.php");
        return requestUrl.toString();
    }

    /**
     * Takes no code: the URL is HttpApi.BASE_URL followed directly by /exchange/is_bind_wx.php, so
     * it skips both the code segment and MODULE.
     */
    public String GET_REFLECT(){
        StringBuilder url = new StringBuilder();
        url.append(HttpApi.BASE_URL).append("/exchange/is_bind_wx.php");
        return url.toString();
    }
    //微信QQ登陆接口
    public String GET_WX_QQ_LONGIN_CHECK(String code) {
        StringBuilder requestUrl = new StringBuilder();
        // Targets get_user_by_third.php, a different script from the get_user_by_third_party.php
        // used by USER_BY_THIRD; the two names differ only by the suffix.
        requestUrl.append(HttpApi.BASE_URL_HEAD).append(code).append(MODULE).append("/get_user_by_third.php");
        return requestUrl.toString();
    }
    /**
     * Same no-code form under /exchange as GET_REFLECT and REFLECT_HISTORY.
     */
    public String UP_REFLECT(){
        StringBuilder url = new StringBuilder();
        url.append(HttpApi.BASE_URL).append("/exchange/submit.php");
        return url.toString();
    }

    public String REFLECT_HISTORY(){
        StringBuilder url = new StringBuilder();
        url.append(HttpApi.BASE_URL).append("/exchange/history.php");
        return url.toString();
    }
    //调试用删除用户信息
    public String DEBUG_URL(){
        StringBuilder url = new StringBuilder();
        // Writes /user literally rather than reading MODULE, so changing MODULE does not move this
        // or the other no-code /user URLs that follow.
        url.append(HttpApi.BASE_URL).append("/user/admin_delete_user_info.php");
        return url.toString();
    }
    //上传认证信息
    public String UP_LOAD_AUTH(){
        StringBuilder url = new StringBuilder();
        url.append(HttpApi.BASE_URL).append("/user/avatar_auth.php");
        return url.toString();
    }
    //获取认证状态
    public String GET_AUTH_STATUS(){
        StringBuilder url = new StringBuilder();
        url.append(HttpApi.BASE_URL).append("/user/get_auth_status.php");
        return url.toString();
    }
    //修改用户头像
    public String SET_USER_HEAD_PIC(){
        StringBuilder url = new StringBuilder();
        url.append(HttpApi.BASE_URL).append("/user/set_user_headpho.php");
        return url.toString();
    }
    //搜索用户
    public String SEARCH_USER(){
        StringBuilder url = new StringBuilder();
        url.append(HttpApi.BASE_URL).append("/user/search_user.php");
        return url.toString();
    }
    //上传错误日志信息
    public String UP_ERROR(){
        StringBuilder url = new StringBuilder();
        // Uses /log_api, the only path in this class outside /user, /phone_check and /exchange.
        url.append(HttpApi.BASE_URL).append("/log_api/app_error.php");
        return url.toString();
    }
}
