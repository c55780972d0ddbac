package com.lanlanix.youtan.common.api;

import static com.lanlanix.youtan.common.api.HttpApi.BASE_URL_HEAD;

public class MatchApi {

    /**
     * Created eagerly at class initialization, so getInstance returns this same instance on every
     * call.
     */
    private static MatchApi matchApi = new MatchApi();

    public static MatchApi getInstance() {
        if (matchApi == null) {
            matchApi = new MatchApi();
        }
        return matchApi;
    }

    private String MODULE = "/match";

    /**
     * 获取速配用户
     * @return
     */
    public String GET_MATCH_USER(String host) {
        return BASE_URL_HEAD + host + MODULE + "/get_match_user.php";
    }

    /**
     * 开始匹配
     * @return
     */
    public String START_MATCH(String host) {
        return BASE_URL_HEAD + host + MODULE + "/start_match.php";
    }

    /**
     * 停止匹配
     * @return
     */
    public String STOP_MATCH(String host) {
        return BASE_URL_HEAD + host + MODULE + "/stop_match.php";
    }

}
