package com.lanlanix.youtan.login.service;

import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.login.entity.UploadPicture;
import com.lanlanix.youtan.personal.model.PersonalInfo;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.PhoneUtil;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;

public class IMLoginService {

    private static final String TAG = "IMLoginService";
    private IMLoginService() {
    }

    /**
     * 登录IM
     * @param userId
     * @param userSig
     * @param callBack
     */
    public static void loginIm(String userId, String userSig, TIMCallBack callBack) {
        // Returns without calling back when either value is null, so the callback never fires and
        // a caller waiting on it waits forever. Empty strings still go through to login.
        if (null == userId || null == userSig) {
            return;
        }
        TIMManager.getInstance().login(userId, userSig, callBack);
    }

    /**
     * 登出IM
     *
     * @param callBack
     */
    public static void logout(TIMCallBack callBack) {
        // Logs out with no local check; the callback reports the result.
        TIMManager.getInstance().logout(callBack);
    }


    /**
     * Shared by every register overload, so all of them send the same device identifiers with sex
     * and password.
     */
    public static PersonalInfo buildRegisterPersonalInfo(String sex, String password) {
        PersonalInfo info = new PersonalInfo();
        info.udid = PhoneUtil.getUUIDMD5();   // 设备唯一标识
        info.imei = PhoneUtil.getIMEI();   // imei
        info.imsi = PhoneUtil.getIMSI();   // imsi
        info.deviceId = PhoneUtil.getAndroidID();    // mobile device Id
        info.mac = PhoneUtil.getAdresseMAC();  // mobile device network mac address
        info.sex = sex;       // 用户性别
        info.pwd = password;  // 密码
        return info;
    }

    /**
     * 用户注册
     * @param mobile           手机号
     * @param headPho          头像
     * @param sex              性别
     * @param password         密码
     * @param weixinAccount    微信账号
     * @param qqAccount        QQ账号
     * @param weiboAccount     微博账号
     * @param callback         回调
     */
    public static void userRegister(String mobile,
                             UploadPicture headPho, String sex, String password, String weixinAccount,
                             String qqAccount, String weiboAccount, final ReqCallback<PersonalInfo> callback) {
        // Same flow as the overload without mobile, but passes mobile on to UserService.
        PersonalInfo info = buildRegisterPersonalInfo(sex, password);
        UserService service = new UserService();
        service.userQuickRegister(mobile, info, headPho, weixinAccount, qqAccount, weiboAccount, callback);
    }

    /**
     * 用户注册（V2版本）
     * @param mobile           手机号
     * @param headPho          头像
     * @param sex              性别
     * @param password         密码
     * @param weixinAccount    微信账号
     * @param qqAccount        QQ账号
     * @param weiboAccount     微博账号
     * @param callback         回调
     */
    public static void userRegisterV2(String mobile,
                                    UploadPicture headPho, String sex, String password, String weixinAccount,
                                    String qqAccount, String weiboAccount, final ReqCallback<String> callback) {
        // Calls userQuickRegisterV2, and its callback gets a String instead of a PersonalInfo.
        PersonalInfo info = buildRegisterPersonalInfo(sex, password);
        UserService service = new UserService();
        service.userQuickRegisterV2(mobile, info, headPho, weixinAccount, qqAccount, weiboAccount, callback);
    }

    /**
     * 用户注册
     * @param headPho          头像
     * @param sex              性别
     * @param password         密码
     * @param weixinAccount    微信账号
     * @param qqAccount        QQ账号
     * @param weiboAccount     微博账号
     * @param callback         回调
     */
    public static void userRegister(UploadPicture headPho,
                                    String sex, String password, String weixinAccount, String qqAccount,
                                    String weiboAccount, final ReqCallback<PersonalInfo> callback) {
        // Overload without a mobile number, for registering with a third-party account only.
        PersonalInfo info = buildRegisterPersonalInfo(sex, password);
        UserService service = new UserService();
        service.userQuickRegister(info, headPho, weixinAccount, qqAccount, weiboAccount, callback);
    }

}
