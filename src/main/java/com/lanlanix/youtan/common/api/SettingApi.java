package com.lanlanix.youtan.common.api;

import static com.lanlanix.youtan.common.api.HttpApi.BASE_URL;
import static com.lanlanix.youtan.common.api.HttpApi.BASE_URL_HEAD;

public class SettingApi {

    /**
     * Created eagerly at class initialization, and getInstance returns it.
     */
    private static SettingApi settingApi = new SettingApi();

    public static SettingApi getInstance() {
        if (settingApi == null) {
            settingApi = new SettingApi();
        }
        return settingApi;
    }

    private String MODULE = "/setting";

    /**
     * 获取APP Setting 信心
     */
    public String GET_SYS_PARAM(String host) {
        return BASE_URL_HEAD + host + MODULE + "/get_sys_param.php";
    }

    /**
     * 获取大厅Setting 信息
     */
    public String GET_HALL_PARAM(String host){
        return BASE_URL_HEAD + host + MODULE + "/get_hall_param.php";
    }

    /**
     * 获取消息Setting 信息
     */
    public String GET_MESSAGE_PARAM(String host){
        return BASE_URL_HEAD + host + MODULE + "/get_message_param.php";
    }

    /**
     * 获取我的Setting 信息
     */
    public String GET_MYPAM(String host){
        return BASE_URL_HEAD + host + MODULE + "/get_my_param.php";
    }


    /**
     * app 通知
     * @param host
     * @return
     */
    public String GET_SYS_NOTICE_INFO(String host){
        return BASE_URL_HEAD + host + MODULE + "/get_sys_notice.php";
    }


    /**
     * 获取HOT_HEART 信息
     */
    public String GET_HOT_HEART_INFO(String host){
        return BASE_URL_HEAD + host + MODULE + "/get_activity_config.php";
    }


    /**
     * 获取金宅权益故事
     */
    public String GET_GHOUSE_INFO(String host){
        return BASE_URL_HEAD + host + "/gold_house/msg_config.php";
    }


    /**
     * 获取更新信息
     */
    public String UPGRADE_INFO(String host){
        return BASE_URL_HEAD + host + MODULE + "/get_upgrade_info.php";
    }

    /**
     * 获取Home Banner 广告
     * @return
     */
    public String GET_HOME_AD() {
        // Uses "/ad", not MODULE, and has no host parameter.
        return BASE_URL + "/ad/ad_banner.php";
    }

    public String GET_ALL_POPUP(String host){
        return BASE_URL_HEAD + host + MODULE + "/get_popup.php";
    }

    /**
     * 获取燃音的列表
     * @return
     */
    public String GET_SAY_LIST(String host){
        return BASE_URL_HEAD + host + MODULE + "/get_say_list.php";
    }
}
