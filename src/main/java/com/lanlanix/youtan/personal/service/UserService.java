/*
 * Wraps the app's backend HTTP endpoints as asynchronous form POSTs made through one shared
 * instance. Every method builds a form with the inherited addCommonParams or addFirstParams, adds
 * its own fields, and runs it through MichatOkHttpUtils. It then turns the StringCallback
 * onError/onResponse pair into ReqCallback onSuccess/onFail. Responses are either unwrapped with
 * parseResponseResult into an errno/content/data envelope or parsed by Gson straight into an
 * entity. The registration and device-login calls read the static phoneNo, code, userOldID and
 * oldPwd fields, which must be set before those calls. Several calls also write results into
 * SharedPreferences, local databases, UserSession or AppConstants.
 */
package com.lanlanix.youtan.personal.service;

import android.text.TextUtils;
import android.util.Log;

import cn.qqtheme.framework.util.LogUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.call.entity.SendCallCustomParam;
import com.lanlanix.youtan.common.api.CallApi;
import com.lanlanix.youtan.common.api.FriendApi;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.api.PhotoApi;
import com.lanlanix.youtan.common.api.TrendsApi;
import com.lanlanix.youtan.common.api.UserApi;
import com.lanlanix.youtan.common.api.UserConfigApi;
import com.lanlanix.youtan.common.base.BaseHttpService;
import com.lanlanix.youtan.common.base.ResponseResult;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.control.ILIVELoginService;
import com.lanlanix.youtan.common.http.MichatOkHttpUtils;
import com.lanlanix.youtan.common.http.builder.PostFormBuilder;
import com.lanlanix.youtan.common.http.callback.StringCallback;
import com.lanlanix.youtan.db.OtherUserInfoDB;
import com.lanlanix.youtan.douyin.entity.Accosted;
import com.lanlanix.youtan.douyin.entity.GHResult;
import com.lanlanix.youtan.douyin.entity.SResult;
import com.lanlanix.youtan.douyin.entity.SVList;
import com.lanlanix.youtan.douyin.entity.SVMyList;
import com.lanlanix.youtan.douyin.entity.SvGirlList;
import com.lanlanix.youtan.golden_house.entry.BlackList;
import com.lanlanix.youtan.golden_house.entry.HouseInfo;
import com.lanlanix.youtan.golden_house.entry.HouseItem;
import com.lanlanix.youtan.golden_house.entry.HouseList;
import com.lanlanix.youtan.golden_house.entry.HouseProduct;
import com.lanlanix.youtan.home.entity.FriendInfo;
import com.lanlanix.youtan.home.entity.GuardDetailInfo;
import com.lanlanix.youtan.home.entity.HonorsRecommend;
import com.lanlanix.youtan.home.entity.JoinColdPlace;
import com.lanlanix.youtan.home.entity.ManHonorsBean;
import com.lanlanix.youtan.home.entity.MedalInfoBean;
import com.lanlanix.youtan.home.entity.MedalInfoManBean;
import com.lanlanix.youtan.home.entity.MyPhotoBean;
import com.lanlanix.youtan.home.entity.OtherUserInfoHonors;
import com.lanlanix.youtan.home.entity.ReflectBean;
import com.lanlanix.youtan.home.entity.ReflectHistoryBean;
import com.lanlanix.youtan.home.entity.ReflectResultBean;
import com.lanlanix.youtan.home.entity.SearchResultBean;
import com.lanlanix.youtan.home.entity.SelectConcubinageBean;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.login.entity.IdBean;
import com.lanlanix.youtan.login.entity.UploadPicture;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.new_login.enity.SyLoginResultBean;
import com.lanlanix.youtan.new_message_db.ConversionDB;
import com.lanlanix.youtan.personal.entity.AddPhotoCallbackBean;
import com.lanlanix.youtan.personal.entity.AddTrendCallbackBean;
import com.lanlanix.youtan.personal.entity.AllListInfo;
import com.lanlanix.youtan.personal.entity.AuthStatusBean;
import com.lanlanix.youtan.personal.entity.InterfaceVisitBean;
import com.lanlanix.youtan.personal.entity.UserConfigInfo;
import com.lanlanix.youtan.personal.model.AccessListReqParam;
import com.lanlanix.youtan.personal.model.EquipmentInfo;
import com.lanlanix.youtan.personal.model.HelpFeedBean;
import com.lanlanix.youtan.personal.model.MyUserInfoForSelfModel;
import com.lanlanix.youtan.personal.model.PersonalInfo;
import com.lanlanix.youtan.personal.model.PersonalListBean;
import com.lanlanix.youtan.personal.model.PhotoModel;
import com.lanlanix.youtan.personal.model.QiniuUploadParams;
import com.lanlanix.youtan.personal.model.TrendsModel;
import com.lanlanix.youtan.speed_call.entity.SpeedAccept;
import com.lanlanix.youtan.speed_call.entity.SpeedInfo;
import com.lanlanix.youtan.speed_call.entity.SpeedShow;
import com.lanlanix.youtan.speed_call.entity.Speedpeoples;
import com.lanlanix.youtan.utils.FileUtil;
import com.lanlanix.youtan.utils.MD5Utils;
import com.lanlanix.youtan.utils.NetworkUtil;
import com.lanlanix.youtan.utils.PhoneUtil;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.mm.framework.klog.KLog;
import com.tencent.TIMManager;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供调用后台接口的公共方法
 *
 * 该Service只提供对服务器访问的网络请求方法，为单例模式
 */
public class UserService extends BaseHttpService {

    /**
     * The shared instance. getInstance creates it lazily; because the field is public it can also
     * be read or replaced directly.
     */
    public static UserService userService;

    /**
     * Creates the instance on the first call and returns the same object on every later call, so
     * all callers share the inherited gson and request helpers.
     */
    public static UserService getInstance() {
        if (null == userService) {
            userService = new UserService();
        }
        return userService;
    }

    /**
     * 验证QQ/微信登录是否为老用户
     *
     * @param openId
     *            openid
     * @param type
     *            登录类型
     * @param callback
     *            回调
     */
    public void checkQQ_WX_IsOldUser(String openId, final String type, final ReqCallback<String> callback) {
        // Posts openid and the login type to the WeChat/QQ login-check endpoint on
        // MiChatApplication.HOST. The raw response body goes to the caller unparsed, so the caller
        // decides whether the user is new or returning.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().GET_WX_QQ_LONGIN_CHECK(MiChatApplication.HOST))
                .addParams("openid", openId).addParams("type", type).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        // Transport failures are reported with code -1 and the exception text.
                        // Most methods in this class follow the same convention for onError.
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        // This try only wraps the caller's onSuccess. An exception thrown by the
                        // caller is printed and is not turned into onFail.
                        try {

                            callback.onSuccess(response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 提交用户资料
     * 
     * @param toUserId
     * @param callback
     */
    public void commitUser(final String toUserId, final ReqCallback<SResult> callback) {
        // Targets the HttpApi.User.COMMITF constant directly instead of a UserApi getter built
        // from the host, and sends only to_user_id besides the common parameters.
        addCommonParams(MichatOkHttpUtils.post(), HttpApi.User.COMMITF).addParams("to_user_id", toUserId).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        // Parses with the inherited gson and has no try block. A malformed body
                        // therefore throws out of this handler and does not reach onFail.
                        final SResult result = gson.fromJson(response, SResult.class);
                        callback.onSuccess(result);
                    }
                });

    }

    /**
     * Verification code from the phone flow. The registration methods read it as the "code" form
     * field, so it must hold the current code before they run.
     */
    public static String code = "";
    /**
     * Phone number read by the registration methods. The V2 registration sends it as both "phone"
     * and "mobile"; the other overloads send it as "mobile".
     */
    public static String phoneNo = "";
    /**
     * Password that pairs with userOldID. getUserid and getUseridV2 send it as pwd once and then
     * reset it to empty.
     */
    public static String oldPwd = "";
    /**
     * When non-empty, replaces the saved account id for the next getUserid or getUseridV2 call
     * only. Both methods clear it after reading, so a second call falls back to the credentials
     * stored in preferences.
     */
    public static String userOldID = "";

