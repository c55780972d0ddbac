/*
 * Fixed style values for the message list. Sizes given in dp are turned into pixels using the
 * screen density, which is read once in the constructor. Text sizes are plain numbers, and
 * drawables are new objects on each call.
 */
package com.lanlanix.youtan.chat.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.lanlanix.youtan.R;

/** Look of the chat message list that the message view holders apply: bubbles, paddings, sizes, voice icons. */
public class MessageListViewStyle {
    private final float density;
    private final int windowWidth;

    public MessageListViewStyle(Context context) {
        // Density and width are read once at construction, so a later rotation does not update
        // windowWidth.
        density = context.getResources().getDisplayMetrics().density;
        windowWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    private int dp(float v) {
        // Rounds to the nearest pixel; for example, 14 dp at density 2.75 is 38.5, plus 0.5 gives
        // 39.0, cast to 39.
        return (int) (v * density + 0.5f);
    }

    public int getWindowWidth() { return windowWidth; }
    /**
     * A fraction rather than a size in pixels.
     */
    public float getBubbleMaxWidth() { return 0.6f; }
    /**
     * Each call returns a new drawable, so every bubble gets its own instance.
     */
    public Drawable getSendBubbleDrawable() { return new ColorDrawable(Color.rgb(0xA0, 0xE7, 0x59)); }
    public Drawable getReceiveBubbleDrawable() { return new ColorDrawable(Color.WHITE); }
    public float getSendBubbleTextSize() { return 16; }
    public float getReceiveBubbleTextSize() { return 16; }
    /**
     * Send bubbles pad 10 dp on the left and 14 dp on the right; receive bubbles mirror this, with
     * 14 on the left and 10 on the right.
     */
    public int getSendBubblePaddingLeft() { return dp(10); }
    public int getSendBubblePaddingTop() { return dp(8); }
    public int getSendBubblePaddingRight() { return dp(14); }
    public int getSendBubblePaddingBottom() { return dp(8); }
    public int getReceiveBubblePaddingLeft() { return dp(14); }
    public int getReceiveBubblePaddingTop() { return dp(8); }
    public int getReceiveBubblePaddingRight() { return dp(10); }
    public int getReceiveBubblePaddingBottom() { return dp(8); }
    /**
     * Null means no custom progress drawables are supplied.
     */
    public Drawable getSendingProgressDrawable() { return null; }
    public Drawable getSendingIndeterminateDrawable() { return null; }
    /** 1 shows the other side's name above its messages. */
    public int getShowDisplayName() { return 0; }
    public float getDateTextSize() { return 12; }
    public int getDateTextColor() { return Color.GRAY; }
    public int getAvatarWidth() { return dp(40); }
    public int getAvatarHeight() { return dp(40); }
    public int getSendVoiceDrawable() { return R.drawable.chat_right_voice_icon3; }
    public int getReceiveVoiceDrawable() { return R.drawable.chat_left_voice_icon3; }
    /**
     * The play animations return the same still icons as the idle voice drawables.
     */
    public int getPlaySendVoiceAnim() { return R.drawable.chat_right_voice_icon3; }
    public int getPlayReceiveVoiceAnim() { return R.drawable.chat_left_voice_icon3; }
}
