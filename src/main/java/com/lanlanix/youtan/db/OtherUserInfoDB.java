/*
 * Caches other users' profiles as JSON text in the OtherUserModel table, looked up by userid.
 * saveOtherUserInfo writes a row stamped with the save time, the readers parse the stored text
 * with Gson or JSONObject, and updateOtherUserInfoReqParamIsfollow rewrites one field. Every
 * method that reads a row, except getOtherUserInfo, goes through queryOtherUserInfo, which starts
 * a UserService profile request when no row exists. Errors are caught and become null, an empty
 * string, false or no change.
 */
package com.lanlanix.youtan.db;

import android.util.Log;

import com.google.gson.Gson;
import com.lanlanix.youtan.chat.model.OtherUserModel;
import com.lanlanix.youtan.chat.model.OtherUserModel_Table;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.home.params.OtherUserInfoEx;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.JsonParse;
import com.lanlanix.youtan.utils.StringUtil;
import com.mm.framework.klog.KLog;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherUserInfoDB {
    private static String TAG = "OtherUserInfoDB";

    /**
     * Builds a new model rather than loading an existing one, then calls save(); any failure is
     * logged and dropped, so callers cannot tell whether the row was written.
     */
    public static void saveOtherUserInfo(String userid, String json) {
        try {
            OtherUserModel otherUserModel = new OtherUserModel();
            otherUserModel.userid = userid;
            otherUserModel.json = json;
            //记录更新的时间
            long currentTimeSeconds = (System.currentTimeMillis()) / 1000;
            otherUserModel.timestamp = currentTimeSeconds;
            otherUserModel.save();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "saveOtherUserInfo error");
        }
    }

    /**
     * Returns the cached row for userid, or null for an empty userid, a missing row or a query
     * error.
     */
    public static OtherUserModel queryOtherUserInfo(String userid) {
        OtherUserModel otherUserModel = null;
        try {
            if (StringUtil.isEmpty(userid)) {
                return null;
            }
            otherUserModel = new Select()
                    .from(OtherUserModel.class)
                    .where(OtherUserModel_Table.userid.eq(userid))
                    .querySingle();
            //如果数据不存在,拉一次用户信息
            if (otherUserModel == null) {
                updataUserInfo(userid);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "queryOtherUserInfo error");
        }
        return otherUserModel;
    }

    /**
     * Requests the profile from UserService with getfriendly set to Y and the photo, trend, honor
     * and gift header flags set to N; nothing is returned, and the outcome arrives only through
     * the callback.
     */
    public static void updataUserInfo(final String userId) {
        OtherUserInfoReqParam reqParam = new OtherUserInfoReqParam();
        reqParam.userid = userId;
        reqParam.getfriendly = "Y";
        reqParam.getphotoheader = "N";
        reqParam.gettrendheader = "N";
        reqParam.gethonorheader = "N";
        reqParam.getgiftheader = "N";
        new UserService().getUserinfo(reqParam, new ReqCallback<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(OtherUserInfoReqParam otherUserInfoReqParam) {
            }

            @Override
            public void onFail(int code, String msg) {
                KLog.d(msg + " userId = " + userId);
            }
        });
    }

    /**
     * 获取用户信息
     */
    public static OtherUserInfoReqParam getOtherUserInfo(String userid) {
        // Reads the row with its own select instead of queryOtherUserInfo, so a missing row never
        // starts a profile request; an empty userid, a missing row and parse errors all give null.
        if (StringUtil.isEmpty(userid)) {
            return null;
        }
        try {
            if (StringUtil.isEmpty(userid)) {
                return null;
            }
            OtherUserModel otherUserModel = new Select()
                    .from(OtherUserModel.class)
                    .where(OtherUserModel_Table.userid.eq(userid))
                    .querySingle();
            if (otherUserModel != null) {
                Gson gson = new Gson();
                OtherUserInfoReqParam otherUserInfoReqParam = gson.fromJson(otherUserModel.json, OtherUserInfoReqParam.class);
                return otherUserInfoReqParam;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds an OtherUserInfoEx holding nickname, headpho and istop; a missing row starts a
     * profile request through queryOtherUserInfo and returns null.
     */
    public static OtherUserInfoEx getOtherUserInfoEx(String userid) {
        if (StringUtil.isEmpty(userid)) {
            return null;
        }
        OtherUserInfoEx user = null;
        try {
            OtherUserModel otherUserModel = queryOtherUserInfo(userid);
            if (otherUserModel != null) {
                JSONObject jsonObject = new JSONObject(otherUserModel.json);
                OtherUserInfoEx ex = new OtherUserInfoEx();
                // getString throws when a key is absent, and user is assigned only after all three
                // reads, so a row lacking any of nickname, headpho or is_msg_top yields null
                // rather than a partly filled object.
                ex.nickname = jsonObject.getString("nickname");
                ex.headpho = jsonObject.getString("headpho");
                ex.istop = jsonObject.getString("is_msg_top");
                user = ex;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return user;
    }


    /**
     * 获取缓存昵称
     */
    public static String getOtherInfoNickname(String userid) {
        // Returns "" for an empty userid, a missing row or any error, but passes through a null
        // nickname when the parsed JSON has no nickname key.
        if (StringUtil.isEmpty(userid)) {
            return "";
        }
        try {
            OtherUserModel otherUserModel = queryOtherUserInfo(userid);
            if (otherUserModel != null) {
                Gson gson = new Gson();
                OtherUserInfoReqParam otherUserInfoReqParam = gson.fromJson(otherUserModel.json, OtherUserInfoReqParam.class);
                if (otherUserInfoReqParam != null) {
                    return otherUserInfoReqParam.nickname;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 更新其他用户信息,改变是否关注
     *
     * @param userid
     * @param isfollow
     */
    public static void updateOtherUserInfoReqParamIsfollow(String userid, String isfollow) {
        // With no cached row nothing changes, although queryOtherUserInfo still starts a profile
        // request.
        if (StringUtil.isEmpty(userid)) {
            return;
        }
        try {
            OtherUserModel otherUserModel = queryOtherUserInfo(userid);
            if (otherUserModel != null) {
                Gson gson = new Gson();
                OtherUserInfoReqParam otherUserInfoReqParam = gson.fromJson(otherUserModel.json, OtherUserInfoReqParam.class);
                Log.i(TAG, "before data = " + otherUserInfoReqParam.toString());
                otherUserInfoReqParam.isfollow = isfollow;
                otherUserModel.userid = userid;
                // The object is serialized again in full, so keys that the stored JSON had but
                // OtherUserInfoReqParam does not declare are not carried over.
                otherUserModel.json = JsonParse.beanToJSONString(otherUserInfoReqParam);
                Log.i(TAG, "after data = " + otherUserInfoReqParam.toString());
                // update() writes the loaded row back, so timestamp keeps its value from the last
                // save.
                otherUserModel.update();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否关注好友
     *
     * @param userid
     * @return true 已关注
     */
    public static boolean isFollowFriend(String userid) {
        // True only when the cached isfollow is exactly "Y". No row, an empty userid, any other
        // value, or a null isfollow (whose exception is caught) all give false.
        try {
            OtherUserModel otherUserModel = queryOtherUserInfo(userid);
            if (otherUserModel != null) {
                Gson gson = new Gson();
                OtherUserInfoReqParam otherUserInfoReqParam = gson.fromJson(otherUserModel.json, OtherUserInfoReqParam.class);
                if (otherUserInfoReqParam.isfollow.equals("Y")) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
