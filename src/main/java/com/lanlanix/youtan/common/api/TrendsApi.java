package com.lanlanix.youtan.common.api;

import static com.lanlanix.youtan.common.api.HttpApi.BASE_URL_HEAD;

public class TrendsApi {

    /**
     * Created eagerly at class initialization, and getInstance returns it.
     */
    private static TrendsApi trendsApi = new TrendsApi();

    public static TrendsApi getInstance() {
        if (trendsApi == null) {
            trendsApi = new TrendsApi();
        }
        return trendsApi;
    }

    private String MODULE = "/trends";


    /**
     * 获得冷宫/后宫列表
     * @return
     */
    public String GET_COLD_OR_HAREM(String host) {
        return BASE_URL_HEAD + host + "/user/cold_palace_list.php";
    }

    /**
     * 增加心情
     * @return
     */
    public String ADD_TRENDS(String host) {
        return BASE_URL_HEAD + host + MODULE + "/add_trend.php";
    }

    /**
     * 获得心情列表
     * @return
     */
    public String GET_TRENDSLIST_BYUSER(String host) {
        // Same path as HttpApi.Trends.GET_TRENDSLIST_BYUSER, but with the host given here rather
        // than the one fixed at startup.
        return BASE_URL_HEAD + host + MODULE + "/get_trends_byuser.php";
    }

    /**
     * 删除心情
     * @return
     */
    public String DELETE_TREND(String host) {
        return BASE_URL_HEAD + host + MODULE + "/delete_trend.php";
    }

    /**
     * 点赞心情列表
     * @return
     */
    public String EVALUATION_TREND(String host) {
        return BASE_URL_HEAD + host + MODULE + "/evaluation_trend.php";
    }

    /**
     * 解锁一条心情
     * @return
     */
    public String UNLOCK_TREND(String host) {
        return BASE_URL_HEAD + host + MODULE + "/unlock_trend.php";
    }

    /**
     * 获得消息列表
     *
     * @return
     */
    public String GET_TRENDS_MSG_LIST(String host) {
        return BASE_URL_HEAD + host + MODULE + "/get_evaluation_list.php";
    }

    /**
     * 获得心情列表
     *
     * @return
     */
    public String GET_TRENDS_LIST(String host) {
        return BASE_URL_HEAD + host + MODULE + "/get_trends_list.php";
    }
}
