/*
 * Shows short or long toasts at the bottom, center or top. Most text methods share one static
 * Toast: the first call creates it with that method's gravity and duration, and later calls only
 * replace its text, so position and duration come from whichever method created it. For example,
 * showShortToastTop followed by showLongToast shows the second text at the top for the short
 * duration. The picture toast and the delayed center toast each replace that shared instance,
 * which resets what later calls inherit.
 */
package com.lanlanix.youtan.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.share.ThreadManager;

/**
 * toast提示
 *
 */

public class ToastUtil {

    /**
     * Shared toast reused by most methods; null until first use and cleared again by the picture
     * toast.
     */
    private static Toast toast;
    /**
     * Delay in milliseconds between cancelling the old toast and showing the new one in
     * showShortToastCenter(String).
     */
    private static final long DELAY_TIME = 16L;

    /**
     * toast BOTTOM,显示时长：short
     *
     * @param text
     */
    static void showShortToast(String text) {
        if (MiChatApplication.getContext() != null) {
            if (toast == null) {
                toast = Toast.makeText(MiChatApplication.getContext(), text, Toast.LENGTH_SHORT);


            } else {
                toast.setText(text);
            }
            toast.show();
        }

    }

    /**Toast带图
     * @param context
     * @param layout toast自定义View布局
     * @param text toast文字
     * @param imgResourseId toast图片资源id
     */
    static void showShortToastWithPicCenter(Context context, ViewGroup layout, String text, int imgResourseId) {
        if (context != null) {
            // Inflates the toast layout into the given parent; the inflated root returned is used
            // as the toast's view.
            View mLayout = LayoutInflater.from(context).inflate(R.layout.view_toast, layout);//生成一个Toast的布局
            TextView tv = (TextView) mLayout.findViewById(R.id.textToast);//获取布局上的文字段
            ImageView img = (ImageView) mLayout.findViewById(R.id.toast_img);
            tv.setText(text);//设置toast文字
            img.setImageResource(imgResourseId);//设置toast图片
            if(toast == null){
                // This reuses the shared toast and changes its gravity, duration and view, then
                // drops it so later text-only calls build a new text toast.
                toast = new Toast(context);
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            //toast长度
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(mLayout);
            toast.show();
            toast = null;
        }
    }

    /**
     * toast CENTER,显示时长：short
     *
     * @param strResId
     */
    static void showShortToastCenter(int strResId) {
        if (MiChatApplication.getContext() != null) {

            if (toast == null) {
                toast = Toast.makeText(MiChatApplication.getContext(), strResId, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
            } else {
                toast.setText(strResId);
            }
            toast.show();
        }

    }

    /**
     * toast CENTER,显示时长：short
     *
     * @param text
     */
    public static void showShortToastCenter(String text) {
        // Unlike the other text methods, this always cancels the shared toast and builds a new
        // bottom-gravity short toast after the delay, storing it for later setText calls.
        if (MiChatApplication.getContext() != null) {
            try {
                if (toast != null) {
                    toast.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ThreadManager.postDelayed(() -> {
                toast = Toast.makeText(MiChatApplication.getContext(), text, Toast.LENGTH_SHORT);
                toast.show();
            }, DELAY_TIME);
        }
    }

    /**
     * toast TOP,显示时长：short
     *
     * @param text
     */
    static void showShortToastTop(String text) {
        if (MiChatApplication.getContext() != null) {
            if (toast == null) {
                toast = Toast.makeText(MiChatApplication.getContext(), text, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP, 0, 0);
            } else {
                toast.setText(text);
            }
            toast.show();
        }
    }

    /**
     * toast BOTTOM,显示时长：long
     *
     * @param text
     */
    static void showLongToast(String text) {
        if (MiChatApplication.getContext() != null) {
            if (toast == null) {
                toast = Toast.makeText(MiChatApplication.getContext(), text, Toast.LENGTH_LONG);
            } else {
                toast.setText(text);
            }
            toast.show();
        }

    }

    /**
     * toast CENTER,显示时长：long
     *
     * @param text
     */
    static void showLongToastCenter(String text) {
        if (MiChatApplication.getContext() != null) {
            if (toast == null) {
                toast = Toast.makeText(MiChatApplication.getContext(), text, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
            } else {
                toast.setText(text);
            }
            toast.show();
        }

    }

    /**
     * toast TOP,显示时长：long
     *
     * @param text
     */
    public static void showLongToastTop(String text) {
        if (MiChatApplication.getContext() != null) {
            if (toast == null) {
                toast = Toast.makeText(MiChatApplication.getContext(), text, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 0, 0);
            } else {
                toast.setText(text);
            }
            toast.show();
        }

    }

    /**
     * toast,显示时长：long
     *
     */
    public static void showLongToastCenter(Activity activity, String str) {
            // The activity argument is not used, and gravity is left at its default.
            Toast.makeText(MiChatApplication.getContext(), str, Toast.LENGTH_LONG).show();
    }

    /**
     * toast,显示时长：short
     *
     */
    public static void showShortToastCenter(Activity activity, String str) {
        // Does nothing when activity is null; if showing from this thread throws, e.g. from a
        // thread without a Looper, the same toast is posted to the UI thread.
        if(null!=activity){
            try{
                Toast.makeText(MiChatApplication.getContext(), str, Toast.LENGTH_SHORT).show();
            }catch(Exception e){
                ThreadManager.runOnUiThread(() ->
                    Toast.makeText(MiChatApplication.getContext(), str, Toast.LENGTH_SHORT).show()
                );
            }
        }
    }

    /**
     * toast,显示时长：short
     *
     */
    public static void showShortToastCenter(Activity activity, int str) {
        // No null check or thread fallback here, unlike the String overload.
        Toast.makeText(MiChatApplication.getContext(), str, Toast.LENGTH_SHORT).show();
    }

    /**
     * toast
     *
     * @return
     */
    public static Toast showToast(Context context,String text,int textResId){
        // Returns the toast without showing it; context and textResId are not used.
        Toast t = Toast.makeText(MiChatApplication.getContext(), text, Toast.LENGTH_SHORT);
        return t;
    }
}
