/*
 * Shows a short toast centred on the screen, made from the application context. The last toast is
 * kept in a static field so the next call can cancel it first.
 */
package com.quatetia.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.lanlanix.youtan.app.MiChatApplication;

/**
 * 吐司工具
 */
public class ToastUtils {

    private static Toast toast;

    /**
     * 屏幕中间显示短吐司(新的吐司替换上一条)
     */
    public static void showShortToastCenter(String msg) {
        Context context = MiChatApplication.getContext();
        if (msg == null || context == null) {
            return;
        }
        if (toast != null) {
            // Cancelling first means the new message replaces the old one on screen instead of
            // waiting in the queue behind it.
            toast.cancel();
        }
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
