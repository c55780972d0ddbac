/*
 * Vibrates the device through one cached system Vibrator: a repeating pattern for an incoming
 * call, one short pulse for a message, and cancellation on stop.
 */
package com.lanlanix.youtan.utils;

import android.content.Context;
import android.os.Vibrator;

import com.lanlanix.youtan.app.MiChatApplication;

public class MyVibrator {

    public static Vibrator mVibrator;

    /**
     *
     * @param isReceivingCall true 来电循环震动，false 消息震动一次
     */
    public static void startVibrator(boolean isReceivingCall) {
        // Fetched from the application context on first use and cleared by stopVibrator, so the
        // next start looks the service up again.
        if (mVibrator==null){
            mVibrator = (Vibrator)MiChatApplication.getContext()
                    .getSystemService(Context.VIBRATOR_SERVICE);
        }
                long[] pattern = null;
                if (isReceivingCall) {
                    pattern = new long[] { 500, 2000 }; // 来电震动：停0.5秒震动2秒，循环
                    // Repeat index 0 loops the whole off/on pattern until stopVibrator cancels it.
                    mVibrator.vibrate(pattern, 0);
                } else {
                    pattern = new long[] { 50, 100 }; // 消息震动：停50毫秒震动100毫秒
                    mVibrator.vibrate(pattern, -1);// -1
                    // 不重复，非-1为从pattern的指定下标开始重复
                }
    }

    /**
     * 停止震动
     */
    public static void stopVibrator() {
        try{
            if (mVibrator!=null){
                mVibrator.cancel();
                mVibrator = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 设备是否有震动器（未初始化时返回 false）
     */
    public static boolean isVibratoring() {
        // Before the first startVibrator, or after stopVibrator, this reports false even on a
        // device with a vibrator.
        if (mVibrator!=null){
            return  mVibrator.hasVibrator();
        }else {
            return false;
        }

    }

}
