/*
 * Login gate plus persisted login settings, kept in a private SharedPreferences file that is
 * opened lazily from the application context. isLogin lets non-visitors and IS_MI builds through.
 * For visitors it opens LoginFrameActivity without a transition animation, throttled through
 * isFastClick.
 */
package com.lanlanix.youtan.new_login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.new_login.ui.activity.LoginFrameActivity;
import com.lanlanix.youtan.utils.LifeCycleUtil;

public class UserLoginHelper {

    private static SharedPreferences userLoginSp;
    private static long lastClickTime;


    public static boolean isLogin(Context context) {
        if (context == null) {
            return false;
        }

        // A finishing activity gets false and no login screen.
        if (context instanceof Activity && LifeCycleUtil.isFinishing((Activity) context)) {
            return false;
        }

        if (AppConstants.IS_MI) {
            return true;
        }


        if (!isVisitor()) {
            return true;
        }


        // Presses less than 200 ms apart open the screen only once, because isFastClick records
        // every call.
        if (!isFastClick(200)) {
            context.startActivity(new Intent(context, LoginFrameActivity.class));
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
        }
        return false;
    }

    /**
     * True when the previous call came less than millisecond ms earlier; the first call compares
     * against 0 and returns false.
     */
    public static boolean isFastClick(int millisecond) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        return timeD < millisecond;
    }

    public static void setIsVisitor(String isVisitor) {

        getUserLoginSp().edit().putString("isVisitor", isVisitor).apply();
    }

    public static boolean isVisitor() {

        // Only the stored string "2" counts as a visitor; an unset value reads as empty and
        // returns false.
        return "2".equals(getUserLoginSp().getString("isVisitor", ""));
    }

    public static void setLoginText(String loginText) {

        // Null or blank text leaves the stored value unchanged, so getLoginText keeps returning
        // the earlier or default text.
        if (loginText == null || loginText.trim().length() == 0) {
            return;
        }
        getUserLoginSp().edit().putString("loginText", loginText).apply();
    }

    public static String getLoginText() {

        return getUserLoginSp().getString("loginText", "立即与美女私密互动");
    }

    public static void setVisitorOpenStatus(boolean visitorOpenStatus) {

        getUserLoginSp().edit().putBoolean("visitorOpenStatus", visitorOpenStatus).apply();
    }

    public static boolean getVisitorOpenStatus() {

        // Defaults to true when never saved.
        return getUserLoginSp().getBoolean("visitorOpenStatus", true);
    }


    private static SharedPreferences getUserLoginSp() {
        if (userLoginSp == null) {
            userLoginSp = MiChatApplication.getContext().getSharedPreferences("userLoginHelper", Context.MODE_PRIVATE);
        }
        return userLoginSp;
    }
}
