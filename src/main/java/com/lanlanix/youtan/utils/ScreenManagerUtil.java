/*
 * Wakes and unlocks the device screen, and adjusts the brightness and keep-on flags of an activity
 * window. onScreen and releaseScreenResouse share a static wake lock and an acquire flag; onScreen
 * acquires at most once until releaseScreenResouse clears both.
 */
package com.lanlanix.youtan.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;
import android.view.WindowManager;

import com.lanlanix.youtan.app.MiChatApplication;

public class ScreenManagerUtil {
    public static PowerManager pm = null;
    public static PowerManager.WakeLock mPowerWakeLock = null;
    public static boolean acquire = false;


    /**
     * Creates a new keyguard lock on every call and disables the keyguard through it.
     */
    public static void unlockScreen() {
        KeyguardManager.KeyguardLock kl;
        KeyguardManager km = (KeyguardManager) MiChatApplication.getContext().getSystemService(Context.KEYGUARD_SERVICE);
        kl = km.newKeyguardLock("unLock");
        //解锁
        kl.disableKeyguard();
    }

    /**
     * The wake lock turns the screen on when acquired and keeps it dimly lit. It is acquired with
     * a 5000 ms timeout, after which the system lets it go by itself. acquire stays true after
     * that timeout, so later calls do nothing until releaseScreenResouse resets it.
     */
    public static void onScreen() {
        if (pm == null) {
            pm = (PowerManager) MiChatApplication.getContext().getSystemService(Context.POWER_SERVICE);
        }
        if (mPowerWakeLock == null) {
            mPowerWakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, "SimpleTimer");

        }
        if (!acquire) {
            mPowerWakeLock.acquire(5000);//点亮5秒钟
        }
        acquire = true;

    }

    /**
     * Release on a lock that has already timed out can throw, so it is only called while the lock
     * is held; the state is reset either way.
     */
    public static void releaseScreenResouse() {
        try {
            if (mPowerWakeLock != null) {
                if (mPowerWakeLock.isHeld()) {
                    mPowerWakeLock.release();
                }
                acquire = false;
                mPowerWakeLock = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static void screenLongLight(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Keeps the screen on while this window is visible and sets its brightness to 1, the full
     * value, overriding the user setting for this window only.
     */
    public static void turnOnScreen(Activity activity) {//点亮屏幕
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        params.screenBrightness = 1;// 设置屏幕亮度
        activity.getWindow().setAttributes(params);
    }

    /**
     * Dims this window to 0.001, near the lowest value, while still keeping the screen on.
     */
    public static void turnOffScreen(Activity activity) {//把屏幕亮度调到最低
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        params.screenBrightness = (float) 0.001;
        activity.getWindow().setAttributes(params);
    }
}
