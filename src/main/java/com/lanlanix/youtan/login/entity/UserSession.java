/*
 * Keeps the signed-in account's id, signature and sex in one static PersonalInfo shared by the
 * whole process, backed by the "user_session" preferences store. Getters read memory first and,
 * when a value is empty, reload id, signature and sex together from storage. Setters change memory
 * only, so a value survives a restart only after saveSession, CleanSession or setUserInfo writes
 * it. Password, prices and the voice and video switches live in storage alone, each read with an
 * empty-string or fixed fallback.
 */
package com.lanlanix.youtan.login.entity;

import android.text.TextUtils;

import com.lanlanix.youtan.personal.model.PersonalInfo;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;

import org.json.JSONObject;

public class UserSession {

    /**
     * Single process-wide cache; the set methods and initSession change it in place, so every
     * caller sees the same values.
     */
    private static PersonalInfo personalInfo = new PersonalInfo();

    static SPUtil spUtil;

    static {
        spUtil  = new SPUtil("user_session");
    }

    public static PersonalInfo getPersonalInfo() {
        return personalInfo;
    }

    public static String getUserid() {
        if (!StringUtil.isEmpty(personalInfo.userid)) {
            return personalInfo.userid;
        } else {
            // Reloads id, signature and sex from storage together, so any unsaved setUsersig or
            // setUserSex value is overwritten here.
            initSession();

            // Reads storage again rather than the field just reloaded; a missing or empty id
            // yields "" so callers never get null.
            String userid = new SPUtil("user_session").getString("userid");
            if (TextUtils.isEmpty(userid)) {
                return "";
            }
            return userid;
        }
    }

    /**
     * Same lookup as getUserid: memory first, then a full reload from storage, with "" for a
     * missing value.
     */
    public static String getUsersig() {
        if (!StringUtil.isEmpty(personalInfo.usersig)) {
            return personalInfo.usersig;
        } else {
            initSession();

            String usersig = new SPUtil("user_session").getString("usersig");
            if (TextUtils.isEmpty(usersig)) {
                return "";
            }
            return usersig;
        }
    }

    public static String getUserSex() {
        if (!StringUtil.isEmpty(personalInfo.sex)) {
            return personalInfo.sex;
        } else {
            initSession();

            String sex = new SPUtil("user_session").getString("sex");
            if (TextUtils.isEmpty(sex)) {
                return "";
            }
            return sex;
        }
    }

    /**
     * Read from storage only; the password is never cached in personalInfo.
     */
    public static String getPassword() {
        String pwd = new SPUtil("user_session").getString("password");
        if (TextUtils.isEmpty(pwd)) {
            return "";
        }
        return pwd;
    }

    /**
     * Memory only, lost on restart unless saveSession follows; a later getter that finds its own
     * field empty reloads all three fields and replaces this one.
     */
    public static void setUsersig(String usersig) {


        personalInfo.usersig = usersig;
    }

    public static void setUserid(String userid) {


        personalInfo.userid = userid;
    }

    public static void setUserSex(String sex) {


        personalInfo.sex = sex;
    }

    /**
     * Writes storage only; the cached sex is left as it was, so getUserSex keeps returning an
     * older non-empty cached value.
     */
    public static void saveUserSex(String sex) {
        new SPUtil("user_session").put("sex", sex);
    }

    /**
     * Writes the cached id, signature and sex to storage unconditionally, including null or empty
     * values, unlike saveSession.
     */
    public static void CleanSession() {
        new SPUtil("user_session").put("userid", personalInfo.userid);
        new SPUtil("user_session").put("usersig", personalInfo.usersig);
        new SPUtil("user_session").put("sex", personalInfo.sex);
    }

    public static void saveSession() {
        // Persists only when both id and signature are non-empty; sex may be empty. Example: id
        // "1001" with an empty signature writes nothing and the previously stored session stays.
        if (TextUtils.isEmpty(personalInfo.userid) || TextUtils.isEmpty(personalInfo.usersig)) {
            return;
        }
        new SPUtil("user_session").put("userid", personalInfo.userid);
        new SPUtil("user_session").put("usersig", personalInfo.usersig);
        new SPUtil("user_session").put("sex", personalInfo.sex);


    }

