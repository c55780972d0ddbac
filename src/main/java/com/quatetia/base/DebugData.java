/*
 * Supplies fixed UI data: tab icons and titles, profile menu rows, form rows, account-removal
 * reasons, emoji lists, and a randomly picked phrase or tag. Every method builds a new list or
 * array on each call. It also exposes the stored user credentials and login state, which are read
 * from SharedPreferencesUtil once, when the class is first initialized. isLogin and getUserInfo
 * both read the same "user_info" entry, so isLogin is true exactly when getUserInfo would try to
 * parse something.
 */
package com.quatetia.base;

import com.quatetia.entity.MeItem;
import com.quatetia.entity.SelectState;
import com.quatetia.entity.UiItem;
import com.quatetia.entity.UserInfo;
import com.quatetia.utils.LogUtils;
import com.quatetia.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.lanlanix.youtan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 静态数据源
 */
public class DebugData {

    public static final String RSA = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnTfcMsx6f/PBCgHxU73C/FInS\n" +
            "Kzi5RTJJk1HX4DGOFl6vwlTRf2ON5kjzcq593PS/F9Ajc6lVg+3wrEYNizNUjjLN\n" +
            "nDgSayhGU2IKRYCrb/+LvCxvYDU2h/aMDc2vy5HzwGGqpI5dC5kbielJbocNyMd6\n" +
            "vWovg7un4OPlqLkFXQIDAQAB";

    /**
     * These statics are assigned once, in declaration order, when the class is initialized, so
     * later writes to the preferences are not seen until some code reassigns them. Each cast to
     * String throws ClassCastException if the stored value has another type.
     */
    public static String USER_PASSWORD = (String) SharedPreferencesUtil.getData("user_password","");
    public static String USER_ID = (String) SharedPreferencesUtil.getData("user_uuid","");
    public static String USER_PIC = (String) SharedPreferencesUtil.getData("user_pic","");
    public static String USER_UDID = (String) SharedPreferencesUtil.getData("user_udid","");
    /**
     * It is computed after the four fields above by calling isLogin, so it holds the login state
     * at class initialization, not a live value.
     */
    public static boolean IS_LOGIN = DebugData.isLogin();

    /**
     * 是否登录
     */
    public static boolean isLogin(){

        // Login is judged only by whether the stored user JSON is non-empty; its content is not
        // parsed or checked here.
        String jsonUserInfo = (String) SharedPreferencesUtil.getData("user_info", "");

        if (jsonUserInfo.isEmpty()){
            return false;
        }else {
            return true;
        }
    }

    /**
     * 获取用户信息
     */
    public static UserInfo getUserInfo() {
        // This reads the same key that isLogin checks, so when isLogin is false this method
        // returns null.
        String jsonUserInfo = (String) SharedPreferencesUtil.getData("user_info", "");
        // The whole stored JSON is logged at error level on every call.
        LogUtils.e("当前用户："+jsonUserInfo);
        if (!jsonUserInfo.isEmpty()) {
            // A new Gson instance is made per call, and malformed JSON makes fromJson throw
            // JsonSyntaxException to the caller.
            return new Gson().fromJson(jsonUserInfo,UserInfo.class);
        } else {
            // Callers must handle null when no user JSON is stored.
            return null;
        }
    }

    //底部图标
    public static Integer iconRes(int position){
        // Valid positions are 0 to 3, matching titleRes; any other value throws
        // ArrayIndexOutOfBoundsException.
        Integer[] data = {
                R.drawable.debug_tab_select_1,
                R.drawable.debug_tab_select_2,
                R.drawable.debug_tab_select_3,
                R.drawable.debug_tab_select_4
        };
        return data[position];
    }

    //底部标题
    public static String titleRes(int position){
        // This array is index-aligned with iconRes, so position 2 gives the third title and
        // debug_tab_select_3.
        String[] data = {
                "首页",
                "话题",
                "消息",
                "我的"
        };
        return data[position];
    }

