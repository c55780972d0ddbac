/*
 * Builds URLs for the per-user configuration scripts the same way the user API does:
 * HttpApi.BASE_URL_HEAD, then the caller's code, then a module segment and a script name, from one
 * shared instance created when the class loads and with no other state.
 */
package com.lanlanix.youtan.common.api;

/**
 *
 *用户配置
 *
 */

public class UserConfigApi {
    private static UserConfigApi userConfigApi = new UserConfigApi();
    private String MODULE = "/userconfig";

    public static UserConfigApi getInstance() {
        if (userConfigApi == null)
            userConfigApi = new UserConfigApi();
        return userConfigApi;
    }


    //获取用户配置
    public String GET_USER_CONFIG(String code) {
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(HttpApi.BASE_URL_HEAD).append(code).append(MODULE).append("/get_user_config.php");
        return requestUrl.toString();
    }

    public String SET_USER_CONFIG(String code) {
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(HttpApi.BASE_URL_HEAD).append(code).append(MODULE).append("/set_user_config.php");
        return requestUrl.toString();
    }


    //用户回归
    public String USER_RETURN(String code) {
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append(HttpApi.BASE_URL_HEAD).append(code).append(MODULE).append("/user_return.php");
        return requestUrl.toString();
    }

    //退出注销
    public String EXIT_DETELE(String code) {
        StringBuilder requestUrl = new StringBuilder();
        // Writes the /user segment literally instead of MODULE, so for code "a" the result is
        // BASE_URL_HEAD + "a/user/user_cancellation.php" rather than a /userconfig path.
        requestUrl.append(HttpApi.BASE_URL_HEAD).append(code).append("/user").append("/user_cancellation.php");
        return requestUrl.toString();
    }
}