    /***
     * 获得内测反馈
     * 
     * @param callback
     */
    public void reflectData(String productId, final ReqCallback<ReflectBean> callback) {
        // Posts product_id to the feedback endpoint. The whole body becomes a ReflectBean without
        // any errno check, so the caller must inspect the bean.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().GET_REFLECT()).addParams("product_id", productId)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        // Uses a fresh Gson rather than the inherited one and has no try block. A
                        // body that cannot be parsed throws here instead of calling onFail.
                        ReflectBean reflectBean = new Gson().fromJson(response, ReflectBean.class);
                        callback.onSuccess(reflectBean);
                    }
                });
    }

    /***
     * 上传内测反馈表单
     * 
     * @param callback
     */
    public void upReflect(String productId, String openID, String realName, String account, String mode,
            final ReqCallback<ReflectResultBean> callback) {
        // Submits the feedback form: product_id, mode, open_id, real_name and account, all passed
        // through exactly as the caller supplied them.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().UP_REFLECT()).addParams("product_id", productId)

                .addParams("mode", mode).addParams("open_id", openID).addParams("real_name", realName)
                .addParams("account", account).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {

                            // The body is parsed in full. Success is decided by comparing errno as
                            // a string, so only the exact value "0" counts; "00" or a numeric 0
                            // rendered differently would fail.
                            ReflectResultBean reflectBean = new Gson().fromJson(response, ReflectResultBean.class);
                            if ("0".equals(reflectBean.getErrno())) {
                                callback.onSuccess(reflectBean);
                            } else {
                                // On a non-"0" errno the failure code is always -1, and the
                                // server's content text becomes the message; the server's own
                                // errno is not forwarded.
                                callback.onFail(-1, reflectBean.getContent());
                            }

                        } catch (Exception e) {
                            // A parse failure is only printed, and neither onSuccess nor onFail
                            // runs for this request.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /***
     * 加入冷宫
     * 
     * @param user_id
     * @param callback
     */
    public void joinCold(String user_id, final ReqCallback<JoinColdPlace> callback) {
        // Posts the target user_id to the cold-place endpoint and logs both the error and the raw
        // response under the "joincold" tag.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().JOIN_COLD(MiChatApplication.HOST))

                .addParams("user_id", user_id).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                        Log.i("joincold", e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            Log.i("joincold", response);
                            // Parses the body directly into JoinColdPlace without checking errno.
                            // Any parse exception reaches the caller as onFail(-1, message).
                            JoinColdPlace joinColdPlace = new Gson().fromJson(response, JoinColdPlace.class);
                            callback.onSuccess(joinColdPlace);
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /***
     * 内测反馈历史
     * 
     * @param callback
     */
    public void ReflectHistory(int page, final ReqCallback<ReflectHistoryBean> callback) {
        // The page number is turned into a string by concatenation, so page 2 is sent as "2". The
        // parsed history bean is handed over without an errno check.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().REFLECT_HISTORY()).addParams("page", page + "")
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            ReflectHistoryBean reflectBean = new Gson().fromJson(response, ReflectHistoryBean.class);
                            callback.onSuccess(reflectBean);

                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 用户快速注册接口
     * 
     * @param invitationCode
     *            邀请码
     * @param personalInfo
     *            用户信息
     * @param uploadPicture
     *            头像及昵称
     * @param bdstr
     *            位置
     * @param lat
     *            纬度
     * @param lng
     *            经度
     * @param callback
     *            回调
     */
    public void userQuickRegisterV2(String invitationCode, PersonalInfo personalInfo, UploadPicture uploadPicture,
            String bdstr, String lat, String lng, final ReqCallback<String> callback) {
        // Device-id fallback. The condition holds only when udid, mac, imei and imsi are all
        // empty; if any of them has a value, the existing udid is kept, even when it is empty.
        if (StringUtil.isEmpty(personalInfo.udid) && StringUtil.isEmpty(personalInfo.mac)
                && StringUtil.isEmpty(personalInfo.imei) && StringUtil.isEmpty(personalInfo.imsi)
                && StringUtil.isEmpty(personalInfo.udid)) {
            // Lookup order for the fallback id: the value stored on external storage via FileUtil
            // comes first, then the "UDID" key in the "systemsetting" preferences. A new id is
            // generated only when both are empty.
            String UDIDstr;
            // 获取本地存储的udid
            SPUtil systemSetSp = new SPUtil("systemsetting");
            // 判断是否已经获取udid
            if (StringUtil.isEmpty(FileUtil.readFileBySD())) {

                if (StringUtil.isEmpty(systemSetSp.getString("UDID"))) {

                    // 重新生成一个uuid
                    String random = StringUtil.getStringRandom(12);
                    // A new id is a fixed prefix followed by 12 random characters from
                    // StringUtil.getStringRandom. It is written to both storage locations so later
                    // calls, including getUserid, reuse it instead of generating another.
                    UDIDstr = "8B8B8B8B-8B8B-8B8B-8B8B-" + random;
                    FileUtil.writeFileToSD(UDIDstr);
                    SPUtil sPutil = new SPUtil("systemsetting");
                    sPutil.put("UDID", UDIDstr);
                } else {
                    // The preferences have an id but the storage file does not. The preference
                    // value is used as is, and the file is not rewritten here.
                    UDIDstr = systemSetSp.getString("UDID");
                }
            } else {
                UDIDstr = FileUtil.readFileBySD();
            }
            // The chosen id is written back into the caller's PersonalInfo, so the caller's object
            // now carries it after this call.
            personalInfo.udid = UDIDstr;

        }

        // Empty device fields are replaced with "" so no form value is null. For example, a null
        // imei becomes "" and the sign plaintext then contains "imei=&num=...".
        if (StringUtil.isEmpty(personalInfo.imei)) {
            personalInfo.imei = "";
        }
        if (StringUtil.isEmpty(personalInfo.mac)) {
            personalInfo.mac = "";
        }
        if (StringUtil.isEmpty(personalInfo.imsi)) {
            personalInfo.imsi = "";
        }
        // The location text and coordinates are normalized the same way, so a missing position is
        // sent as empty strings rather than null.
        if (StringUtil.isEmpty(bdstr)) {
            bdstr = "";
        }
        if (StringUtil.isEmpty(lat)) {
            lat = "";
        }
        if (StringUtil.isEmpty(lng)) {
            lng = "";
        }
        // At least one uploaded picture is required. With an empty list the method returns before
        // sending anything and calls neither callback, so callers must check the list first.
        if (uploadPicture.getData().size() <= 0) {
            return;
        }

        // Sign plaintext: the udid, the imei and a random num in [1000, 2000) rendered as a
        // double. For example, udid "ABC", imei "" and Math.random() = 0.25 give
        // "udid=ABC&imei=&num=1250.0". The random part makes every call sign a different string.
        String desStr = "udid=" + personalInfo.udid + "&imei=" + personalInfo.imei + "&num="
                + (1000 + Math.random() * 1000);
        // The plaintext is the fallback value: if encryption throws, the unencrypted string is
        // sent as sign.
        String sign = desStr;
        String priKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnTfcMsx6f/PBCgHxU73C/FInS\n"
                + "Kzi5RTJJk1HX4DGOFl6vwlTRf2ON5kjzcq593PS/F9Ajc6lVg+3wrEYNizNUjjLN\n"
                + "nDgSayhGU2IKRYCrb/+LvCxvYDU2h/aMDc2vy5HzwGGqpI5dC5kbielJbocNyMd6\n"
                + "vWovg7un4OPlqLkFXQIDAQAB";
        try {
            // Encrypts the plaintext with the key that MD5Utils.getPublicKey builds from the
            // embedded key string. If either step throws, the exception is printed and the request
            // is still sent.
            sign = MD5Utils.encrypt(desStr, MD5Utils.getPublicKey(priKey));
        } catch (Exception e) {

            e.printStackTrace();
        }

        // Phone-bind registration through addCommonParams. It sends type "phone", the static
        // phoneNo as phone and mobile, the static code, and the first picture's large, small and
        // middle URLs with the upload's name as nickname.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().USER_REG_BIND(MiChatApplication.HOST))

                .addParams("type", "phone").addParams("phone", phoneNo)

                .addParams("userinfo", "asdfasdfkakdlsfakldsfklasdfasdfasdf").addParams("udid", personalInfo.udid)
                .addParams("imei", personalInfo.imei).addParams("sign", sign).addParams("mac", personalInfo.mac)
                .addParams("imsi", personalInfo.imsi).addParams("deviceId", personalInfo.deviceId)
                .addParams("sex", personalInfo.sex).addParams("mobile", phoneNo).addParams("code", code)
                .addParams("headpho", uploadPicture.getData().get(0).getLarge_url())

                .addParams("smallheadpho", uploadPicture.getData().get(0).getSmall_url())
                .addParams("midleheadpho", uploadPicture.getData().get(0).getMidle_url())
                .addParams("nickname", uploadPicture.getName())

                .addParams("location", bdstr).addParams("latitude", lat).addParams("longitude", lng)

                .addParams("invitation_code", invitationCode).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        try {
                            // Parses the envelope inside the try, so malformed JSON is reported as
                            // onFail(-1, message) rather than thrown.
                            ResponseResult result = parseResponseResult(response);
                            if (result.isSuccess()) {

                                // On success only the envelope's content string is returned, not
                                // the data element.
                                callback.onSuccess(result.getContent());

                            } else {
                                // On failure the server's errno and content are passed through
                                // unchanged.
                                callback.onFail(result.getErrno(), result.getContent());
                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 用户快速注册，返回注册后的用户信息
     *
     * @param invitationCode
     * @param personalInfo
     * @param uploadPicture
     * @param bdstr
     * @param lat
     * @param lng
     * @param callback
     */
    public void userQuickRegister(String invitationCode,final PersonalInfo personalInfo, final UploadPicture uploadPicture,
            String bdstr, String lat, String lng, final ReqCallback<PersonalInfo> callback) {
        // Same device-id fallback as userQuickRegisterV2. A generated id is shared through the
        // storage file and preferences with every other method that uses this fallback.
        if (StringUtil.isEmpty(personalInfo.udid) && StringUtil.isEmpty(personalInfo.mac)
                && StringUtil.isEmpty(personalInfo.imei) && StringUtil.isEmpty(personalInfo.imsi)
                && StringUtil.isEmpty(personalInfo.udid)) {
            String UDIDstr;
            // 获取本地存储的udid
            SPUtil systemSetSp = new SPUtil("systemsetting");
            // 判断是否已经获取udid
            if (StringUtil.isEmpty(FileUtil.readFileBySD())) {

                if (StringUtil.isEmpty(systemSetSp.getString("UDID"))) {

                    // 重新生成一个uuid
                    String random = StringUtil.getStringRandom(12);
                    UDIDstr = "8B8B8B8B-8B8B-8B8B-8B8B-" + random;
                    FileUtil.writeFileToSD(UDIDstr);
                    SPUtil sPutil = new SPUtil("systemsetting");
                    sPutil.put("UDID", UDIDstr);
                } else {
                    UDIDstr = systemSetSp.getString("UDID");
                }
            } else {
                UDIDstr = FileUtil.readFileBySD();
            }
            // The chosen id is written back into the caller's PersonalInfo, which this overload
            // declares final because the response handler does not read it.
            personalInfo.udid = UDIDstr;

        }

        // Empty identifiers become "" before they are used in the sign plaintext and the form, so
        // no field is sent as null.
        if (StringUtil.isEmpty(personalInfo.imei)) {
            personalInfo.imei = "";
        }
        if (StringUtil.isEmpty(personalInfo.mac)) {
            personalInfo.mac = "";
        }
        if (StringUtil.isEmpty(personalInfo.imsi)) {
            personalInfo.imsi = "";
        }
        if (StringUtil.isEmpty(bdstr)) {
            bdstr = "";
        }
        if (StringUtil.isEmpty(lat)) {
            lat = "";
        }
        if (StringUtil.isEmpty(lng)) {
            lng = "";
        }
        // With no uploaded picture the method returns silently and neither callback fires.
        if (uploadPicture.getData().size() <= 0) {
            return;
        }

        // Same sign plaintext as the V2 method: udid, imei and a random num in [1000, 2000). For
        // example, a random value of 0.5 yields "num=1500.0".
        String desStr = "udid=" + personalInfo.udid + "&imei=" + personalInfo.imei + "&num="
                + (1000 + Math.random() * 1000);
        String sign = desStr;
        String priKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnTfcMsx6f/PBCgHxU73C/FInS\n"
                + "Kzi5RTJJk1HX4DGOFl6vwlTRf2ON5kjzcq593PS/F9Ajc6lVg+3wrEYNizNUjjLN\n"
                + "nDgSayhGU2IKRYCrb/+LvCxvYDU2h/aMDc2vy5HzwGGqpI5dC5kbielJbocNyMd6\n"
                + "vWovg7un4OPlqLkFXQIDAQAB";
        try {
            // If key loading or encryption throws, sign stays equal to the plaintext and the
            // request goes out anyway.
            sign = MD5Utils.encrypt(desStr, MD5Utils.getPublicKey(priKey));
        } catch (Exception e) {

            e.printStackTrace();
        }
        // Uses addFirstParams and the USER_REGISTER endpoint instead of addCommonParams and
        // USER_REG_BIND. It adds pwd from personalInfo and omits the type and phone fields that
        // the V2 bind sends.
        addFirstParams(MichatOkHttpUtils.post(), UserApi.getInstance().USER_REGISTER(MiChatApplication.HOST))
                .addParams("userinfo", "asdfasdfkakdlsfakldsfklasdfasdfasdf").addParams("udid", personalInfo.udid)
                .addParams("imei", personalInfo.imei).addParams("sign", sign).addParams("mac", personalInfo.mac)
                .addParams("imsi", personalInfo.imsi).addParams("deviceId", personalInfo.deviceId)
                .addParams("sex", personalInfo.sex).addParams("pwd", personalInfo.pwd)
                .addParams("mobile", phoneNo).addParams("code", code)
                .addParams("headpho", uploadPicture.getData().get(0).getLarge_url())
                .addParams("smallheadpho", uploadPicture.getData().get(0).getSmall_url())
                .addParams("midleheadpho", uploadPicture.getData().get(0).getMidle_url())
                .addParams("nickname", uploadPicture.getName())
                .addParams("location", bdstr).addParams("latitude", lat).addParams("longitude", lng)
                .addParams("invitation_code", invitationCode)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        // The envelope is parsed before the try, so only the Gson conversion below
                        // is guarded. A conversion failure falls through to onFail with the
                        // envelope's errno and content.
                        ResponseResult result = parseResponseResult(response);
                        try {
                            // Success requires both the success flag and a non-null data element.
                            // A successful envelope with no data is reported through onFail using
                            // its own errno and content.
                            if (result.isSuccess() && null != result.getJsonData()) {
                                // The data element is parsed as a new PersonalInfo, which is the
                                // object handed back; it is separate from the request's
                                // personalInfo.
                                PersonalInfo personalInfoRet = gson.fromJson(result.getJsonData(), PersonalInfo.class);
                                callback.onSuccess(personalInfoRet);
                                return;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        callback.onFail(result.getErrno(), result.getContent());
                    }
                });
    }

    /**
     * Same flow as the overload above, but it sends neither sign nor invitation_code.
     */
    public void userQuickRegister(final PersonalInfo personalInfo, final UploadPicture uploadPicture, String bdstr,
            String lat, String lng, final ReqCallback<PersonalInfo> callback) {
        // Same all-empty test and storage-then-preferences lookup for the udid as the other
        // registration methods.
        if (StringUtil.isEmpty(personalInfo.udid) && StringUtil.isEmpty(personalInfo.mac)
                && StringUtil.isEmpty(personalInfo.imei) && StringUtil.isEmpty(personalInfo.imsi)
                && StringUtil.isEmpty(personalInfo.udid)) {
            String UDIDstr;
            // 获取本地存储的udid
            SPUtil systemSetSp = new SPUtil("systemsetting");
            // 判断是否已经获取udid
            if (StringUtil.isEmpty(FileUtil.readFileBySD())) {

                if (StringUtil.isEmpty(systemSetSp.getString("UDID"))) {

                    // 重新生成一个uuid
                    String random = StringUtil.getStringRandom(12);
                    UDIDstr = "8B8B8B8B-8B8B-8B8B-8B8B-" + random;
                    FileUtil.writeFileToSD(UDIDstr);
                    SPUtil sPutil = new SPUtil("systemsetting");
                    sPutil.put("UDID", UDIDstr);
                } else {
                    UDIDstr = systemSetSp.getString("UDID");
                }
            } else {
                UDIDstr = FileUtil.readFileBySD();
            }
            personalInfo.udid = UDIDstr;

        }

        if (StringUtil.isEmpty(personalInfo.imei)) {
            personalInfo.imei = "";
        }
        if (StringUtil.isEmpty(personalInfo.mac)) {
            personalInfo.mac = "";
        }
        if (StringUtil.isEmpty(personalInfo.imsi)) {
            personalInfo.imsi = "";
        }
        if (StringUtil.isEmpty(bdstr)) {
            bdstr = "";
        }
        if (StringUtil.isEmpty(lat)) {
            lat = "";
        }
        if (StringUtil.isEmpty(lng)) {
            lng = "";
        }
        // Returns without any callback when no picture was uploaded, just like the other
        // overloads.
        if (uploadPicture.getData().size() <= 0) {
            return;
        }

        // The form matches the overload above minus sign and invitation_code. It still reads the
        // static phoneNo and code.
        addFirstParams(MichatOkHttpUtils.post(), UserApi.getInstance().USER_REGISTER(MiChatApplication.HOST))
                .addParams("userinfo", "asdfasdfkakdlsfakldsfklasdfasdfasdf").addParams("udid", personalInfo.udid)
                .addParams("imei", personalInfo.imei).addParams("mac", personalInfo.mac)
                .addParams("imsi", personalInfo.imsi).addParams("deviceId", personalInfo.deviceId)
                .addParams("sex", personalInfo.sex).addParams("pwd", personalInfo.pwd)
                .addParams("mobile", phoneNo).addParams("code", code)
                .addParams("headpho", uploadPicture.getData().get(0).getLarge_url())
                .addParams("smallheadpho", uploadPicture.getData().get(0).getSmall_url())
                .addParams("midleheadpho", uploadPicture.getData().get(0).getMidle_url())
                .addParams("nickname", uploadPicture.getName())
                .addParams("location", bdstr).addParams("latitude", lat).addParams("longitude", lng)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        // Parsed outside the try, as in the overload above. A data element that
                        // fails conversion ends in onFail with the envelope's errno and content.
                        ResponseResult result = parseResponseResult(response);
                        try {
                            if (result.isSuccess() && null != result.getJsonData()) {
                                PersonalInfo personalInfoRet = gson.fromJson(result.getJsonData(), PersonalInfo.class);
                                callback.onSuccess(personalInfoRet);
                                return;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        callback.onFail(result.getErrno(), result.getContent());
                    }
                });
    }

    /**
     * 获取用户ID和口令
     *
     * @param callback
     */
    public void getUserid(final ReqCallback<EquipmentInfo> callback) {

        // Collects device identity for the login-by-device request: IMEI, IMSI, an MD5-based UUID
        // and the MAC address from PhoneUtil, plus saved credentials.
        String UDIDstr;
        String imei;
        String imsi;
        String mac;
        String user_id = "";
        String pwd = "";

        // 获取设备信息
        imei = PhoneUtil.getIMEI();
        imsi = PhoneUtil.getIMSI();
        UDIDstr = PhoneUtil.getUUIDMD5();
        PhoneUtil.getAndroidID();
        mac = PhoneUtil.getAdresseMAC();

        // 取用户保存的id和密码
        SPUtil setSp = new SPUtil("michat_systemsetting");

        String user = setSp.getString(HttpApi.Setting.GET_MYPAM, "");
        PersonalListBean usrbean;
        // Parses only when a saved string exists; otherwise user_id and pwd stay "" and the server
        // receives empty credentials.
        if(!StringUtil.isEmpty(user)){
            usrbean  = PersonalListBean.parseJsonData(user);
            user_id = usrbean.usernum;
            pwd = usrbean.pwd;
        }

        // A pending userOldID takes precedence over the saved account. It is consumed once: both
        // statics are cleared, so a retry after a failure sends the saved credentials instead.
        if (!TextUtils.isEmpty(userOldID)) {
            user_id = userOldID;
            pwd = oldPwd;
            oldPwd = "";
            userOldID = "";
        }

        // The fallback runs only when every identifier PhoneUtil returned is empty. It reuses the
        // same storage-file and preference lookup as registration, so the same generated id is
        // sent to both endpoints.
        if (StringUtil.isEmpty(UDIDstr) && StringUtil.isEmpty(mac) && StringUtil.isEmpty(imei)
                && StringUtil.isEmpty(imsi) && StringUtil.isEmpty(UDIDstr)) {
            String UDIDstr1;
            // 获取本地存储的udid
            SPUtil systemSetSp = new SPUtil("systemsetting");
            // 判断是否已经获取udid
            if (StringUtil.isEmpty(FileUtil.readFileBySD())) {

                if (StringUtil.isEmpty(systemSetSp.getString("UDID"))) {

                    // 重新生成一个uuid
                    String random = StringUtil.getStringRandom(12);
                    UDIDstr1 = "8B8B8B8B-8B8B-8B8B-8B8B-" + random;
                    FileUtil.writeFileToSD(UDIDstr1);
                    SPUtil sPutil = new SPUtil("systemsetting");
                    sPutil.put("UDID", UDIDstr1);
                } else {
                    UDIDstr1 = systemSetSp.getString("UDID");
                }
            } else {
                UDIDstr1 = FileUtil.readFileBySD();
            }
            UDIDstr = UDIDstr1;
        }

        // Empty identifiers become "" before they are used in the sign plaintext and the form.
        if (StringUtil.isEmpty(imei)) {
            imei = "";
        }
        if (StringUtil.isEmpty(mac)) {
            mac = "";
        }
        if (StringUtil.isEmpty(imsi)) {
            imsi = "";
        }

        // The sign plaintext has the same shape as in registration. For example, UDIDstr "X", imei
        // "" and Math.random() = 0.1 give "udid=X&imei=&num=1100.0".
        String desStr = "udid=" + UDIDstr + "&imei=" + imei + "&num=" + (1000 + Math.random() * 1000);
        String sign = desStr;
        String priKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnTfcMsx6f/PBCgHxU73C/FInS\n"
                + "Kzi5RTJJk1HX4DGOFl6vwlTRf2ON5kjzcq593PS/F9Ajc6lVg+3wrEYNizNUjjLN\n"
                + "nDgSayhGU2IKRYCrb/+LvCxvYDU2h/aMDc2vy5HzwGGqpI5dC5kbielJbocNyMd6\n"
                + "vWovg7un4OPlqLkFXQIDAQAB";
        try {
            // If encryption throws, the plaintext itself is sent as sign and the request
            // continues.
            sign = MD5Utils.encrypt(desStr, MD5Utils.getPublicKey(priKey));
        } catch (Exception e) {

            e.printStackTrace();
        }

        Log.e("SplashActivity", "getUserid: ");
        // Uses addFirstParams and the GET_USERID endpoint, and sets connect, read and write
        // timeouts of 12000 ms each instead of the client defaults.
        addFirstParams(MichatOkHttpUtils.post(), UserApi.getInstance().GET_USERID(MiChatApplication.HOST))
                .addParams("udid", UDIDstr).addParams("sign", sign).addParams("imei", imei).addParams("mac", mac)
                .addParams("imsi", imsi).addParams("user_id", user_id).addParams("pwd", pwd).build()
                .connTimeOut(12000).readTimeOut(12000).writeTimeOut(12000).execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Log.e("SplashActivity", "onError:id " + id + "  e.getMessage() " + e.getMessage() + "    ");
                        Log.e("getUserid", "onError: " + e.getCause() + " "
                                + (e instanceof SocketTimeoutException) + "   " + (e instanceof ConnectException));
                        // Picks the failure code by network state: -100 when NetworkUtil reports
                        // both Wi-Fi and general connectivity, and -2 otherwise, which includes
                        // mobile-data-only failures.
                        if (NetworkUtil.isWifiConnected() && NetworkUtil.isConnected()) {
                            callback.onFail(-100, e.getMessage());
                        } else {
                            callback.onFail(-2, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        // 响应中含有usersig，不写入日志
                        Log.i("SplashActivity", "onResponse");
                        try {

                            // A fresh Gson parses the whole body as EquipmentInfo, whose errno is
                            // numeric here, unlike the string comparison in upReflect.
                            EquipmentInfo equipmentBean = new Gson().fromJson(response, EquipmentInfo.class);
                            if (equipmentBean.getErrno() != 0) {
                                // A non-zero errno is passed through with the raw response body as
                                // the message, so the caller can inspect the full reply.
                                callback.onFail(equipmentBean.getErrno(), response);
                            } else {

                                // Even with errno 0, the reply is rejected with code 100 when
                                // userid or usersig is empty. onSuccess therefore always gets a
                                // bean with both values present.
                                if (StringUtil.isEmpty(equipmentBean.getData().getUserid())
                                        || StringUtil.isEmpty(equipmentBean.getData().getUsersig())) {

                                    callback.onFail(100, response);

                                } else {
                                    callback.onSuccess(equipmentBean);
                                }
                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                            // Any exception, including a missing data object, is reported as -100
                            // with the raw body as the message.
                            callback.onFail(-100, response);
                        }
                    }
                });
    }

    /**
     * Same device-login flow as getUserid, but it posts to the GET_USERID_V2 endpoint and logs
     * with Log.d.
     */
    public void getUseridV2(final ReqCallback<EquipmentInfo> callback) {

        String UDIDstr;
        String imei;
        String imsi;
        String mac;
        String user_id = "";
        String pwd = "";

        // 获取设备信息
        imei = PhoneUtil.getIMEI();
        imsi = PhoneUtil.getIMSI();
        UDIDstr = PhoneUtil.getUUIDMD5();
        mac = PhoneUtil.getAdresseMAC();

        // 取用户保存的id和密码
        SPUtil setSp = new SPUtil("michat_systemsetting");

        // Reads the saved credential JSON from the same preference key as getUserid.
        String user = setSp.getString(HttpApi.Setting.GET_MYPAM, "");
        PersonalListBean usrbean;
        if(!StringUtil.isEmpty(user)){
            usrbean  = PersonalListBean.parseJsonData(user);
            // A saved string that PersonalListBean cannot turn into a bean leaves user_id and pwd
            // empty instead of failing.
            if(usrbean!=null){
                user_id = usrbean.usernum;
                pwd = usrbean.pwd;
            }else{
                user_id = "";
                pwd = "";
            }

        }

        // One-shot override: the pending old id and password are sent and then cleared, exactly as
        // in getUserid.
        if (!TextUtils.isEmpty(userOldID)) {
            user_id = userOldID;
            pwd = oldPwd;
            oldPwd = "";
            userOldID = "";
        }

        // Same all-empty test and storage-then-preferences lookup for the udid.
        if (StringUtil.isEmpty(UDIDstr) && StringUtil.isEmpty(mac) && StringUtil.isEmpty(imei)
                && StringUtil.isEmpty(imsi) && StringUtil.isEmpty(UDIDstr)) {
            String UDIDstr1;
            // 获取本地存储的udid
            SPUtil systemSetSp = new SPUtil("systemsetting");
            // 判断是否已经获取udid
            if (StringUtil.isEmpty(FileUtil.readFileBySD())) {

                if (StringUtil.isEmpty(systemSetSp.getString("UDID"))) {

                    // 重新生成一个uuid
                    String random = StringUtil.getStringRandom(12);
                    UDIDstr1 = "8B8B8B8B-8B8B-8B8B-8B8B-" + random;
                    FileUtil.writeFileToSD(UDIDstr1);
                    SPUtil sPutil = new SPUtil("systemsetting");
                    sPutil.put("UDID", UDIDstr1);
                } else {
                    UDIDstr1 = systemSetSp.getString("UDID");
                }
            } else {
                UDIDstr1 = FileUtil.readFileBySD();
            }
            UDIDstr = UDIDstr1;
        }

        if (StringUtil.isEmpty(imei)) {
            imei = "";
        }
        if (StringUtil.isEmpty(mac)) {
            mac = "";
        }
        if (StringUtil.isEmpty(imsi)) {
            imsi = "";
        }

        // Same signed plaintext of udid, imei and a random num in [1000, 2000).
        String desStr = "udid=" + UDIDstr + "&imei=" + imei + "&num=" + (1000 + Math.random() * 1000);
        String sign = desStr;
        String priKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnTfcMsx6f/PBCgHxU73C/FInS\n"
                + "Kzi5RTJJk1HX4DGOFl6vwlTRf2ON5kjzcq593PS/F9Ajc6lVg+3wrEYNizNUjjLN\n"
                + "nDgSayhGU2IKRYCrb/+LvCxvYDU2h/aMDc2vy5HzwGGqpI5dC5kbielJbocNyMd6\n"
                + "vWovg7un4OPlqLkFXQIDAQAB";
        try {
            sign = MD5Utils.encrypt(desStr, MD5Utils.getPublicKey(priKey));
        } catch (Exception e) {

            e.printStackTrace();
        }

        Log.e("SplashActivity", "getUserid: ");
        // Differs from getUserid only in the V2 endpoint; the form fields and the 12000 ms
        // timeouts are the same.
        addFirstParams(MichatOkHttpUtils.post(), UserApi.getInstance().GET_USERID_V2(MiChatApplication.HOST))
                .addParams("udid", UDIDstr).addParams("sign", sign).addParams("imei", imei).addParams("mac", mac)
                .addParams("imsi", imsi).addParams("user_id", user_id).addParams("pwd", pwd).build()
                .connTimeOut(12000).readTimeOut(12000).writeTimeOut(12000).execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Log.d("SplashActivity", "onError:id " + id + "  e.getMessage() " + e.getMessage() + "    ");
                        Log.d("getUserid", "onError: " + e.getCause() + " "
                                + (e instanceof SocketTimeoutException) + "   " + (e instanceof ConnectException));
                        // The failure codes match getUserid: -100 when Wi-Fi and connectivity are
                        // both reported, and -2 otherwise.
                        if (NetworkUtil.isWifiConnected() && NetworkUtil.isConnected()) {
                            callback.onFail(-100, e.getMessage());
                        } else {
                            callback.onFail(-2, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        // 响应中含有usersig，不写入日志
                        Log.d("23333333333333333", "onResponse");
                        try {

                            EquipmentInfo equipmentBean = new Gson().fromJson(response, EquipmentInfo.class);
                            if (equipmentBean.getErrno() != 0) {
                                callback.onFail(equipmentBean.getErrno(), response);

                            } else {

                                // A successful errno still fails with code 100 unless both userid
                                // and usersig are non-empty.
                                if (StringUtil.isEmpty(equipmentBean.getData().getUserid())
                                        || StringUtil.isEmpty(equipmentBean.getData().getUsersig())) {

                                    callback.onFail(100, response);

                                } else {
                                    callback.onSuccess(equipmentBean);

                                }
                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                            Log.d("233333333333333333333", "Exception: " + e.toString());
                            // A parse or access failure is reported as -100 with the raw body,
                            // after logging the exception text.
                            callback.onFail(-100, response);
                        }
                    }
                });
    }

    /**
     * 绑定用戶
     *
     * @param userId
     */
    public void bindUser(String userId, String type, String token, String open_id, String nickname,
            final ReqCallback<String> callback) {

        // Binds a third-party account to an existing user. The device identity comes straight from
        // PhoneUtil, with no storage or preference fallback for the udid.
        String imei;
        String imsi;
        String udid;
        String deviceId;
        String mac;
        // 获取设备信息
        imei = PhoneUtil.getIMEI();
        imsi = PhoneUtil.getIMSI();
        udid = PhoneUtil.getUUIDMD5();
        // The Android ID is read here and sent as deviceId.
        deviceId = PhoneUtil.getAndroidID();
        mac = PhoneUtil.getAdresseMAC();
        // Empty identifiers become "" before signing. The udid is not normalized, so a null from
        // PhoneUtil would appear as "null" in the sign plaintext.
        if (StringUtil.isEmpty(imei)) {
            imei = "";
        }
        if (StringUtil.isEmpty(mac)) {
            mac = "";
        }
        if (StringUtil.isEmpty(imsi)) {
            imsi = "";
        }

        // The sign plaintext has the same shape as the login and registration calls: udid, imei
        // and a random num in [1000, 2000).
        String desStr = "udid=" + udid + "&imei=" + imei + "&num=" + (1000 + Math.random() * 1000);
        String sign = desStr;
        String priKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnTfcMsx6f/PBCgHxU73C/FInS\n"
                + "Kzi5RTJJk1HX4DGOFl6vwlTRf2ON5kjzcq593PS/F9Ajc6lVg+3wrEYNizNUjjLN\n"
                + "nDgSayhGU2IKRYCrb/+LvCxvYDU2h/aMDc2vy5HzwGGqpI5dC5kbielJbocNyMd6\n"
                + "vWovg7un4OPlqLkFXQIDAQAB";
        try {
            // On an encryption failure the plaintext is sent as sign.
            sign = MD5Utils.encrypt(desStr, MD5Utils.getPublicKey(priKey));
        } catch (Exception e) {

            e.printStackTrace();
        }

        // Sends userid, login type, token, openid and nickname together with the device fields and
        // the sign.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().BIND_USER_USERID(MiChatApplication.HOST))
                .addParams("userid", userId).addParams("type", type).addParams("token", token).addParams("openid",
                        open_id)

                .addParams("nickname", nickname).addParams("udid", udid).addParams("sign", sign)
                .addParams("imei", imei).addParams("mac", mac).addParams("imsi", imsi).addParams("deviceId", deviceId)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {

                        // The raw body is passed to onSuccess whatever errno it contains, so the
                        // caller must check the result.
                        callback.onSuccess(response);
                    }
                });
    }

    /***
     * 获取 appId 和 appKey
     *
     * @param user_id
     */
    public void getSY_AppID_AppKey(String user_id, final ReqCallback<String> callback) {

        // Posts user_id to fetch an app id and key pair. The raw body is returned unparsed and the
        // caller extracts the values.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().GET_SY_APPID_APPKEY(MiChatApplication.HOST))
                .addParams("user_id", user_id).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {

                        callback.onSuccess(response);
                    }
                });

    }

    /***
     * 手机注册，验证返回的签名
     * 
     * @param phone
     * @param code
     * @param callback
     */
    public void smsRigsterVerify(String phone, String code, String sign, final ReqCallback<String> callback) {
        // Posts phone, code and a caller-computed sign for SMS registration verification. The
        // reply is returned raw, without an errno check.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().PHONE_SMS_VERIFY(MiChatApplication.HOST))

                .addParams("phone", phone).addParams("code", code).addParams("sign", sign).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        callback.onSuccess(response);
                    }
                });
    }

    /**
     * Same as smsRigsterVerify but targets the PHONE_SMS_BX_VERIFY endpoint; the reply is returned
     * raw.
     */
    public void smsBXRigsterVerify(String phone, String code, String sign, final ReqCallback<String> callback) {
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().PHONE_SMS_BX_VERIFY(MiChatApplication.HOST))

                .addParams("phone", phone).addParams("code", code).addParams("sign", sign).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        callback.onSuccess(response);
                    }
                });
    }

    /***
     * 百信获取验证码
     */
    public void getBaiXianSMS_Code(String phone, String sign, final ReqCallback<String> callback) {
        // Requests an SMS code for phone using the caller's sign. Any HTTP response, including a
        // server error payload, is reported through onSuccess.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().BAI_XIAN_GETPHONE_CODE(MiChatApplication.HOST))
                .addParams("phone", phone).addParams("sign", sign).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        callback.onSuccess(response);

                    }
                });
    }

    /***
     * 手机登录，验证返回的签名
     * 
     * @param appId
     * @param accessToken
     * @param callback
     */

    public void syRigsterVerify(String appId, String accessToken, String telecom, String timespan, String randoms,
            String sign, String Version, String Ostype, final ReqCallback<String> callback) {
        // Forwards the one-key-login fields supplied by the caller. timespan is sent as
        // "timestamp", Version as "version" and Ostype as "device". The raw body goes to
        // onSuccess.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().PHONE_SY_LOGIN_VERIFY(MiChatApplication.HOST))

                .addParams("appId", appId).addParams("accessToken", accessToken).addParams("telecom", telecom)
                .addParams("timestamp", timespan).addParams("randoms", randoms).addParams("version", Version)
                .addParams("device", Ostype).addParams("sign", sign).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {

                        callback.onSuccess(response);
                    }
                });
    }

    /**
     * 手机登录验证（V2）
     *
     * @param token
     * @param callback
     */
    public void syV2RegisterVerify(String token, final ReqCallback<SyLoginResultBean> callback) {
        // Verifies a phone-login token with the V2 endpoint and returns a parsed
        // SyLoginResultBean.
        addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().PHONE_SY_V2_LOGIN_VERIFY(MiChatApplication.HOST)).addParams("token",
                        token).build().execute(new StringCallback() {
                            @Override
                            public void onError(final Call call, Exception e, long id) {
                                // Unlike most methods here, a null callback is tolerated: errors
                                // and responses are dropped when no callback was given.
                                if (null != callback) {
                                    callback.onFail(-1, e.getMessage());
                                }
                            }

                            @Override
                            public void onResponse(final String response, long id) {
                                Log.d("23333333333333333333333", "syV2RegisterVerify: " + response);
                                if (null == callback) {
                                    return;
                                }
                                try {
                                    SyLoginResultBean syloginReesultBean = gson.fromJson(response,
                                            SyLoginResultBean.class);
                                    // Success is decided by the bean's own isSuccess. Otherwise
                                    // the bean's errno and content are forwarded.
                                    if (syloginReesultBean.isSuccess()) {
                                        callback.onSuccess(syloginReesultBean);
                                    } else {
                                        callback.onFail(syloginReesultBean.getErrno(),
                                                syloginReesultBean.getContent());
                                    }
                                } catch (Exception e) {
                                    // Parse failures become onFail(-1, message).
                                    callback.onFail(-1, e.toString());
                                }
                            }

                        });
    }

    /**
     * 重新获取usersig
     * 
     * @param userId
     * @param callback
     */
    public void getNewUserSig(String userId, final ReqCallback<String> callback) {
        // Requests a fresh usersig for userid. On success only that string is returned, not the
        // whole envelope.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().GET_NEWUSERSIG(MiChatApplication.HOST))
                .addParams("userid", userId).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        // Transport errors use code -2 here instead of the usual -1.
                        callback.onFail(-2, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        ResponseResult result = parseResponseResult(response);
                        if (result.isSuccess()) {
                            // Expects data to be a JSON object with a string usersig field. This
                            // handler has no try block, so other shapes throw out of it rather
                            // than calling onFail.
                            String sig = result.getJsonData().getAsJsonObject().get("usersig").getAsString();
                            callback.onSuccess(sig);
                        } else {
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }

    /**
     * 设置是否接受视频信息
     * 
     * @param canvideo
     *            是否接受
     * @param callback
     *            回调
     */
    public void setCanvideo(final String canvideo, final ReqCallback<String> callback) {
        // Sends only the canvideo flag to the shared SET_USERINFO endpoint; the other profile
        // fields are not included.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().SET_USERINFO(MiChatApplication.HOST))
                .addParams("canvideo", canvideo).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        ResponseResult result = parseResponseResult(response);
                        if (result.isSuccess()) {
                            callback.onSuccess(response);
                            // The local UserSession copy is updated only after server success, and
                            // only after onSuccess returns. Code in the callback that reads
                            // UserSession still sees the previous value.
                            UserSession.saveCanVideo(canvideo);
                        } else {
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }

    /**
     * 设置是否接受语音信息
     *
     * @param canvoice
     *            是否接受
     * @param callback
     *            回调
     */
    public void setCanvoice(final String canvoice, final ReqCallback<String> callback) {
        // Same pattern as setCanvideo, but for the canvoice flag.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().SET_USERINFO(MiChatApplication.HOST))
                .addParams("canvoice", canvoice).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        ResponseResult result = parseResponseResult(response);
                        if (result.isSuccess()) {
                            callback.onSuccess(response);
                            // The saved flag changes only on success and after the caller's
                            // onSuccess has run.
                            UserSession.saveCanVoice(canvoice);
                        } else {
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }

    /**
     * 修改用户信息
     *
     * @param userInfo
     *            用户信息
     * @param callback
     *            回调
     */
    public void setUserinfo(PersonalInfo userInfo, final ReqCallback<String> callback) {
        // Sends the full editable profile. Any null field is replaced by a single space, so every
        // key is always present; for example, a null nickname is sent as "nickname= " rather than
        // being omitted.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().SET_USERINFO(MiChatApplication.HOST))
                .addParams("nickname", userInfo.nickname != null ? userInfo.nickname : " ")
                .addParams("birthday", userInfo.birthday != null ? userInfo.birthday : " ")

                .addParams("memotext", userInfo.memoText != null ? userInfo.memoText : " ")

                .addParams("memosound", userInfo.memoSound != null ? userInfo.memoSound : " ")

                .addParams("memomemotime", userInfo.memomemotime != null ? userInfo.memomemotime : " ")

                .addParams("area", userInfo.area != null ? userInfo.area : " ")

                .addParams("work", userInfo.work != null ? userInfo.work : " ")

                .addParams("height", userInfo.height != null ? userInfo.height : " ")

                .addParams("interest", userInfo.interest != null ? userInfo.interest : " ")

                .addParams("wc", userInfo.wc != null ? userInfo.wc : " ")

                .addParams("headpho", userInfo.headpho != null ? userInfo.headpho : " ")

                .addParams("midleheadpho", userInfo.midleheadpho != null ? userInfo.midleheadpho : " ")

                .addParams("smallheadpho", userInfo.smallheadpho != null ? userInfo.smallheadpho : " ")

                .addParams("videourl", userInfo.videourl != null ? userInfo.videourl : " ")

                .addParams("checkheadpho", userInfo.checkHeadpho != null ? userInfo.checkHeadpho : " ")

                .addParams("checkvideourl", userInfo.checkvideourl != null ? userInfo.checkvideourl : " ")

                .addParams("soundprice", userInfo.soundprice != null ? userInfo.soundprice : " ")

                .addParams("videoprice", userInfo.videoprice != null ? userInfo.videoprice : " ")

                .addParams("canvideo", userInfo.canvideo != null ? userInfo.canvideo : " ")

                .addParams("canvoice", userInfo.canvoice != null ? userInfo.canvoice : " ")

                .addParams("canxxoo", userInfo.canxxoo != null ? userInfo.canxxoo : " ")

                .addParams("married", userInfo.married != null ? userInfo.married : " ")

                .addParams("upload_list",
                        userInfo.qiniuUploadParams != null ? new Gson().toJson(userInfo.qiniuUploadParams) : "")

                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {

                        KLog.w("response=" + response);

                        ResponseResult result = parseResponseResult(response);
                        if (result.isSuccess()) {
                            // On success the raw body is returned rather than the parsed content.
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }

    /**
     * 修改用户信息
     *
     * @param userInfo
     *            用户信息
     * @param callback
     *            回调
     */
    public void setRefillUserinfo(PersonalInfo userInfo, final ReqCallback<String> callback) {
        // Sends only nickname and the three avatar URLs as given, with no space substitution.
        // Other profile fields are not part of this request.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().SET_USERINFO(MiChatApplication.HOST))
                .addParams("nickname", userInfo.nickname).addParams("headpho", userInfo.headpho)
                .addParams("midleheadpho", userInfo.midleheadpho).addParams("smallheadpho", userInfo.smallheadpho)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {

                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {

                        ResponseResult result = parseResponseResult(response);
                        if (result.isSuccess()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }

    /**
     * 修改用户信息
     *
     * @param userInfo
     *            用户信息
     * @param callback
     *            回调
     */
    public void setRefillNoHeadUserinfo(PersonalInfo userInfo, final ReqCallback<String> callback) {
        // Sends only nickname, for the refill flow without an avatar change.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().SET_USERINFO(MiChatApplication.HOST))
                .addParams("nickname", userInfo.nickname)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {

                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {

                        ResponseResult result = parseResponseResult(response);
                        if (result.isSuccess()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }

    /**
     * 修改用户信息
     *
     * @param memosound
     *            用录音名称
     * @param memomemotime
     *            用户录音长度
     * @param callback
     *            回调
     */
    public void setUserinfo(String memosound, String memomemotime, final ReqCallback<String> callback) {
        // Updates just the voice memo name and its length, as two form fields.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().SET_USERINFO(MiChatApplication.HOST))
                .addParams("memosound", memosound).addParams("memomemotime", memomemotime).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        ResponseResult result = parseResponseResult(response);
                        if (result.isSuccess()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }

    /**
     * 设置用户的头像图片路径
     *
     * @param headpho
     *            用户头像路径
     * @param smallheadpho
     *            用户小头像路径
     * @param midleheadpho
     *            用户中等头像路径
     * @param callback
     *            回调
     *
     */
    public void setUserHeadpho(String headpho, String smallheadpho, String midleheadpho,
            final ReqCallback<String> callback) {
        // Updates the three avatar URL sizes together, so a caller must supply all three even if
        // only one changed.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().SET_USERINFO(MiChatApplication.HOST))
                .addParams("headpho", headpho).addParams("midleheadpho", midleheadpho)
                .addParams("smallheadpho", smallheadpho).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        ResponseResult result = parseResponseResult(response);
                        if (result.isSuccess()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }

    /**
     * 设置用户的头像图片和视频路径
     *
     * @param headpho
     *            用户头像路径
     * @param videoUrl
     *            用户头像视频路径
     * @param callback
     *            回调
     *
     */
    public void setUserVideoHeadpho(String headpho, String midleHeadpho, String smallHeadpho, String videoUrl,
            final ReqCallback<String> callback) {
        // Updates the avatar URLs together with the video URL.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().SET_USERINFO(MiChatApplication.HOST))
                .addParams("headpho", headpho).addParams("smallheadpho", smallHeadpho)
                .addParams("midleheadpho", midleHeadpho).addParams("videourl", videoUrl).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        ResponseResult result = parseResponseResult(response);
                        if (result.isSuccess()) {
                            // Unlike setUserHeadpho, success hands back the envelope's content
                            // string, not the raw body.
                            callback.onSuccess(result.getContent());
                        } else {
                            callback.onFail(result.getErrno(), result.getContent());

                        }
                    }
                });
    }

    /**
     * 设置用户好友关系
     *
     * @param userId
     *            用户ID
     * @param friendly
     *            用户关系
     * @param callback
     *            回调
     */
    public void setUserFriendly(String userId, String friendly, final ReqCallback<FriendInfo> callback) {
        // Posts userid and the relation value to SET_USER_FRIENDLY, and parses the reply's data
        // into a FriendInfo.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().SET_USER_FRIENDLY(MiChatApplication.HOST))
                .addParams("userid", userId).addParams("friendly", friendly).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        ResponseResult result = parseResponseResult(response);
                        FriendInfo friendInfo;
                        if (result.isSuccess()) {

                            // Starts from an empty FriendInfo. It is replaced by the parsed data
                            // only when the data element is not JSON null.
                            friendInfo = new FriendInfo();
                            if (!result.getJsonData().isJsonNull()) {
                                friendInfo = gson.fromJson(result.getJsonData().getAsJsonObject(), FriendInfo.class);
                            } else {
                                callback.onSuccess(null);
                            }
                            callback.onSuccess(friendInfo);
                        } else {
                            callback.onFail(result.getErrno(), result.getContent());
                        }
                    }
                });
    }

    /**
     * 获取自己资料信息
     *
     * @param userInfo
     *            用户
     * @param callback
     *            回调函数
     */
    public void getUserinfoByself(PersonalInfo userInfo, final ReqCallback<PersonalInfo> callback) {
        // Fetches the signed-in user's own profile. The userInfo argument does not contribute to
        // the request; only the common parameters are sent.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().GET_USERINFO_BYSELF(MiChatApplication.HOST))

                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);

                        ResponseResult result = parseResponseResult(response);
                        try {

                            // A successful envelope without data falls through to onFail with the
                            // envelope's errno and content.
                            if (result.isSuccess() && null != result.getJsonData()) {
                                PersonalInfo personalInfo = gson.fromJson(result.getJsonData(), PersonalInfo.class);
                                // Builds the subset of profile fields (avatar, charm and plute
                                // values, nickname, sex, userid) that is kept for call
                                // invitations.
                                SendCallCustomParam sendCallCustomParam = new SendCallCustomParam();
                                sendCallCustomParam.headpho = personalInfo.headpho;
                                sendCallCustomParam.charmvalue = personalInfo.charmvalue;
                                sendCallCustomParam.nickname = personalInfo.nickname;
                                sendCallCustomParam.plutevalue = personalInfo.plutevalue;
                                sendCallCustomParam.sex = personalInfo.sex;
                                sendCallCustomParam.userid = personalInfo.userid;
                                String sendCallCustomParamStr = gson.toJson(sendCallCustomParam);
                                // The JSON string was produced before this field is set, so the
                                // stored copy does not contain sendcallinfo itself.
                                sendCallCustomParam.sendcallinfo = sendCallCustomParamStr;
                                // Caches the raw response under the
                                // HttpApi.User.GET_USERINFO_BYSELF key and the call subset under
                                // "userinfobysendcall" in the "michat_systemsetting" preferences.
                                // Both writes happen before the callback runs.
                                SPUtil userinfosp = new SPUtil("michat_systemsetting");
                                userinfosp.put(HttpApi.User.GET_USERINFO_BYSELF, response);
                                userinfosp.put("userinfobysendcall", sendCallCustomParamStr);
                                // Keeps UserSession's video and voice flags in step with the
                                // server copy.
                                UserSession.saveCanVideo(personalInfo.canvideo);
                                UserSession.saveCanVoice(personalInfo.canvoice);
                                callback.onSuccess(personalInfo);
                                return;
                            }

                        } catch (Exception e) {
                            // A failure in parsing or caching is only printed, then reported
                            // through onFail with the envelope's errno and content.
                            e.printStackTrace();
                        }
                        callback.onFail(result.getErrno(), result.getContent());
                    }
                });

    }

    /**
     * 获取他人基本信息
     *
     * @param otherUserInfoReqParam
     *            用户
     * @param callback
     *            回调函数
     */
    public void getUserinfo(OtherUserInfoReqParam otherUserInfoReqParam,
            final ReqCallback<OtherUserInfoReqParam> callback) {
        // Fetches another user's profile. The get* flags choose which extra sections the server
        // includes, and connect, read and write timeouts are 12000 ms each.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().GET_USERINFO(MiChatApplication.HOST))
                .addParams("userid", otherUserInfoReqParam.userid)
                .addParams("getfriendly", otherUserInfoReqParam.getfriendly)
                .addParams("getphotoheader", otherUserInfoReqParam.getphotoheader)
                .addParams("gettrendheader", otherUserInfoReqParam.gettrendheader)
                .addParams("gethonorheader", otherUserInfoReqParam.gethonorheader)
                .addParams("getgiftheader", otherUserInfoReqParam.getgiftheader).build().connTimeOut(12000)
                .readTimeOut(12000).writeTimeOut(12000).execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString() + "  " + e.getMessage());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("responseggg =" + response);
                        try {
                            ResponseResult result = parseResponseResult(response);
                            if (result.isSuccess() && null != result.getJsonData()) {

                                OtherUserInfoReqParam otherUserInfoReqParamRet = null;
                                // An inner try turns a conversion failure into a null result. The
                                // null check below then reports it with the envelope's errno and
                                // content rather than -1.
                                try {
                                    otherUserInfoReqParamRet = gson.fromJson(result.getJsonData(),
                                            OtherUserInfoReqParam.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (otherUserInfoReqParamRet == null) {
                                    callback.onFail(result.getErrno(), result.getContent());
                                    return;
                                }
                                // Caches the raw data JSON in OtherUserInfoDB, keyed by the userid
                                // the server returned rather than the requested one.
                                OtherUserInfoDB.saveOtherUserInfo(otherUserInfoReqParamRet.userid,
                                        result.getJsonData().toString());
                                KLog.d("otherUserInfoReqParam+++",
                                        "otherUserInfoReqParam" + otherUserInfoReqParam.userid);
                                // Also pushes the fresh profile into the conversation store
                                // through ConversionDB.updataConversionExt3, so chat list entries
                                // pick up changes.
                                ConversionDB.updataConversionExt3(otherUserInfoReqParamRet);
                                callback.onSuccess(otherUserInfoReqParamRet);
                                return;
                            } else {
                                callback.onFail(result.getErrno(), result.getContent());
                            }

                        } catch (Exception e) {
                            // Envelope parsing errors and failures in the database writes end up
                            // here as onFail(-1, message).
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * Same request as getUserinfo but with the default timeouts. On success it caches in
     * OtherUserInfoDB only and does not update ConversionDB.
     */
    public void getUserinfoByUserNum(final OtherUserInfoReqParam otherUserInfoReqParam,
            final ReqCallback<OtherUserInfoReqParam> callback) {
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().GET_USERINFO(MiChatApplication.HOST))
                .addParams("userid", otherUserInfoReqParam.userid)
                .addParams("getfriendly", otherUserInfoReqParam.getfriendly)
                .addParams("getphotoheader", otherUserInfoReqParam.getphotoheader)
                .addParams("gettrendheader", otherUserInfoReqParam.gettrendheader)
                .addParams("gethonorheader", otherUserInfoReqParam.gethonorheader)
                .addParams("getgiftheader", otherUserInfoReqParam.getgiftheader).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);

                        try {
                            ResponseResult result = parseResponseResult(response);
                            if (result.isSuccess() && null != result.getJsonData()) {

                                // The placeholder object is always replaced by the Gson result. A
                                // conversion failure throws into the outer catch and is reported
                                // as -1.
                                OtherUserInfoReqParam otherUserInfoReqParamRet = new OtherUserInfoReqParam();
                                otherUserInfoReqParamRet = gson.fromJson(result.getJsonData(),
                                        OtherUserInfoReqParam.class);

                                OtherUserInfoDB.saveOtherUserInfo(otherUserInfoReqParamRet.userid,
                                        result.getJsonData().toString());
                                callback.onSuccess(otherUserInfoReqParamRet);
                                return;
                            } else {
                                callback.onFail(result.getErrno(), result.getContent());
                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });

    }

    /**
     * 用户配置表设置
     *
     * @param key
     *            用户请求关键字
     * @param value
     *            关键字数值
     * @param callback
     *            回调函数
     */
    public void setUserConfig(String key, String value, final ReqCallback<String> callback) {
        // The caller's key becomes the form field name. For example, setUserConfig("x", "1") posts
        // x=1, so one method serves every config switch.
        addCommonParams(MichatOkHttpUtils.post(), UserConfigApi.getInstance().SET_USER_CONFIG(MiChatApplication.HOST))
                .addParams(key, value).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        try {
                            ResponseResult result = parseResponseResult(response);
                            if (result.isSuccess()) {
                                callback.onSuccess(result.getContent());
                            } else {
                                callback.onFail(result.getErrno(), result.getContent());
                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 获取用户勋章
     *
     * @param userId
     *            用户ID
     * @param callback
     *            回调函数
     */
    public void getMedals(String userId, final ReqCallback<MedalInfoBean> callback) {
        // Posts user_id to the new medals endpoint and parses the whole body as MedalInfoBean.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().GET_NEW_MEDALS_BYUSER(MiChatApplication.HOST))
                .addParams("user_id", userId).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {

                        KLog.d("2333333333 = " + response);

                        try {
                            MedalInfoBean medalInfoBean = gson.fromJson(response, MedalInfoBean.class);
                            // Success is decided by the bean's own isSuccess. Otherwise its errno
                            // and content are forwarded.
                            if (medalInfoBean.isSuccess()) {
                                callback.onSuccess(medalInfoBean);
                            } else {
                                callback.onFail(medalInfoBean.getErrno(), medalInfoBean.getContent());
                            }

                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * Same pattern as getMedals, but against the boy-medals endpoint and parsed into
     * MedalInfoManBean.
     */
    public void getManMedals(String userId, final ReqCallback<MedalInfoManBean> callback) {
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().GET_NEW_BOY_MEDALS_BYUSER(MiChatApplication.HOST))
                .addParams("user_id", userId).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {

                        KLog.d("2333333333 = " + response);

                        try {
                            MedalInfoManBean medalInfoBean = gson.fromJson(response, MedalInfoManBean.class);
                            if (medalInfoBean.isSuccess()) {
                                callback.onSuccess(medalInfoBean);
                            } else {
                                callback.onFail(medalInfoBean.getErrno(), medalInfoBean.getContent());
                            }

                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 获取他人的勋章
     * 
     * @param userId
     *            用户ID
     * @param callback
     *            回调函数
     */
    public void getMedalsByuser(String userId, final ReqCallback<OtherUserInfoHonors> callback) {
        // Calls the same endpoint as getMedals but parses into OtherUserInfoHonors and skips the
        // success check. Any parse failure becomes a fixed "no medals" message with code -1.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().GET_NEW_MEDALS_BYUSER(MiChatApplication.HOST))
                .addParams("user_id", userId).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {

                        try {

                            OtherUserInfoHonors otherUserInfoHonors = gson.fromJson(response,
                                    OtherUserInfoHonors.class);
                            callback.onSuccess(otherUserInfoHonors);
                        } catch (Exception e) {
                            callback.onFail(-1, "暂时没有勋章");
                        }
                    }
                });
    }

    /***
     * 获得勋章的数据
     * 
     * @param userId
     * @param medalId
     * @param callback
     */
    public void getMedalData(String userId, String medalId, final ReqCallback<OtherUserInfoHonors> callback) {
        // Posts user_id and medal_id for a single medal's data. A parse failure is reported with
        // code -1 and an empty message.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().GET_NEW_MEDALS_DATA(MiChatApplication.HOST))
                .addParams("user_id", userId).addParams("medal_id", medalId).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {

                        try {

                            OtherUserInfoHonors otherUserInfoHonors = gson.fromJson(response,
                                    OtherUserInfoHonors.class);
                            callback.onSuccess(otherUserInfoHonors);
                        } catch (Exception e) {
                            callback.onFail(-1, "");
                        }
                    }
                });
    }

    /***
     * 获取男性勋章
     * 
     * @param userId
     * @param callback
     *            回调函数
     */
    public void getManHonors(String userId, final ReqCallback<ManHonorsBean> callback) {
        // An empty or null id is normalized to "" so the form field is never null.
        if (StringUtil.isEmpty(userId)) {
            userId = "";
        }

        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().GET_NEW_MAN_MEDALS_BYUSER(MiChatApplication.HOST))

                .addParams("user_id", userId).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {

                        try {
                            // Logs the raw response under the "getManHonors" tag before parsing.
                            Log.i("getManHonors", response);
                            ManHonorsBean manHonorsBean = gson.fromJson(response, ManHonorsBean.class);
                            // No errno check is made; every parseable reply counts as success, and
                            // an unparseable one becomes the fixed "no medals" message.
                            callback.onSuccess(manHonorsBean);
                        } catch (Exception e) {
                            callback.onFail(-1, "暂时没有勋章");
                        }
                    }
                });
    }

    /**
     * 获取用户配置
     *
     * @param callback
     *            回调函数
     */
    public void getUserConfig(final ReqCallback<UserConfigInfo> callback) {
        // Fetches the user's configuration and caches it on success.
        addCommonParams(MichatOkHttpUtils.post(), UserConfigApi.getInstance().GET_USER_CONFIG(MiChatApplication.HOST))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        try {
                            ResponseResult result = parseResponseResult(response);
                            // The envelope decides success, but UserConfigInfo.PaseJsonData is
                            // given the whole response body, not just the data element.
                            if (result.isSuccess() && null != result.getJsonData()) {
                                UserConfigInfo userConfigInfo = new UserConfigInfo();
                                userConfigInfo = UserConfigInfo.PaseJsonData(response);
                                SPUtil userconfigsp = new SPUtil("michat_systemsetting");
                                // Caches the raw response under the
                                // HttpApi.UserConfig.GET_USER_CONFIG key in "michat_systemsetting"
                                // before notifying the caller.
                                userconfigsp.put(HttpApi.UserConfig.GET_USER_CONFIG, response);
                                callback.onSuccess(userConfigInfo);
                            } else {
                                callback.onFail(result.getErrno(), result.getContent());
                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 用户问题反馈
     *
     * @param link
     *            联系方式
     * @param memo
     *            反馈内容
     * @param callback
     *            回调函数
     */
    public void UserReturn(String link, String memo, final ReqCallback<String> callback) {
        // Posts the contact detail as link and the feedback text as memo. On success the
        // envelope's content text is returned.
        addCommonParams(MichatOkHttpUtils.post(), UserConfigApi.getInstance().USER_RETURN(MiChatApplication.HOST))

                .addParams("link", link)

                .addParams("memo", memo)

                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        try {
                            ResponseResult result = parseResponseResult(response);
                            if (result.isSuccess()) {
                                callback.onSuccess(result.getContent());
                            } else {
                                callback.onFail(result.getErrno(), result.getContent());
                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    public void getSelfPhototList(final ReqCallback<MyPhotoBean> callback) {
        // Requests the photo list without a userid, unlike getOtherPhtotList, which hits the same
        // endpoint with one.
        addCommonParams(MichatOkHttpUtils.post(), PhotoApi.getInstance().GET_PHOTOLIST(MiChatApplication.HOST)).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            MyPhotoBean myPhotoBean;
                            myPhotoBean = new Gson().fromJson(response, MyPhotoBean.class);
                            // A numeric errno of 0 means success. Other values forward the bean's
                            // errno and content.
                            if (myPhotoBean.getErrno() == 0) {
                                callback.onSuccess(myPhotoBean);
                            } else {
                                callback.onFail(myPhotoBean.getErrno(), myPhotoBean.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 获取他人的相册
     *
     * @param callback
     *            回调函数
     */
    public void getOtherPhtotList(String userId, final ReqCallback<List<PhotoModel>> callback) {
        // A null userId fails at once, without a request. An empty string is not caught here and
        // is sent as is.
        if (null == userId) {
            callback.onFail(-1, "用户不存在");
            return;
        }
        addCommonParams(MichatOkHttpUtils.post(), PhotoApi.getInstance().GET_PHOTOLIST(MiChatApplication.HOST))
                .addParams("userid", userId).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        try {
                            ResponseResult result = parseResponseResult(response);
                            if (result.isSuccess() && null != result.getJsonData()) {
                                // The data element is read as a JSON array of PhotoModel through a
                                // TypeToken, because a generic list type cannot be given as a
                                // class literal.
                                List<PhotoModel> photoModels = new Gson().fromJson(result.getJsonData(),
                                        new TypeToken<List<PhotoModel>>() {
                                        }.getType());
                                callback.onSuccess(photoModels);
                            } else {
                                callback.onFail(result.getErrno(), result.getContent());
                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    public void getManConcubinage(final ReqCallback<SelectConcubinageBean> callback) {
        // Parses the whole body as SelectConcubinageBean without an errno check. A parse failure
        // is reported with code -1 and an empty message.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().GET_SELECT_CONCUBINAGE(MiChatApplication.HOST))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {

                        try {
                            SelectConcubinageBean selectConcubinageBean = gson.fromJson(response,
                                    SelectConcubinageBean.class);

                            callback.onSuccess(selectConcubinageBean);

                        } catch (Exception e) {
                            callback.onFail(-1, "");
                        }
                    }
                });
    }

    /**
     * 添加自己照片
     *
     * @param isLock
     *            是否上锁
     * @param file
     *            照片
     * @param callback
     *            回调函数
     */
    public void addMyPhoto(String isLock, File file, final ReqCallback<AddPhotoCallbackBean> callback) {

        // Uploads one image as multipart field "attachment", named after the file's own name,
        // together with the islock flag.
        addCommonParams(MichatOkHttpUtils.post(), PhotoApi.getInstance().ADD_PHOTO(MiChatApplication.HOST))
                .addParams("islock", isLock).addFile("attachment", file.getName(), file).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        try {
                            ResponseResult result = parseResponseResult(response);
                            // Success needs both the success flag and a data element, which is
                            // parsed into AddPhotoCallbackBean.
                            if (result.isSuccess() && null != result.getJsonData()) {
                                AddPhotoCallbackBean addPhotoCallbackBean = gson.fromJson(result.getJsonData(),
                                        AddPhotoCallbackBean.class);
                                callback.onSuccess(addPhotoCallbackBean);
                            } else {
                                callback.onFail(result.getErrno(), result.getContent());
                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 删除自己照片
     *
     * @param imgList
     *            照片索引
     * @param callback
     *            回调函数
     */
    public void deleteMyPhoto(List<String> imgList, final ReqCallback<String> callback) {

        // Joins the ids with commas. For example, ["12", "34"] builds "12,34," and the trailing
        // comma is removed below, leaving "12,34".
        StringBuffer sb = new StringBuffer();
        for (String item : imgList) {
            sb.append(item);
            sb.append(",");
        }
        String templeteList = sb.toString();
        // 去掉末尾的逗号
        if (!TextUtils.isEmpty(templeteList) && templeteList.length() > 0) {
            templeteList = templeteList.substring(0, templeteList.length() - 1);
        }

        addCommonParams(MichatOkHttpUtils.post(), PhotoApi.getInstance().DELETE_PHOTO(MiChatApplication.HOST))
                .addParams("ids", templeteList).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        try {
                            ResponseResult result = parseResponseResult(response);
                            if (result.isSuccess()) {
                                callback.onSuccess(result.getContent());
                            } else {
                                callback.onFail(result.getErrno(), result.getContent());
                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 删除自己照片
     *
     * @param photoId
     *            照片索引
     * @param callback
     *            回调函数
     */
    public void deleteSingleMyPhoto(String photoId, final ReqCallback<String> callback) {

        // Deletes a single photo through the same endpoint, passing its id as the whole ids value.
        addCommonParams(MichatOkHttpUtils.post(), PhotoApi.getInstance().DELETE_PHOTO(MiChatApplication.HOST))
                .addParams("ids", photoId).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        try {
                            ResponseResult result = parseResponseResult(response);
                            if (result.isSuccess()) {
                                callback.onSuccess(result.getContent());
                            } else {
                                callback.onFail(result.getErrno(), result.getContent());
                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 解锁动态
     * 
     * @param trendid
     * @param callback
     */
    public void UnlockTrends(String trendid, final ReqCallback<String> callback) {
        // Asks the server to unlock a paid trend. On success the raw body is returned.
        addCommonParams(MichatOkHttpUtils.post(), TrendsApi.getInstance().UNLOCK_TREND(MiChatApplication.HOST))

                .addParams("trendid", trendid).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());

                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);

                        try {
                            ResponseResult result = parseResponseResult(response);
                            if (result.isSuccess()) {
                                callback.onSuccess(response);
                            } else {
                                if (!result.isSuccess()) {
                                    if (!result.getJsonData().getAsJsonObject().isJsonNull()) {

                                        String gotourl;
                                        String quick_pay;
                                        // When the failure data carries a gotourl, the quick_pay
                                        // value is what reaches onFail as the message, together
                                        // with the server errno.
                                        if (result.getJsonData().getAsJsonObject().has("gotourl")) {
                                            gotourl = result.getJsonData().getAsJsonObject().get("gotourl")
                                                    .getAsString();
                                            quick_pay = result.getJsonData().getAsJsonObject().get("quick_pay")
                                                    .getAsString();
                                            callback.onFail(result.getErrno(), quick_pay);
                                        }

                                    } else {
                                        // If the data is JSON null, the envelope's content is
                                        // forwarded instead.
                                        callback.onFail(result.getErrno(), result.getContent());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any parse or access error, including data that is not an object,
                            // ends here as onFail(-1, message).
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 解锁照片
     *
     * @param photoid
     *            照片索引
     * @param callback
     *            回调函数
     */
    public void UnlockPhoto(String photoid, final ReqCallback<String> callback) {

        // Unlocks a locked photo. Success returns the raw body, and failure forwards the
        // envelope's errno and content.
        addCommonParams(MichatOkHttpUtils.post(), PhotoApi.getInstance().UNLOCK_PHOTO(MiChatApplication.HOST))
                .addParams("photoid", photoid).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        try {
                            ResponseResult result = parseResponseResult(response);
                            if (result.isSuccess()) {
                                callback.onSuccess(response);
                            } else {
                                callback.onFail(result.getErrno(), result.getContent());

                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 设置封面照片
     *
     * @param photoId
     *            照片索引(不是URL地址)
     * @param isCover
     *            是否封面
     * @param callback
     *            回调函数
     */
    public void coverPhoto(String photoId, String isCover, final ReqCallback<String> callback) {
        // Sets or clears a photo as the cover. Success returns only the envelope's content text.
        addCommonParams(MichatOkHttpUtils.post(), PhotoApi.getInstance().COVER_PHOTO(MiChatApplication.HOST))

                .addParams("photoid", photoId).addParams("iscover", isCover).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            ResponseResult result = parseResponseResult(response);
                            if (result.isSuccess()) {
                                String content = result.getContent();
                                callback.onSuccess(content);
                            } else {
                                callback.onFail(result.getErrno(), result.getContent());
                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 添加视频类型动态信息
     *
     * @param title
     *            动态内容
     * @param viewmode
     *            可视模式
     * @param price
     *            价格
     * @param callback
     *            回调函数
     */
    public void addTrendVideo(String title, String viewmode, String price, List<QiniuUploadParams> qiniuUploadParams,
            final ReqCallback<AddTrendCallbackBean> callback) {
        // Creates a trend whose media list is serialized to JSON into upload_list. The reply's
        // data is parsed into AddTrendCallbackBean, which is what the caller receives.
        addCommonParams(MichatOkHttpUtils.post(), TrendsApi.getInstance().ADD_TRENDS(MiChatApplication.HOST))
                .addParams("title", title).addParams("viewmode", viewmode).addParams("price", price)
                .addParams("upload_list", new Gson().toJson(qiniuUploadParams)).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        try {
                            ResponseResult result = parseResponseResult(response);
                            if (result.isSuccess() && null != result.getJsonData()) {
                                AddTrendCallbackBean addTrendCallbackBean = gson.fromJson(result.getJsonData(),
                                        AddTrendCallbackBean.class);
                                TrendsModel trendsModel = new TrendsModel();
                                trendsModel.trendid = addTrendCallbackBean.trendid;
                                trendsModel.dateline = addTrendCallbackBean.dateline;

                                callback.onSuccess(addTrendCallbackBean);
                            } else {
                                callback.onFail(result.getErrno(), result.getContent());
                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 添加自己照片
     *
     * @param islock
     *            是否上锁
     * @param bitmaps
     *            照片文件列表
     * @param callback
     *            回调函数
     */
    public void addSelfPhoto(String islock, ArrayList<File> bitmaps, final ReqCallback<String> callback) {
        // Uploads several files under the array-style field "attachment[]" with the islock flag.
        addCommonParams(MichatOkHttpUtils.post(), PhotoApi.getInstance().ADD_PHOTO(MiChatApplication.HOST))
                .addPictures("attachment[]", bitmaps)

                .addParams("islock", islock).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        // The failure code is the request id cast to int, not -1, so the code
                        // differs from the rest of the class.
                        callback.onFail((int) id, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            // Reads errno and content with org.json. Both keys must exist or a
                            // JSONException is thrown.
                            JSONObject obj = new JSONObject(response);
                            String errno = obj.getString("errno");
                            String content = obj.getString("content");
                            // errno is compared as a string. "0" gives onSuccess with the content;
                            // any other value gives onFail with code 1.
                            if ("0".equals(errno)) {
                                callback.onSuccess(content);
                            } else {
                                callback.onFail(1, content);
                            }
                        } catch (JSONException e) {
                            // A JSON error is only printed and no callback runs for this request.
                            e.printStackTrace();
                        }

                    }
                });

    }

    /**
     * 上传sv
     * 
     * @param content
     * @param callback
     */
    public void uploadSV(String content, List<QiniuUploadParams> qiniuUploadParams, final ReqCallback<String> callback) {
        // Posts the short-video description and the serialized upload list. upload_type is "1"
        // when AppConstants.IS_MI is set and "0" otherwise.
        addCommonParams(MichatOkHttpUtils.post(), HttpApi.SVideo.UPLOAD_VIDEO).addParams("content", content)
                .addParams("upload_type", AppConstants.IS_MI ? "1" : "0")
                .addParams("upload_list", new Gson().toJson(qiniuUploadParams)).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            // The raw body is treated as success; the caller must inspect errno
                            // itself.
                            callback.onSuccess(response);
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });

    }

    /**
     * 
     * 上传sv，额外带排序参数
     */
    public void uploadSpringSV(String sort, String content, List<QiniuUploadParams> qiniuUploadParams,
            final ReqCallback<String> callback) {
        // Same as uploadSV but adds the caller's sort value and has no upload_type field.
        addCommonParams(MichatOkHttpUtils.post(), HttpApi.SVideo.UPLOAD_SPRING_VIDEO).addParams("content", content)
                .addParams("sort", sort).addParams("upload_list", new Gson().toJson(qiniuUploadParams)).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            String errno = obj.getString("errno");
                            String content = obj.getString("content");
                            // Success is the string "0" for errno. Other values become onFail with
                            // code 1 and the server's content.
                            if ("0".equals(errno)) {
                                callback.onSuccess(content);
                            } else {
                                callback.onFail(1, content);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /***
     * 注销用户
     * 
     * @param callback
     */
    public void exitDelete(final ReqCallback<ResponseResult> callback) {
        // Requests account deletion. On success the whole ResponseResult envelope is passed to the
        // caller.
        addCommonParams(MichatOkHttpUtils.post(), UserConfigApi.getInstance().EXIT_DETELE(MiChatApplication.HOST))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);

                        try {
                            ResponseResult result = parseResponseResult(response);
                            if (result.isSuccess()) {
                                callback.onSuccess(result);

                            } else {
                                callback.onFail(result.getErrno(), result.getContent());
                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 添加图片类型动态信息
     *
     * @param title
     *            动态内容
     * @param viewmode
     *            可视模式
     * @param price
     *            价格
     * @param callback
     *            回调函数
     */
    public void addTrendPicture(String title, String viewmode, String price,
            List<QiniuUploadParams> qiniuUploadParams, final ReqCallback<AddTrendCallbackBean> callback) {
        // Posts to the same ADD_TRENDS endpoint with the same fields as addTrendVideo. The
        // difference lies only in the media the caller puts in the upload list.
        addCommonParams(MichatOkHttpUtils.post(), TrendsApi.getInstance().ADD_TRENDS(MiChatApplication.HOST))
                .addParams("title", title).addParams("viewmode", viewmode).addParams("price", price)
                .addParams("upload_list", new Gson().toJson(qiniuUploadParams)).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);
                        try {
                            ResponseResult result = parseResponseResult(response);
                            // Both the success flag and a data element are required before the
                            // reply is parsed into AddTrendCallbackBean.
                            if (result.isSuccess() && null != result.getJsonData()) {
                                AddTrendCallbackBean addTrendCallbackBean = gson.fromJson(result.getJsonData(),
                                        AddTrendCallbackBean.class);
                                TrendsModel trendsModel = new TrendsModel();
                                trendsModel.trendid = addTrendCallbackBean.trendid;
                                trendsModel.dateline = addTrendCallbackBean.dateline;

                                callback.onSuccess(addTrendCallbackBean);
                            } else {
                                callback.onFail(result.getErrno(), result.getContent());
                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 获取个人的所有视频
     * 
     * @param user_id
     */
    public void getSVList(String user_id, int page, final ReqCallback<SVMyList> callback) {
        // An empty or null user id returns at once without a request and without any callback.
        if (TextUtils.isEmpty(user_id)) {
            return;
        }
        addCommonParams(MichatOkHttpUtils.post(), HttpApi.SVideo.SV_LIST).addParams("user_id", user_id)
                .addParams("page", String.valueOf(page)).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            // Parses the whole body as SVMyList with no errno check; only a parse
                            // error reaches onFail.
                            callback.onSuccess(gson.fromJson(response, SVMyList.class));
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 删除私有视频
     * 
     * @param id
     * @param callback
     */
    public void deleteSv(String id, final ReqCallback<SResult> callback) {
        // An empty id returns without a request and without calling either callback.
        if (TextUtils.isEmpty(id)) {
            return;
        }
        addCommonParams(MichatOkHttpUtils.post(), HttpApi.SVideo.SV_DELETE).addParams("id", id).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            callback.onSuccess(gson.fromJson(response, SResult.class));
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * @param type
     *            列表类型
     * @param user_id
     *            用户ID
     * @param page
     * @param callback
     */
    public void getSVMainList(String user_id, String type, int page, final ReqCallback<SVList> callback) {
        // Sends the list type, user id and page. The response is written to the debug log before
        // it is parsed into SVList.
        addCommonParams(MichatOkHttpUtils.post(), HttpApi.SVideo.SV_MAIN_LIST).addParams("type", type)
                .addParams("user_id", user_id).addParams("page", String.valueOf(page)).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        LogUtils.debug(response);
                        try {
                            callback.onSuccess(gson.fromJson(response, SVList.class));
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 美女列表接口
     * 
     * @param page
     * @param callback
     */
    public void getSVGirlList(int page, final ReqCallback<SvGirlList> callback) {
        // The page number is converted with String.valueOf, so page 3 is sent as "3".
        addCommonParams(MichatOkHttpUtils.post(), HttpApi.SVideo.SV_GIRL_LIST).addParams("page", String.valueOf(page))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            callback.onSuccess(gson.fromJson(response, SvGirlList.class));
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 女神搭讪
     * 
     * @param id
     *            视频ID
     * @param user_id
     *            用户ID
     * @param callback
     */
    public void svAccosted(String id, String user_id, String info, final ReqCallback<SResult> callback) {
        // Posts the video id, the target user as to_user_id and the greeting text as content.
        addCommonParams(MichatOkHttpUtils.post(), HttpApi.SVideo.SV_ACCOSTED).addParams("id", id)
                .addParams("to_user_id", user_id).addParams("content", info).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            callback.onSuccess(gson.fromJson(response, SResult.class));
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 获取搭讪列表
     * 
     * @param callback
     */
    public void getAccostedList(final ReqCallback<Accosted> callback) {
        // Sends only the common parameters and parses the body as Accosted.
        addCommonParams(MichatOkHttpUtils.post(), HttpApi.SVideo.SV_ACCOSTED_LIST).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            callback.onSuccess(gson.fromJson(response, Accosted.class));
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 发射接口
     * 
     * @param ghouseId
     * @param content
     *            文字内容
     * @param blogtype
     *            类型
     * @param callback
     */
    public void sentGhouse(String ghouseId, String content, int blogtype, List<QiniuUploadParams> qiniuUploadParams,
            final ReqCallback<SResult> callback) {
        // Posts a house message with a fixed type of "0". The int blogtype is sent as its decimal
        // string, and the media list is serialized as JSON.
        addCommonParams(MichatOkHttpUtils.post(), HttpApi.GHouse.GHSEND).addParams("house_id", ghouseId)
                .addParams("content", content).addParams("blog_type", String.valueOf(blogtype))
                .addParams("upload_list", new Gson().toJson(qiniuUploadParams)).addParams("type", "0").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            callback.onSuccess(gson.fromJson(response, SResult.class));
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 获取屋子列表
     * 
     * @param page_recommend
     *            推荐页数
     * @param page
     *            列表页数
     * @param callback
     */
    public void getGHouseList(int page_recommend, int page, final ReqCallback<HouseList> callback) {
        // Sends two independent page counters, one for the recommended block and one for the main
        // list.
        addCommonParams(MichatOkHttpUtils.post(), HttpApi.GHouse.GHLIST)
                .addParams("page_recommend", String.valueOf(page_recommend)).addParams("page", String.valueOf(page))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            callback.onSuccess(gson.fromJson(response, HouseList.class));
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 获取产品列表
     * 
     * @param callback
     */
    public void getProducts(final ReqCallback<HouseProduct> callback) {
        // Sends only the common parameters and parses the body as HouseProduct.
        addCommonParams(MichatOkHttpUtils.post(), HttpApi.GHouse.GHPRODUCT).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    callback.onSuccess(gson.fromJson(response, HouseProduct.class));
                } catch (Exception e) {
                    callback.onFail(-1, e.toString());
                }
            }
        });
    }

    /**
     * 获取小黑屋列表
     * 
     * @param page
     *            页数
     * @param callback
     */
    public void blackGirls(int page, final ReqCallback<BlackList> callback) {
        // The request carries only the common parameters. The raw body is logged before it is
        // parsed into BlackList.
        addCommonParams(MichatOkHttpUtils.post(), HttpApi.GHouse.GHBLACKGIRLS).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                Log.e("987654321", response);
                try {
                    callback.onSuccess(gson.fromJson(response, BlackList.class));
                } catch (Exception e) {
                    callback.onFail(-1, e.toString());
                }
            }
        });
    }

    /**
     * 把坏人丢小黑屋
     * 
     * @param userId
     *            用户ID
     * @param houseId
     *            屋子ID
     * @param callback
     */
    public void toBlackHouse(String userId, String houseId, final ReqCallback<SResult> callback) {
        // Posts the user id and house id; the reply is parsed as SResult without an errno check.
        addCommonParams(MichatOkHttpUtils.post(), HttpApi.GHouse.GHTOBLACK).addParams("user_id", userId)
                .addParams("house_id", houseId).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            callback.onSuccess(gson.fromJson(response, SResult.class));
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 设置房间
     * 
     * @param boyHead
     * @param girlHead
     * @param desc
     * @param boy_name
     * @param girl_name
     * @param houseId
     * @param callback
     */
    public void setHouse(String boyHead, String girlHead, String desc, String boy_name, String girl_name, String houseId,
            final ReqCallback<SResult> callback) {
        // Sends all house display fields together, so a caller must pass the current value of any
        // field it does not want to change.
        addCommonParams(MichatOkHttpUtils.post(), HttpApi.GHouse.GHSET).addParams("house_id", houseId)
                .addParams("desc", desc).addParams("boy_name", boy_name).addParams("girl_name", girl_name)
                .addParams("boy_head", boyHead).addParams("girl_head", girlHead).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            callback.onSuccess(gson.fromJson(response, SResult.class));
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 购买屋子
     * 
     * @param houseId
     * @param priceId
     * @param to_user_id
     * @param callback
     */
    public void buyHouse(String houseId, String priceId, String to_user_id, final ReqCallback<GHResult> callback) {
        // Sends the house, price option and recipient. The reply is parsed into GHResult rather
        // than SResult.
        addCommonParams(MichatOkHttpUtils.post(), HttpApi.GHouse.GHBUY).addParams("house_id", houseId)
                .addParams("price_id", priceId).addParams("to_user_id", to_user_id).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            callback.onSuccess(gson.fromJson(response, GHResult.class));
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 获取屋子信息
     * 
     * @param houseId
     * @param callback
     */
    public void getHouseInfo(String houseId, final ReqCallback<HouseInfo> callback) {
        // Posts house_id and parses the whole body as HouseInfo.
        addCommonParams(MichatOkHttpUtils.post(), HttpApi.GHouse.GHINFO).addParams("house_id", houseId).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            callback.onSuccess(gson.fromJson(response, HouseInfo.class));
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 动态列表
     * 
     * @param houseId
     * @param blogType
     *            未使用，请求中固定为空
     * @param callback
     */
    public void getGHDanymic(String houseId, String blogType, final ReqCallback<HouseItem> callback) {
        // Posts house_id with an empty blog_type and parses the body as HouseItem.
        addCommonParams(MichatOkHttpUtils.post(), HttpApi.GHouse.GHDANYMIC).addParams("house_id", houseId)
                .addParams("blog_type", "").build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            callback.onSuccess(gson.fromJson(response, HouseItem.class));
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 女神打招呼
     * 
     * @param houseId
     * @param img
     * @param callback
     */
    public void greeting(String houseId, String img, final ReqCallback<SResult> callback) {
        // Posts house_id and the image value img; the reply is parsed as SResult.
        addCommonParams(MichatOkHttpUtils.post(), HttpApi.GHouse.GHGREETING).addParams("house_id", houseId)
                .addParams("img", img).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            callback.onSuccess(gson.fromJson(response, SResult.class));
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 送礼
     * 
     * @param houseId
     * @param callback
     */
    public void ghSendGift(String houseId, final ReqCallback<SResult> callback) {
        // Posts only house_id; the reply is parsed as SResult with no errno check.
        addCommonParams(MichatOkHttpUtils.post(), HttpApi.GHouse.GHSENDGIFT).addParams("house_id", houseId).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            callback.onSuccess(gson.fromJson(response, SResult.class));
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /** 按用户ID列表获取信息 */
    public void getIdsInfo(List<String> user_list, final ReqCallback<IdBean> reqCallback) {
        // The builder is kept in a variable because the number of list fields depends on the
        // input.
        PostFormBuilder param = addCommonParams(MichatOkHttpUtils.post(),
                UserApi.getInstance().GET_IDS_INFO(MiChatApplication.HOST));

        // Adds one indexed field per id. For example, ["a", "b"] posts user_list[0]=a and
        // user_list[1]=b; an empty list sends only the common parameters.
        for (int i = 0; i < user_list.size(); i++) {
            param.addParams("user_list[" + i + "]", user_list.get(i));
        }
        param.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                reqCallback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    // The whole body is parsed as IdBean without an errno check.
                    reqCallback.onSuccess(gson.fromJson(response, IdBean.class));
                } catch (Exception e) {
                    reqCallback.onFail(-1, e.toString());
                }
            }
        });
    }

    /**
     * 查看自己或他人动态
     *
     * @param userid
     *            需要查看的用户ID
     * @param pageid
     *            页数
     * @param callback
     *            回调函数
     */
    public void getTrendsList(final String userid, int pageid, final ReqCallback<List<TrendsModel>> callback) {
        // An empty or null userid returns without a request and without any callback.
        if (TextUtils.isEmpty(userid)) {
            return;
        }
        addCommonParams(MichatOkHttpUtils.post(), TrendsApi.getInstance().GET_TRENDSLIST_BYUSER(MiChatApplication.HOST))
                .addParams("userid", userid).addParams("pagenum", String.valueOf(pageid)).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(final String responsejson, long id) {
                        try {
                            ResponseResult result = parseResponseResult(responsejson);
                            if (result.isSuccess() && null != result.getJsonData()) {

                                List<TrendsModel> trendsModels = new ArrayList<TrendsModel>();

                                // The data array is converted into TrendsModel objects through a
                                // TypeToken.
                                trendsModels = gson.fromJson(result.getJsonData(),
                                        new TypeToken<List<TrendsModel>>() {
                                        }.getType());

                                for (TrendsModel trendsModel : trendsModels) {
                                    // Keeps each trend's pictures and share objects as JSON
                                    // strings in picturesJson and shareJson, alongside the parsed
                                    // objects.
                                    String picturesStr = gson.toJson(trendsModel.pictures);

                                    String shareStr = gson.toJson(trendsModel.share);
                                    trendsModel.picturesJson = picturesStr;
                                    trendsModel.shareJson = shareStr;
                                    userid.equals(UserService.this.getUserId());

                                }
                                // 查看的是自己的动态时缓存响应
                                if (userid.equals(UserService.this.getUserId())) {

                                    // The cache entry stores the whole raw response, tagged with
                                    // the HttpApi.Trends.GET_TRENDSLIST_BYUSER type, and is
                                    // written before the callback fires.
                                    MyUserInfoForSelfModel myUserInfoForSelfModel = new MyUserInfoForSelfModel();
                                    myUserInfoForSelfModel.type = HttpApi.Trends.GET_TRENDSLIST_BYUSER;
                                    myUserInfoForSelfModel.responsejson = responsejson;
                                    myUserInfoForSelfModel.save();
                                }

                                callback.onSuccess(trendsModels);
                            } else {
                                callback.onFail(result.getErrno(), result.getContent());
                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());

                        }
                    }
                });
    }

    /**
     * 删除动态
     *
     * @param trendid
     *            动态ID
     * @param callback
     *            回调函数
     */
    public void deleteTrend(String trendid, final ReqCallback<String> callback) {
        // Deletes a trend by id. Success returns the raw body, and failure forwards the envelope's
        // errno and content.
        addCommonParams(MichatOkHttpUtils.post(), TrendsApi.getInstance().DELETE_TREND(MiChatApplication.HOST))
                .addParams("trendid", trendid).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            ResponseResult result = parseResponseResult(response);
                            if (result.isSuccess()) {
                                callback.onSuccess(response);
                            } else {
                                callback.onFail(result.getErrno(), result.getContent());

                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 动态评价操作
     *
     * @param trendid
     *            动态ID
     * @param cmd
     *            评价指令
     * @param callback
     *            回调函数
     */
    public void evaluationTrend(String trendid, String cmd, final ReqCallback<String> callback) {
        // Sends a trend id with an evaluation command, passed through as cmd. Success returns the
        // raw body.
        addCommonParams(MichatOkHttpUtils.post(), TrendsApi.getInstance().EVALUATION_TREND(MiChatApplication.HOST))
                .addParams("trendid", trendid).addParams("cmd", cmd).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            ResponseResult result = parseResponseResult(response);
                            if (result.isSuccess()) {
                                callback.onSuccess(response);
                            } else {
                                callback.onFail(result.getErrno(), result.getContent());

                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 相册评价操作
     *
     * @param photoid
     *            照片Id
     * @param cmd
     *            评价指令
     * @param callback
     *            回调函数
     */
    public void evaluationPhoto(String photoid, String cmd, final ReqCallback<String> callback) {
        // Same as evaluationTrend but for a photo: photoid and cmd go to the photo evaluation
        // endpoint.
        addCommonParams(MichatOkHttpUtils.post(), PhotoApi.getInstance().EVALUATION_PHOTO(MiChatApplication.HOST))
                .addParams("photoid", photoid).addParams("cmd", cmd).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            ResponseResult result = parseResponseResult(response);
                            if (result.isSuccess()) {
                                callback.onSuccess(response);
                            } else {
                                callback.onFail(result.getErrno(), result.getContent());
                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }

                    }
                });
    }

    /**
     * 获取名单列表
     *
     * @param callback
     *            回调函数
     */
    public void getAccessList(final AccessListReqParam accessListReqParam,
            final ReqCallback<AccessListReqParam> callback) {
        // Sends the param object's TYPE_ACCESSME as type, together with its page number and latest
        // time as strings.
        addCommonParams(MichatOkHttpUtils.post(), FriendApi.getInstance().GET_ACCESS_LIST(MiChatApplication.HOST))
                .addParams("type", accessListReqParam.TYPE_ACCESSME)
                .addParams("pagenum", String.valueOf(accessListReqParam.pagemum))
                .addParams("lasttime", String.valueOf(accessListReqParam.latesttime)).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        ResponseResult result = parseResponseResult(response);
                        try {
                            if (result.isSuccess() && null != result.getJsonData()) {
                                List<AllListInfo> allListInfos = new ArrayList<AllListInfo>();
                                // The data array becomes a list of AllListInfo.
                                allListInfos = gson.fromJson(result.getJsonData(),
                                        new TypeToken<List<AllListInfo>>() {
                                        }.getType());
                                // isvip and total come from a "config" object at the top level of
                                // the response, outside the data element.
                                if (null != result.getJsonResp() && result.getJsonResp().has("config")) {
                                    JsonObject jsonObjectTemp;
                                    jsonObjectTemp = result.getJsonResp().getAsJsonObject("config");

                                    // Both keys must exist in config. A missing one throws and
                                    // falls through to onFail with the envelope's errno and
                                    // content.
                                    accessListReqParam.isvip = jsonObjectTemp.get("isvip").getAsString();
                                    accessListReqParam.total = jsonObjectTemp.get("total").getAsInt();

                                }
                                // The caller's own request object is filled in and returned, so it
                                // carries the last page's data and totals.
                                accessListReqParam.dataList = allListInfos;
                                callback.onSuccess(accessListReqParam);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached on an unsuccessful envelope, missing data or any exception
                        // above.
                        callback.onFail(result.getErrno(), result.getContent());
                    }
                });
    }

    /**
     * 呼叫时能否呼叫判断
     *
     * @param type
     *            呼叫类型
     * @param fromUserid
     *            来源用户
     * @param toUserid
     *            目标用户
     * @param inmode
     *            进入方式
     * @param isvideo
     *            是否要视频
     * @param callback
     *            回调函数
     */
    public void getBeforCallCheck(String type, String fromUserid, String toUserid, String inmode, String isvideo,
            final ReqCallback<String> callback) {

        // If the IM SDK reports an empty login user, ILIVELoginService.LogToILVE is called before
        // the check request is sent.
        if (TIMManager.getInstance().getLoginUser().equals("")) {
            ILIVELoginService.getInstance().LogToILVE();
        }

        addCommonParams(MichatOkHttpUtils.post(), CallApi.getInstance().BEFOR_CALL_CHECK(MiChatApplication.HOST))

                .addParams("from_userid", fromUserid).addParams("to_userid", toUserid).addParams("inmode", inmode)
                .addParams("isvideo", isvideo).addParams("type", type).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Log.i("ggguserservice", "onResponse: " + response);
                        try {
                            ResponseResult result = parseResponseResult(response);
                            // On success the payment option list comes from a top-level "pay_list"
                            // array, and AppConstants.pay_list is refilled before onSuccess runs.
                            if (result.isSuccess()) {
                                Log.i("usersserviceggg", "onResponse: " + result.getJsonResp().get("pay_list"));
                                if (null != result.getJsonResp() && null != result.getJsonResp().get("pay_list")) {

                                    // Clearing before addAll replaces the global list instead of
                                    // appending to it.
                                    AppConstants.pay_list.clear();
                                    AppConstants.pay_list.addAll(gson.fromJson(
                                            result.getJsonResp().get("pay_list").getAsJsonArray(),
                                            new TypeToken<List<String>>() {
                                            }.getType()));
                                    Log.i("usersserviceggg", "onResponse:清理22 " + AppConstants.pay_list.toString());
                                }

                                // The raw body is returned, so the caller can read any other
                                // fields itself.
                                callback.onSuccess(response);

                            } else {
                                // On failure the callback runs first, and only afterwards is
                                // AppConstants.pay_list refreshed from data.pay_list. A callback
                                // that reads the global list sees its previous contents.
                                callback.onFail(result.getErrno(), response);

                                if (null != result.getJsonData() && null != result.getJsonData().getAsJsonObject().get(
                                        "pay_list") && null != result.getJsonData().getAsJsonObject().get("pay_list")
                                        .getAsJsonArray()) {

                                    AppConstants.pay_list.clear();
                                    AppConstants.pay_list.addAll(gson
                                            .fromJson(
                                                    result.getJsonData().getAsJsonObject().get("pay_list")
                                                            .getAsJsonArray(),
                                                    new TypeToken<List<String>>() {
                                                    }.getType()));
                                    Log.i("usersserviceggg", "onResponse:清理 " + AppConstants.pay_list.toString());
                                }

                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * push token 上传
     *
     * @param message_token
     *            token
     * @param callback
     *            回调函数
     */
    public void sendPushToken(final String message_token, final ReqCallback<String> callback) {
        // Uploads the push token as message_token. On failure the raw body, not the content text,
        // is the message.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().PUSH_TOKEN(MiChatApplication.HOST))
                .addParams("message_token", message_token).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            ResponseResult result = parseResponseResult(response);
                            if (result.isSuccess()) {
                                callback.onSuccess(response);
                            } else {
                                callback.onFail(result.getErrno(), response);
                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 人脸识别完成后服务器接口回调
     *
     * @param userid
     *            用户id
     * @param session_id
     *            会话id
     * @param avatar_url
     *            当前人脸照片
     * @param headpho
     *            头像
     * @param smallheadpho
     *            头像
     * @param midleheadpho
     *            头像
     * @param status
     *            识别状态
     * @param callback
     *            回调函数
     */
    public void sendFaceAuthOk(String userid, String session_id, String avatar_url, final String headpho,
            final String smallheadpho, final String midleheadpho, String status, final ReqCallback<String> callback) {

        // Reports the result of a face check, with the session id, the captured face URL, the
        // three avatar sizes and the status.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().FACE_AHTH(MiChatApplication.HOST))

                .addParams("userid", userid).addParams("session_id", session_id).addParams("avatar_url", avatar_url)
                .addParams("headpho", headpho).addParams("smallheadpho", smallheadpho)
                .addParams("midleheadpho", midleheadpho)
                .addParams("status", status).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            ResponseResult result = parseResponseResult(response);
                            if (result.isSuccess()) {
                                // On success only the envelope's content text is returned.
                                callback.onSuccess(result.getContent());
                            } else {
                                callback.onFail(result.getErrno(), result.getContent());
                            }

                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 获取用户信息和送的礼物
     *
     * @param timetype
     *            时间类型
     * @param callback
     *            回调函数
     */
    public void getGuardInfo(String fromuserid, String userid, String scene, String timetype,
            final ReqCallback<GuardDetailInfo> callback) {
        // Sends the viewer as fromuserid, the target as userid, plus scene and timetype.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().GET_GUARD_INFO(MiChatApplication.HOST))
                .addParams("userid", userid).addParams("fromuserid", fromuserid).addParams("scene", scene)
                .addParams("timetype", timetype).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("response=" + response);

                        try {
                            ResponseResult result = parseResponseResult(response);
                            if (result.isSuccess()) {
                                GuardDetailInfo guardDetailInfo;
                                guardDetailInfo = new GuardDetailInfo();
                                // GuardDetailInfo.paseJsonData receives the whole ResponseResult
                                // rather than only the data element.
                                if (!result.getJsonData().isJsonNull()) {
                                    guardDetailInfo = GuardDetailInfo.paseJsonData(result);
                                } else {
                                    callback.onSuccess(null);
                                }
                                callback.onSuccess(guardDetailInfo);
                            } else {
                                callback.onFail(result.getErrno(), result.getContent());
                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());

                        }
                    }
                });
    }

    /**
     * 处理守护关系
     *
     * @param touserid
     *            准备守护的用户id
     * @param mode
     *            处理方式
     * @param callback
     *            回调函数
     */
    public void handleGuardRelation(final String touserid, String mode, String ctype,
            final ReqCallback<String> callback) {
        // Three-argument form: the extra ctype is sent as "type" along with userid and mode.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().HANDLE_GUARD_RELATION(MiChatApplication.HOST))
                .addParams("userid", touserid).addParams("mode", mode).addParams("type", ctype).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            ResponseResult result = parseResponseResult(response);
                            if (result.isSuccess()) {

                                // Success hands back the envelope's content text.
                                callback.onSuccess(result.getContent());
                            } else {
                                callback.onFail(result.getErrno(), result.getContent());
                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 处理守护关系
     *
     * @param touserid
     *            准备守护的用户id
     * @param mode
     *            处理方式
     * @param callback
     *            回调函数
     */
    public void handleGuardRelation(final String touserid, String mode, final ReqCallback<String> callback) {
        // Two-argument form. It sends no type and handles errno 502 specially.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().HANDLE_GUARD_RELATION(MiChatApplication.HOST))
                .addParams("userid", touserid).addParams("mode", mode).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            ResponseResult result = parseResponseResult(response);
                            if (result.isSuccess()) {
                                callback.onSuccess(result.getContent());
                            } else if (result.getErrno() == 502) {
                                String gotoUrl;
                                gotoUrl = result.getJsonData().getAsJsonObject().get("gotourl").getAsString();
                                callback.onFail(result.getErrno(), gotoUrl);
                            } else {
                                callback.onFail(result.getErrno(), result.getContent());
                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 接口访问统计
     *
     * @param urlstr
     *            访问URL地址
     * @param callback
     *            回调函数
     */
    public void interfaceVisit(String urlstr, final ReqCallback<InterfaceVisitBean> callback) {
        // Posts only the common parameters to whatever URL the caller supplies and parses the data
        // element as InterfaceVisitBean.
        addCommonParams(MichatOkHttpUtils.post(), urlstr).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                KLog.w("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    ResponseResult result = parseResponseResult(response);
                    if (result.isSuccess() && null != result.getJsonData()) {
                        InterfaceVisitBean interfaceVisitBeanRet = new InterfaceVisitBean();
                        interfaceVisitBeanRet = gson.fromJson(result.getJsonData(), InterfaceVisitBean.class);
                        callback.onSuccess(interfaceVisitBeanRet);
                    } else {

                        callback.onFail(result.getErrno(), result.getContent());
                    }
                } catch (Exception e) {
                    callback.onFail(-1, e.toString());
                }
            }
        });
    }

    public void UploadPhoto(List<QiniuUploadParams> list, final ReqCallback<String> reqCallback) {

        // Registers already-uploaded photos by sending the serialized list as upload_list.
        addCommonParams(MichatOkHttpUtils.post(), PhotoApi.getInstance().ADD_SELF_PHOTO())
                .addParams("upload_list", new Gson().toJson(list)).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        // The failure code is the request id cast to int, as in addSelfPhoto.
                        reqCallback.onFail((int) id, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Log.i("Userservice", "onResponse: " + response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            String errno = obj.getString("errno");
                            String content = obj.getString("content");
                            // errno is read as a string. "0" returns the content; anything else
                            // gives onFail with code 1.
                            if ("0".equals(errno)) {
                                reqCallback.onSuccess(content);
                            } else {
                                reqCallback.onFail(1, content);
                            }
                        } catch (JSONException e) {
                            // A JSON error is only printed, and neither callback fires.
                            e.printStackTrace();
                        }

                    }
                });

    }

    /**
     * 获取认证状态
     * 
     * @param callback
     */
    public void getAuthStatus(final ReqCallback<AuthStatusBean> callback) {
        // Fetches the verification status of the signed-in user.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().GET_AUTH_STATUS()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("onResponse=" + response);
                        try {
                            ResponseResult result = parseResponseResult(response);
                            if (result.isSuccess() && null != result.getJsonData()) {
                                AuthStatusBean authStatusBean = gson.fromJson(result.getJsonData(),
                                        AuthStatusBean.class);
                                // The status is also stored in the global AppConstants.AUTH_STATUS
                                // before the callback, so other screens can read it without
                                // another request.
                                AppConstants.AUTH_STATUS = authStatusBean.getStatus();
                                callback.onSuccess(authStatusBean);
                            } else {
                                callback.onFail(result.getErrno(), result.getContent());
                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    public void setUserHeadPic(String headpho, final ReqCallback<String> callback) {
        // Sets the avatar URL as the single field headpho.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().SET_USER_HEAD_PIC())
                .addParams("headpho", headpho).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        KLog.w("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        KLog.w("onResponse=" + response);
                        try {
                            ResponseResult result = parseResponseResult(response);
                            if (result.isSuccess()) {

                                // Success is reported with an empty string; the server's content
                                // is not passed on.
                                callback.onSuccess("");
                            } else {
                                callback.onFail(result.getErrno(), result.getContent());
                            }
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    public void speedPeoples(String type, String callType, ArrayList<?> dataBeans,
            final ReqCallback<Speedpeoples> callback) {
        // The list of arbitrary beans is serialized with Gson into the user_list field, along with
        // type and call_type.
        addCommonParams(MichatOkHttpUtils.post(), HttpApi.Speed.SPEEDPPEOPLES).addParams("type", type)
                .addParams("call_type", callType).addParams("user_list", new Gson().toJson(dataBeans)).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            callback.onSuccess(gson.fromJson(response, Speedpeoples.class));
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    public void speedShowUp(String desc, List<QiniuUploadParams> qiniuUploadParams,
            final ReqCallback<SResult> callback) {
        // The desc argument is sent under the form key "type", with the serialized media list.
        addCommonParams(MichatOkHttpUtils.post(), HttpApi.Speed.SPEEDSHOW).addParams("type", desc)
                .addParams("upload_list", new Gson().toJson(qiniuUploadParams)).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            callback.onSuccess(gson.fromJson(response, SResult.class));
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    public void getShow(String call_type, String user_id, final ReqCallback<SpeedShow> callback) {
        // Posts call_type and user_id and parses the body as SpeedShow.
        addCommonParams(MichatOkHttpUtils.post(), HttpApi.Speed.SSHOW).addParams("call_type", call_type)
                .addParams("user_id", user_id).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            callback.onSuccess(gson.fromJson(response, SpeedShow.class));
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * The callback is the first parameter here, unlike most methods; only call_type is sent.
     */
    public void boyStart(final ReqCallback<SResult> callback, String call_type) {
        addCommonParams(MichatOkHttpUtils.post(), HttpApi.Speed.BOYSTART).addParams("call_type", call_type).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            callback.onSuccess(gson.fromJson(response, SResult.class));
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    public void boyStop(final ReqCallback<SResult> callback, String call_type, String type) {
        // Sends call_type and type, and the body is parsed as SResult.
        addCommonParams(MichatOkHttpUtils.post(), HttpApi.Speed.BOYSTOP).addParams("call_type", call_type)
                .addParams("type", type).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            callback.onSuccess(gson.fromJson(response, SResult.class));
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    public void reject(String type, String call_type, String from_user_id, String status,
            final ReqCallback<SResult> callback) {
        // Sends type, call_type, the caller as from_user_id and status.
        addCommonParams(MichatOkHttpUtils.post(), HttpApi.Speed.BOYREJECT).addParams("type", type)
                .addParams("call_type", call_type).addParams("from_user_id", from_user_id)
                .addParams("status", status).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            callback.onSuccess(gson.fromJson(response, SResult.class));
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    public void speedSwitch(String type, String call_type, final ReqCallback<SResult> callback) {
        // The type argument is sent under the form key "status".
        addCommonParams(MichatOkHttpUtils.post(), HttpApi.Speed.SPEEDSWITCH).addParams("call_type", call_type)
                .addParams("status", type).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            callback.onSuccess(gson.fromJson(response, SResult.class));
                        } catch (Exception e) {
                            callback.onFail(-1, e.toString());
                        }
                    }
                });
    }

    /**
     * 女性接收
     * 
     * @param type
     * @param user_id
     * @param call_type
     * @param callback
     */
    public void acceptSpeed(String type, String user_id, String call_type, final ReqCallback<SpeedAccept> callback) {
        // The type argument becomes "operation" and user_id becomes "from_user_id".
        addCommonParams(MichatOkHttpUtils.post(), HttpApi.Speed.SPEEDACEPT).addParams("call_type", call_type)
                .addParams("operation", type).addParams("from_user_id", user_id).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            callback.onSuccess(gson.fromJson(response, SpeedAccept.class));
                        } catch (Exception e) {
                            // Uses getMessage, which can be null, instead of toString as most
                            // methods here do.
                            callback.onFail(-1, e.getMessage());
                        }
                    }
                });
    }

    public void getSpeedInfo(String call_type, final ReqCallback<SpeedInfo> callback) {
        // Posts call_type and parses the body as SpeedInfo. A parse failure passes getMessage,
        // which can be null.
        addCommonParams(MichatOkHttpUtils.post(), HttpApi.Speed.SPEEDINFO).addParams("call_type", call_type).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.toString());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            callback.onSuccess(gson.fromJson(response, SpeedInfo.class));
                        } catch (Exception e) {
                            callback.onFail(-1, e.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取帮助信息
     * 
     * @param callback
     */
    public void getHelpFeed(final ReqCallback<HelpFeedBean> callback) {
        // Sends only the common parameters and parses the body as HelpFeedBean without an errno
        // check.
        addCommonParams(MichatOkHttpUtils.post(), HttpApi.User.HELPFEED).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    callback.onSuccess(gson.fromJson(response, HelpFeedBean.class));
                } catch (Exception e) {
                    callback.onFail(-1, e.toString());
                }
            }
        });
    }

    public void getHonorsRecommend(final ReqCallback<HonorsRecommend> callback) {
        // Same pattern as getHelpFeed, but it targets HttpApi.User.HONORSRECOMMEND and parses into
        // HonorsRecommend.
        addCommonParams(MichatOkHttpUtils.post(), HttpApi.User.HONORSRECOMMEND).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, long id) {
                callback.onFail(-1, e.toString());
            }

            @Override
            public void onResponse(String response, long id) {
                try {
                    callback.onSuccess(gson.fromJson(response, HonorsRecommend.class));
                } catch (Exception e) {
                    callback.onFail(-1, e.toString());
                }
            }
        });
    }

    /**
     * 请求搜索用户返回数据
     * 
     * @param page
     * @param sex
     *            作为 user_id 提交
     * @param age
     * @param area
     * @param married
     * @param canxxoo
     * @param callback
     */
    public void getSearchUserResult(String page, String sex, String age, String area, String married, String canxxoo,
            final ReqCallback<SearchResultBean> callback) {

        // Posts the search filters page, age, area, canxxoo and married as given, with no
        // empty-value normalization.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().SEARCH_USER())

                .addParams("page", page).addParams("user_id", sex)

                .addParams("age", age).addParams("area", area).addParams("canxxoo", canxxoo)

                .addParams("married", married).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, long id) {
                        callback.onFail(-1, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, long id) {
                        Log.d("2333333333333333333", "onResponse: " + response);
                        try {

                            SearchResultBean searchResultBean = gson.fromJson(response, SearchResultBean.class);
                            // The bean's own isSuccess decides the outcome. Otherwise its errno
                            // and content are forwarded.
                            if (searchResultBean.isSuccess()) {
                                callback.onSuccess(searchResultBean);
                            } else {
                                callback.onFail(searchResultBean.getErrno(), searchResultBean.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-1, e.getMessage());
                        }
                    }
                });
    }

    /**
     * 上传错误信息
     * 
     * @param error
     */
    public void upErrorMsg(String error) {
        // Reports an error text as err_info and takes no callback.
        addCommonParams(MichatOkHttpUtils.post(), UserApi.getInstance().UP_ERROR()).addParams("err_info", error)
                .build().execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, long id) {
                        // The response is only logged and failures are ignored, so the caller
                        // never learns the outcome.
                        Log.d("233333333333333", "onResponse: " + response);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {

                    }
                });

    }
}
