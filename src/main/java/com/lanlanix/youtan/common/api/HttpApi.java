/*
 * Holds the app's fixed server URLs as static strings, plus nested groups of endpoint URLs for
 * each server module. The server host is read once, when the class is first initialized, from the
 * "sys_setting" preferences through SPUtil with a built-in default, and BASE_URL is formed from
 * it. Every other URL here is concatenated from BASE_URL. Top-level fields are set in the order
 * written, while each nested class fills its fields only when it is first used, taking BASE_URL as
 * it stands at that moment.
 */
package com.lanlanix.youtan.common.api;

import com.google.gson.Gson;
import com.lanlanix.youtan.utils.SPUtil;

import java.util.List;

/**
 * 全部的http请求放在这
 */

public class HttpApi {

    /**
     * Starts as false, the default for a static boolean that has no initializer.
     */
    public static boolean isDebug;//是否显示调试信息
    /**
     * Read once at class initialization: SPUtil is asked for KEY_CURRENTHOST under "sys_setting",
     * with "api.service.example" passed as the default. Storing a new host in preferences later
     * does not by itself change this field or any URL built from it.
     */
    public static String YUEPAOHOST = new SPUtil("sys_setting").getString(SPUtil.KEY_CURRENTHOST, "api.service.example");//正式服的地址
    /**
     * Must stay declared above BASE_URL, because static fields initialize in textual order and
     * moving it below would make BASE_URL start with "null".
     */
    public static String BASE_URL_HEAD = "https://";
    public static String DOWNLOAD_URL = "http://download.example";//下载地址
    public static String BASE_URL = BASE_URL_HEAD + YUEPAOHOST;
    public static String USER_INTRODUCTION = BASE_URL + "/protocol/user_agreement.php";//用户服务条款
    public static String USER_POLICY = BASE_URL + "/protocol/privacy_policy.php";//隐私政策
    public static String USE_SDK = BASE_URL + "/protocol/sdk_explain.php";//SDK说明
    public static String WITHDRAW_DEPOSIT = "web://" + BASE_URL + "/exchange/index.php";//提现
    public static String CUSTOM_URL = "web://" + BASE_URL + "/html/diy_phrase.php";//自定义语
    public static String GIFT_BASE = BASE_URL + "/img/gift_lable/";//礼物icon
    public static String INVITATION = "web://" + BASE_URL + "/clientpage/share.php";//邀请码
    public static String INVITATION_RULE = "web://" + BASE_URL + "/clientpage/share_rule.php";//提取收益规则
    public static String START_HELPER = "web://" + BASE_URL + "/clientpage/power_setting_helper_detail.php?type=start";//小帮手
    public static String START_HELPER_W = "web://" + BASE_URL + "/clientpage/power_setting_helper_detail.php?type=window";//小帮手 浮窗
    /**
     * Ends with "boy_user_id=" and no value, so callers must append the id before opening it.
     */
    public static String HAREM_CONFERRING = "web://" + BASE_URL + "/gstx/girl_html.php?boy_user_id=";//后宫协商
    public static String GSTX_BOY = "web://" + BASE_URL + "/gstx/boy_html.php";//歌声天下