    //个人中心图标
    public static List<MeItem> meIconTitle(){
        // The nine entries are in display order. The privacy-policy and SDK-notice rows share the
        // debug_item_6 icon, so positions 5 and 6 differ only by title.
        List<MeItem> data = new ArrayList<>();
        data.add(new MeItem("我的动态", R.mipmap.debug_item_1));
        data.add(new MeItem("基本资料", R.mipmap.debug_item_2));
        data.add(new MeItem("意见反馈", R.mipmap.debug_item_3));
        data.add(new MeItem("注销账号", R.mipmap.debug_item_4));
        data.add(new MeItem("服务协议", R.mipmap.debug_item_5));
        data.add(new MeItem("隐私政策", R.mipmap.debug_item_6));
        data.add(new MeItem("第三方SDK使用说明", R.mipmap.debug_item_6));
        data.add(new MeItem("退出登录", R.mipmap.debug_item_7));
        data.add(new MeItem("退出平台", R.mipmap.debug_item_8));
        return data;
    }

    //首页标题
    public static List<String> getHomeFragmentTitleList(){
        List<String> titleList = new ArrayList<>();
        titleList.add("热门");
        titleList.add("推荐");
        titleList.add("动态");
        return titleList;
    }

    //RecyclerView图文混排模拟数据
    public static List<String> getRecyclerTestData() {
        // These are the same first nine emoji as getEmilioData, in the same order.
        List<String> titles = new ArrayList<>();
        titles.add("😀");
        titles.add("😄");
        titles.add("😁");
        titles.add("😅");
        titles.add("😂");
        titles.add("😉");
        titles.add("😊");
        titles.add("😑");
        titles.add("😒");
        return titles;
    }

    /**
     * 用户资料
     */
    public static List<UiItem> getUserInfoData() {

        // There are six rows in fixed order, each with a label, a placeholder hint and an empty
        // third argument.
        List<UiItem> titles = new ArrayList<>();
        titles.add(new UiItem("昵称","请输入昵称", ""));
        titles.add(new UiItem("生日","请选择生日", ""));
        titles.add(new UiItem("城市","请选择城市", ""));
        titles.add(new UiItem("职业","请输入职业", ""));
        titles.add(new UiItem("学历","请选择学历", ""));
        titles.add(new UiItem("个性签名","请输入个性签名", ""));
        return titles;
    }

    /**
     * 注销账户
     */
    public static List<SelectState> getRemoveAccountData() {
        List<SelectState> titles = new ArrayList<>();
        // Only the first reason starts selected, so a fresh list always has exactly one chosen
        // item.
        titles.add(new SelectState("不适合我的年龄" ,true));
        titles.add(new SelectState("功能不吸引我",false));
        titles.add(new SelectState("没人理我",false));
        titles.add(new SelectState("找不到聊得来的",false));
        titles.add(new SelectState("用户素质不高",false));
        titles.add(new SelectState("没有交友需求",false));
        return titles;
    }

    /**
     * 随机话题
     */
    public static String getRandomSta() {
        List<String> titles = new ArrayList<>();
        titles.add("你的照片的眼神电到我了，我现在身负重伤");
        titles.add("你好，对你的印象挺好的能认识一下吗");
        titles.add("你知道你有什么特点吗");
        // nextInt(3) yields 0, 1 or 2, matching the three entries. A phrase added without raising
        // the bound is never picked, and shrinking the list below three entries makes get throw
        // IndexOutOfBoundsException.
        int random = new Random().nextInt(3);
        return titles.get(random);
    }

    /**
     * 随机标签
     */
    public static String getRandomTag() {
        List<String> titles = new ArrayList<>();
        titles.add("生活碎片");
        titles.add("情感流露");
        titles.add("美好生活");
        titles.add("点点滴滴");
        // The bound of 4 equals the list size, so each tag is equally likely; for example, a
        // random value of 3 returns the fourth tag.
        int random = new Random().nextInt(4);
        return titles.get(random);
    }

    //表情数据
    public static List<String> getEmilioData() {
        // The list holds 23 emoji followed by two blank entries, 25 items in all, so callers that
        // index by position meet the blanks at 23 and 24.
        List<String> titles = new ArrayList<>();
        titles.add("😀");
        titles.add("😄");
        titles.add("😁");
        titles.add("😅");
        titles.add("😂");
        titles.add("😉");
        titles.add("😊");
        titles.add("😑");
        titles.add("😒");
        titles.add("😌");
        titles.add("😙");
        titles.add("🤪");
        titles.add("😝");
        titles.add("😜");
        titles.add("😓");
        titles.add("🤤");
        titles.add("😪");
        titles.add("😥");
        titles.add("😱");
        titles.add("😬");
        titles.add("🤢");
        titles.add("🤩");
        titles.add("😵");
        titles.add("");
        titles.add("");
        return titles;
    }
}
