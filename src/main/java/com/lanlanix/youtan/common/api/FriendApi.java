package com.lanlanix.youtan.common.api;

import static com.lanlanix.youtan.common.api.HttpApi.BASE_URL_HEAD;

/**
 * Builds friend endpoint URLs; every method takes the host so requests follow the host chosen at
 * call time.
 */
public class FriendApi {

    private static FriendApi friendApi = new FriendApi();

    /**
     * The field is set eagerly, so the null branch only runs if something clears it; the check is
     * not synchronized.
     */
    public static FriendApi getInstance() {
        if (friendApi == null) {
            friendApi = new FriendApi();
        }
        return friendApi;
    }

    private String MODULE = "/friend";

    /**
     * 获得朋友列表
     * @param host 域名
     * @return
     */
    public String GET_USER_LIST(String host) {
        return BASE_URL_HEAD + host + MODULE + "/get_user_list.php";
    }

    /**
     * 获得排行榜列表
     * @param host 域名
     * @return
     */
    public String GET_RANK_LIST(String host) {
        return BASE_URL_HEAD + host + MODULE + "/get_ranking_list.php";
    }

    /**
     * 关注用户
     * @param host 域名
     * @return
     */
    public String FOLLOW_USER(String host) {
        return BASE_URL_HEAD + host + MODULE + "/follow_user.php";
    }

    /**
     * 取消关注
     * @param host 域名
     * @return
     */
    public String CANCEL_FOLLOW_USER(String host) {
        // The file name has no underscore between "cancel" and "followuser", unlike the method
        // name, so keep it as the server spells it.
        return BASE_URL_HEAD + host + MODULE + "/cancel_followuser.php";
    }

    /**
     * 获得推荐女生列表
     * @param host 域名
     * @return
     */
    public String GET_RECOMMEND_GIRL_TO_BOY(String host) {
        return BASE_URL_HEAD + host + MODULE + "/recommend_girl_to_boy.php";
    }

    /**
     * 删除关注用户
     * @param host 域名
     * @return
     */
    public String DELETE_FOLLOWER_USER(String host) {
        // Like the cancel endpoint, "followeruser" is one word in the path and must match the
        // server.
        return BASE_URL_HEAD + host + MODULE + "/delete_followeruser.php";
    }

    /**
     * 用户点赞
     * @param host 域名
     * @return
     */
    public String EVALUATION_USER(String host) {
        return BASE_URL_HEAD + host + MODULE + "/evaluation_user.php";
    }

    /**
     * 举报列表
     * @param host 域名
     * @return
     */
    public String ACCUSATION_USER(String host) {
        return BASE_URL_HEAD + host + MODULE + "/accusation_user.php";
    }

    /**
     * 提交举报
     * @param host 域名
     * @return
     */
    public String ACCUSATION_DATA(String host) {
        return BASE_URL_HEAD + host + MODULE + "/accusation_data.php";
    }

    /**
     * 拉黑用户
     * @param host 域名
     * @return
     */
    public String DENIAL_USER(String host) {
        return BASE_URL_HEAD + host + MODULE + "/denial_user.php";
    }

    /**
     * 撤消拉黑
     * @param host 域名
     * @return
     */
    public String REVERT_DENIAL(String host) {
        return BASE_URL_HEAD + host + MODULE + "/revert_denial.php";
    }

    /**
     * 关注列表 => 我的主页
     * @param host
     * @return
     */
    public String GET_FOLLOW_LIST(String host) {
        return BASE_URL_HEAD + host + MODULE + "/get_follow_list.php";
    }

    /**
     * 最近来访
     * @param host
     * @return
     */
    public String GET_USER_VISIT_LIST(String host) {
        return BASE_URL_HEAD + host + MODULE + "/user_visit_list.php";
    }

    /**
     * 女神推荐
     * @param host
     * @return
     */
    public String GET_FOLLOW_RECOMMEND_USER_LIST(String host) {
        // Method name and path differ in word order from GET_RECOMMEND; the two hit different
        // files.
        return BASE_URL_HEAD + host + MODULE + "/follow_recommend_user_list.php";
    }

    /**
     * 黑名单
     * @param host
     * @return
     */
    public String GET_DENIAL_LIST(String host) {
        return BASE_URL_HEAD + host + MODULE + "/get_denial_list.php";
    }

    /**
     * 访问好友列表
     * @param host
     * @return
     */
    public String GET_ACCESS_LIST(String host) {
        return BASE_URL_HEAD + host + MODULE + "/get_access_list.php";
    }

    /**
     * 随机打招呼
     * @param host
     * @return
     */
    public String GET_RANDSEND_USER(String host) {
        return BASE_URL_HEAD + host + MODULE + "/get_randsend_users.php";
    }

    /**
     * 设置备注名
     * @return
     */
    public String SET_USER_MEMO_NAME(String host) {
        return BASE_URL_HEAD + host + MODULE + "/set_user_memo_name.php";
    }

    /**
     * 解除好友关系
     * @return
     */
    public String RELIEVE_USER_FRIENDLY(String host) {
        return BASE_URL_HEAD + host + MODULE + "/relieve_user_friendly.php";
    }

    /**
     * 推荐用户
     */
    public String GET_RECOMMEND(String host) {
        // Path is "get_recommend_user_list.php", not the shorter method name.
        return BASE_URL_HEAD + host + MODULE + "/get_recommend_user_list.php";
    }

}