    public static List<String> paseJsonHostList(String jsonStr){
        try {
            new Gson();
            return null;
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Like every nested class here, User sets its static URL fields on first access, so they
     * reflect BASE_URL at that time and do not follow later changes to it.
     */
    public static class User {
        private static String MODULE = "/user";
        /**
         * 获得用户自己的信息；
         */
        public static String GET_USERINFO_BYSELF = BASE_URL + MODULE + "/get_user_info_byself.php";
        public static String COMMITF = BASE_URL + MODULE + "/enter_chat.php";//进入爱聊

        /**
         * Uses "/feedback", not MODULE, though it is grouped under User.
         */
        public static String HELPFEED = BASE_URL + "/feedback/question_list.php";

        /**
         * Uses "/gstx" rather than the user module path.
         */
        public static String HONORSRECOMMEND = BASE_URL + "/gstx/recommend_user.php";//歌声天下首页头部
    }

    /**
     * These are the same settings endpoints that SettingApi builds for a caller-given host, but
     * here the host is fixed to BASE_URL.
     */
    public static class Setting {
        private static String MODULE = "/setting";
        /**
         * 获取APP Setting 信心
         */
        public static String GET_SYS_PARAM = BASE_URL + MODULE + "/get_sys_param.php";

        /**
         * 获取大厅Setting 信息
         */
        public static String GET_HALL_PARAM = BASE_URL + MODULE + "/get_hall_param.php";

        /**
         * 获取消息Setting 信息
         */
        public static String GET_MESSAGE_PARAM = BASE_URL + MODULE + "/get_message_param.php";

        /**
         * 获取我的Setting 信息
         */
        public static String GET_MYPAM = BASE_URL + MODULE + "/get_my_param.php";


        /**
         * 获取更新信息
         */
        public static String UPGRADE_INFO = BASE_URL + MODULE + "/get_upgrade_info.php";


    }

    public static class UserConfig {
        private static String MODULE = "/userconfig";

        /**
         * 获取用户配置
         */
        public static String GET_USER_CONFIG = BASE_URL + MODULE + "/get_user_config.php";

    }

    /**
     * The trends list URL matches what TrendsApi.GET_TRENDSLIST_BYUSER returns for the default
     * host.
     */
    public static class Trends {
        private static String MODULE = "/trends";

        /**
         * 获得用户动态列表
         */
        public static String GET_TRENDSLIST_BYUSER = BASE_URL + MODULE + "/get_trends_byuser.php";

    }

    public static class Gift {
        private static String MODULE = "/gift";

        /**
         * 获得礼物列表
         */
        public static String GET_GIFTS_LIST_BYMODE = BASE_URL + MODULE + "/get_gifts_list_bymode.php";
    }

    /**
     * The photo list URL matches what PhotoApi.GET_PHOTOLIST returns for the default host.
     */
    public static class Photo {
        private static String MODULE = "/photo";
        /**
         * 获得照片列表
         */
        public static String GET_PHOTOLIST = BASE_URL + MODULE + "/get_photo_list.php";

    }

    public static class File {
        private static final String MODULE = "/file";
        /**
         * Though final, this is not a compile-time constant because BASE_URL is not final, so it
         * is computed when File is first initialized, from BASE_URL at that moment. It equals
         * FileApi.UPLOAD called with the default host.
         */
        public static final String UPLOAD = HttpApi.BASE_URL + "/file/upload.php";
        public static final String QI_NIU_TOKEN = HttpApi.BASE_URL + "/file/get_upload_token.php";
        /**
         * The plain QI_NIU_ strings are compile-time constants, so the compiler copies them into
         * the code that uses them, and changing one requires recompiling that code.
         */
        public static final String QI_NIU_FILE_TYP = "file_type";
        public static final String QI_NIU_TYPE = "type";
        public static final String QI_NIU_UPLOAD = "upload";
        public static final String QI_NIU_IMG = "image";
        public static final String QI_NIU_HEAD = "head";
        public static final String QI_NIU_BLOG = "blog";
        public static final String QI_NIU_PHOTO = "photo";
        public static final String QI_NIU_FORM = "form";

        public static final String QI_NIU_AUDIO = "audio";
        public static final String QI_NIU_RECORD ="";
        public static final String QI_NIU_VIDEO = "video";
        public static final String QI_NIU_VIDEO_FILE ="";
    }

    public static class Speed {
        private static String MODULE="/telephone_pair";
        public static String SPEEDPPEOPLES=BASE_URL+MODULE+"/get_pair_user.php";//查询一夜配的状态
        public static String SPEEDSHOW=BASE_URL+MODULE+"/show_upload.php";//上传秀一下的语音视频
        public static String SSHOW=BASE_URL+MODULE+"/get_show.php";//获得用户的一夜配秀一下视频语音
        public static String BOYSTART=BASE_URL+MODULE+"/boy_approach.php";//男生开始一夜配
        public static String BOYSTOP=BASE_URL+MODULE+"/boy_exit.php";//男生关闭一夜配
        public static String BOYREJECT=BASE_URL+MODULE+"/hang_up.php";//男生拒接一夜配
        public static String SPEEDSWITCH=BASE_URL+MODULE+"/set_switch.php";//设置一夜配的开关
        public static String SPEEDACEPT=BASE_URL+MODULE+"/call_answer.php"; //女生接受一夜配拨打
        public static String SPEEDINFO=BASE_URL+MODULE+"/pair_history.php"; //获得登录用户的一夜配列表
    }
    /**
     * Holds the same URLs CallApi returns when given the default host, but fixed once Call is
     * initialized.
     */
    public static class Call {
        private static String MODULE="/call";
        public static String BEFOR_CALL_CHECK=BASE_URL+MODULE+"/user_check_call.php";//用户拨打电话前的验证；
        public static String GET_CALL_SYSTEM_TIPS=BASE_URL+MODULE+"/call_notice.php";//获得语音通话时的提示信息；
    }

    public static class GHouse {
        /**
         * Every GHouse URL is under "/gold_house", and SettingApi.GET_GHOUSE_INFO also points into
         * this path for a given host.
         */
        private static String MODULE="/gold_house";
        public static String GHLIST=BASE_URL+MODULE+"/gold_house_list.php";//金宅列表
        public static String GHPRODUCT=BASE_URL+MODULE+"/get_product.php";//金宅权益内容
        public static String GHSEND=BASE_URL+MODULE+"/add_house_blog.php";//发布金宅动态
        public static String GHTOBLACK=BASE_URL+MODULE+"/set_black_house.php";//小黑屋/取消小黑屋
        public static String GHBLACKGIRLS=BASE_URL+MODULE+"/get_black_house.php";//我的小黑屋列表
        public static String GHSET=BASE_URL+MODULE+"/set_house.php";//设置宅邸权政
        public static String GHBUY=BASE_URL+MODULE+"/buy_house.php";//购买金宅
        public static String GHINFO=BASE_URL+MODULE+"/get_house_info.php";//获取宅邸信息
        public static String GHDANYMIC=BASE_URL+MODULE+"/get_house_blog.php";//获取宅邸动态
        public static String GHGREETING=BASE_URL+MODULE+"/greeting.php";//宅邸打招呼
        public static String GHSENDGIFT=BASE_URL+MODULE+"/send_gift.php";//送金宅礼物
    }
    /**
     * 小视频
     */
    public static  class SVideo{
        private static String MODULE ="/short_video";
        public static String UPLOAD_VIDEO = BASE_URL + MODULE + "/add_short_video.php";//上传小视频
        /**
         * Uses "/new_year" instead of MODULE, unlike the other SVideo URLs.
         */
        public static String UPLOAD_SPRING_VIDEO = BASE_URL + "/new_year/add_video.php";//上传小视频（新年预热）
        public static String SV_LIST = BASE_URL + MODULE + "/user_video_list.php";//我的视频列表
        public static String SV_MAIN_LIST = BASE_URL + MODULE + "/video_list.php";//小视频主页
        public static String SV_PRISE = BASE_URL + MODULE + "/evaluation_video.php";//点赞用户视频
        public static String SV_DELETE = BASE_URL + MODULE + "/del_short_video.php";//删除视频
        public static String SV_GIRL_LIST = BASE_URL + MODULE + "/girl_video_list.php";//其他用户的视频列表
        public static String SV_ACCOSTED = BASE_URL + MODULE + "/say_hello.php";//搭讪
        public static String SV_ACCOSTED_LIST = BASE_URL + MODULE + "/girl_hello_list.php";//女神接受到的搭讪列表

    }

}
