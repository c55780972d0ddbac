/*
 * Copies text to the system clipboard and reads plain text back from it, catching errors only
 * while copying.
 */
package com.lanlanix.youtan.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

public class ClipboardManagerUtils {

    /**
     * 实现文本复制功能
     *
     * @param content
     */
    public static void copy(Context context, String content) {
        int sdk = Build.VERSION.SDK_INT;
        try {
            // Above API 11 the text is set as a ClipData labelled "Label"; otherwise the older
            // setText call is used.
            if (sdk > 11) {
                ClipboardManager newClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", content);
                newClipboardManager.setPrimaryClip(clipData);
            } else {
                ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setText(content);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 实现粘贴功能
     *
     * @param context
     * @return
     */
    public static String paste(Context context) {
        // Reads through the older getText call. Unlike copy, this method does not catch
        // exceptions.
        CharSequence text = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getText();
        // 剪贴板为空时返回空串
        return text == null ? "" : text.toString().trim();

    }
}