    /**
     * Takes the account the server reports for this device (the "user_info" of the device login
     * answer): id, signature, sex, password and head picture, and stores the session.
     */
    public static void setUserInfo(JSONObject userInfo) {
        if (userInfo == null) {
            return;
        }
        // optString's fallback keeps the current cached value when a key is absent, so a partial
        // answer updates only the fields it carries.
        personalInfo.userid = userInfo.optString("userid", personalInfo.userid);
        personalInfo.usersig = userInfo.optString("usersig", personalInfo.usersig);
        personalInfo.sex = userInfo.optString("sex", personalInfo.sex);
        // Password and head picture go straight to storage, the head picture's memory copy is not
        // updated, and both are written even when saveSession below skips.
        if (userInfo.has("pwd")) {
            savePassword(userInfo.optString("pwd"));
        }
        if (userInfo.has("headpho")) {
            saveSelfHeadpho(userInfo.optString("headpho"));
        }
        saveSession();
    }

    /**
     * Overwrites all three cached fields with stored values, replacing anything set but not yet
     * saved; whatever SPUtil returns for a missing key ends up in the cache.
     */
    public static void initSession() {
        personalInfo.userid = new SPUtil("user_session").getString("userid");
        personalInfo.usersig = new SPUtil("user_session").getString("usersig");
        personalInfo.sex = new SPUtil("user_session").getString("sex");

    }

    public static void savePassword(String pwd) {
        new SPUtil("user_session").put("password", pwd);
    }


    public static void saveVideoPrice(String videoPrice) {
        new SPUtil("user_session").put("videoPrice", videoPrice);
    }

    public static String getVideoPrice() {
        String videoPrice = new SPUtil("user_session").getString("videoPrice");
        if (TextUtils.isEmpty(videoPrice)) {
            return "";
        }
        return videoPrice;
    }

    public static void saveSoundPrice(String soundPrice) {
        new SPUtil("user_session").put("soundPrice", soundPrice);
    }

    public static String getSoundPrice() {
        String soundPrice = new SPUtil("user_session").getString("soundPrice");
        if (TextUtils.isEmpty(soundPrice)) {
            return "";
        }
        return soundPrice;
    }

    public static void savePriceDesc(String priceDesc) {
        new SPUtil("user_session").put("priceDesc", priceDesc);
    }

    /**
     * Falls back to "coins/min" when nothing non-empty is stored.
     */
    public static String getPriceDesc() {
        String videoPrice = new SPUtil("user_session").getString("priceDesc");
        if (TextUtils.isEmpty(videoPrice)) {
            return "coins/min";
        }
        return videoPrice;
    }

    /**
     * "1" is passed as the default for an absent key, while an explicitly stored empty string
     * still returns "".
     */
    public static String getCanVoice() {
        String canvoice = new SPUtil("user_session").getString("canvoice", "1");
        if (TextUtils.isEmpty(canvoice)) {
            return "";
        }
        return canvoice;
    }

    public static String getCanVideo() {
        String canvideo = new SPUtil("user_session").getString("canvideo", "1");
        if (TextUtils.isEmpty(canvideo)) {
            return "";
        }
        return canvideo;
    }

    public static void saveCanVideo(String canvideo) {
        new SPUtil("user_session").put("canvideo", canvideo);
    }

    public static void saveCanVoice(String canvoice) {
        new SPUtil("user_session").put("canvoice", canvoice);
    }


    /**
     * Unlike the id getters, an empty cache does not call initSession and the stored value is not
     * copied into memory.
     */
    public static String getSelfHeadpho() {
        if (!StringUtil.isEmpty(personalInfo.headpho)) {
            return personalInfo.headpho;
        } else {
            String headpho = new SPUtil("user_session").getString("headpho");
            if (TextUtils.isEmpty(headpho)) {
                return "";
            }
            return headpho;
        }
    }

    /**
     * Memory only; saveSelfHeadpho is the separate step that stores the value.
     */
    public static void setSelfHeadpho(String headPho) {
        personalInfo.headpho = headPho;

    }

    public static void saveSelfHeadpho(String headPho) {

        new SPUtil("user_session").put("headpho", headPho);

    }
}
