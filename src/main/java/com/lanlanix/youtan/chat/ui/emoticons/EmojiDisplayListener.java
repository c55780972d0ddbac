/*
 * A single callback that takes a context, spannable, emoji string and three integer positions.
 */
package com.lanlanix.youtan.chat.ui.emoticons;

import android.content.Context;
import android.text.Spannable;

/**
 * 描述:表情回调处理类
 */
public interface EmojiDisplayListener {

    public void onEmojiDisplay(Context context, Spannable spannable, String emojiStr, int top, int bottom, int start);
}
