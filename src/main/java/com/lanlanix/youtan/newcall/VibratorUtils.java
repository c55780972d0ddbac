package com.lanlanix.youtan.newcall;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

/**
 * Thin wrappers around the system Vibrator service.
 */
public class VibratorUtils {

    /**
     * @param activity     activity
     * @param milliseconds 震动时长 毫秒
     */
    public static void Vibrate(Activity activity, long milliseconds) {
        Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
        vib.vibrate(milliseconds);
    }

    /**
     * *
     *
     * @param activity 传入当前的上下文Activity
     * @param pattern  形式{500, 1000, 500, 1000}，第一个参数是等待多久开始震动， 第二个参数是震动的时长，然后等待第三个参数的时长，继续振动第四个参数的时长，以此类推。
     * @param isRepeat 是否重复振动，为true时从pattern的第二项开始循环
     */
    public static void Vibrate(Activity activity, long[] pattern, boolean isRepeat) {
        Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // A repeat index of 1 loops from the second entry, so the first wait is played only once;
        // -1 plays the pattern a single time.
        vib.vibrate(pattern, isRepeat ? 1 : -1);
    }


    /***
     *
     * @param context Service中调用传入的是XXXService.this
     * @param pattern 等待与振动交替的时长
     * @param isRpeat 是否重复
     */
    public static void Vibrate(Context context, long[] pattern, boolean isRpeat) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(pattern, isRpeat ? 1 : -1);

    }

    /**
     * 取消震动
     */
    public static void stop(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.cancel();
    }
}
