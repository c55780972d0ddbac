/*
 * Holds process-wide static state and fixed values: the signed-in user's fields, call and gift
 * mode keys, payment options, sex codes and a key string. It also has a helper that styles a
 * WheelPicker with the app's colours, texts and size. Most fields are non-final statics, so any
 * code can overwrite them, and they are shared by everything in the process. Three user fields are
 * copied from UserSession once, when the class is first loaded, and do not follow later changes to
 * the session unless they are reassigned.
 */
package com.lanlanix.youtan.common.constants;

import android.view.Gravity;

import cn.qqtheme.framework.picker.WheelPicker;
import cn.qqtheme.framework.widget.WheelView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.app.ui.activity.ShareUtil;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.personal.entity.Upgrade;
import com.lanlanix.youtan.personal.model.SysParamBean;
import com.lanlanix.youtan.utils.DimenUtil;

import java.util.ArrayList;

public class AppConstants {
    /**
     * These reads run during static initialisation, so they hold whatever UserSession returns at
     * the first use of this class; a user who logs in later is not reflected here automatically.
     */
    public static String SELF_SEX = UserSession.getUserSex();
    public static String SELF_ID = UserSession.getUserid();
    public static String SELF_PASSWORD = "";
    public static String SELF_HEAD_URL = UserSession.getSelfHeadpho();
    public static String SELF_NICKNAME = "";
    public static int AUTH_STATUS = 0;//0未认证，-1，失败，1，成功，2.认证中；
    public static boolean INVITATION = false;
    public static String INVITATION_CODE = "";
    public static String VISITOR_NAME = "";
    public static String VISITOR_HEAD = "";
    /**
     * The default of true applies when no "is_mi" entry exists; the cast assumes that the stored
     * value, if any, is a Boolean, and any other type would fail while the class is initialising.
     */
    public static boolean IS_MI = (boolean) ShareUtil.get(MiChatApplication.getContext(), "is_mi", true);//米聊与否
    public static Upgrade upgrade;
    public static final String LADY = "2";//女性
    public static final String MAN = "1";//男性
    public static final int ANIMATION_TYPE_SEND = 1;
    public static final int ANIMATION_TYPE_ACCEPT = 2;
    public static final String SYSTEM_SETTING = "systemsetting";//系统设置表
    public static final String WIFI_DOWNLOAD_SWITCH = "wifi_download_switch";//wifi下载开关
    public static String IMMODE_TYPE_AUDIO = "sound";//语音通话
    public static String IMMODE_TYPE_VIDEO = "video";//视频通话
    public static String IMMODE_TYPE_MESSAGE = "message";//聊天
    public static String IMMODE_TYPE_GIFT_SHOP = "store";//送礼
    /**
     * This is a single shared mutable list, so code that refills it should clear it first, or
     * entries from an earlier response remain.
     */
    public static ArrayList<String> pay_list = new ArrayList<>();//后台返回可用支付方式列表
    public static String IMMODE_TYPE_LINK = "link";//交换微信、。。。
    public static String IMMODE_TYPE_TREND = "trend";//趋势
    /**
     * Stays null until some code assigns it, so readers must handle null.
     */
    public static SysParamBean sysParamBean;
    public static String GIFTMODE_TYPE_MESSAGE = "message";//聊天送礼物
    public static String GIFTMODE_TYPE_CALL = "call";//通话送礼物
    public static String GIFTMODE_TYPE_GUARD = "guard";//守护送礼物
    public static String GIFTMODE_TYPE_STORE = "store";//商城购物
    public static final String KEY = "download_ID";
    public static final int FAST_PAY = 1;//极速支付
    public static final int FAST_VIP = 0;//极速VIP
    /**
     * RSA公钥
     */
    public static final String RSA = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnTfcMsx6f/PBCgHxU73C/FInS\nKzi5RTJJk1HX4DGOFl6vwlTRf2ON5kjzcq593PS/F9Ajc6lVg+3wrEYNizNUjjLN\nnDgSayhGU2IKRYCrb/+LvCxvYDU2h/aMDc2vy5HzwGGqpI5dC5kbielJbocNyMd6\nvWovg7un4OPlqLkFXQIDAQAB";
    /**
     * 添加客服在线
     */
    public static final String KEFU_ONLINE = "客服在线";
    /**
     * 客服的米聊账号
     */
    public static String KEFU_ONLINE_ACCOUTN = "100000";

    /**
     * 初始化选择器
     *
     * @param pickerView
     * @return
     */
    public static WheelPicker setPickerConfig(WheelPicker pickerView) {
        // Uses the application context rather than an Activity, so the colours and strings come
        // from the application's resources.
        MiChatApplication context = MiChatApplication.getContext();
        WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
        dividerConfig.setRatio(1.0F);
        dividerConfig.setColor(MiChatApplication.getContext().getResources().getColor(R.color.colorPrimary));
        pickerView.setDividerConfig(dividerConfig);
        pickerView.setTopLineColor(MiChatApplication.getContext().getResources().getColor(R.color.colorPrimary));
        pickerView.setTextColor(MiChatApplication.getContext().getResources().getColor(R.color.TextColorPrimary));
        pickerView.setSubmitTextColor(MiChatApplication.getContext().getResources().getColor(R.color.colorPrimary));
        pickerView.setPressedTextColor(MiChatApplication.getContext().getResources().getColor(R.color.colorPrimary_s));
        pickerView.setCancelTextColor(MiChatApplication.getContext().getResources().getColor(R.color.divider_color));
        pickerView.setGravity(Gravity.CENTER);
        pickerView.setCancelText(MiChatApplication.getContext().getText(R.string.cancel));
        pickerView.setSubmitText(MiChatApplication.getContext().getText(R.string.ok));
        // Sizes are given in dp and converted to pixels for the current screen density: 8 dp of
        // padding and a 300 by 225 dp dialog.
        pickerView.setPadding(DimenUtil.dp2px(context, 8));
        pickerView.setSize(DimenUtil.dp2px(context, 300), DimenUtil.dp2px(context, 225));
        pickerView.setCanceledOnTouchOutside(true);
        // Returns the same instance it was given, after changing it, so the call can be chained or
        // its result ignored.
        return pickerView;
    }

}
