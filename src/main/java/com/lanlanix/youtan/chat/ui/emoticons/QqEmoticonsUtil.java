package com.lanlanix.youtan.chat.ui.emoticons;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.lanlanix.youtan.R;

/**
 * 描述:表情文字处理 — puts message text that may hold emoticon codes ("[微笑]") into a TextView.
 * The emoticon picture set is not part of this build, so the codes are shown as their text.
 */
public class QqEmoticonsUtil {

    /** The colour of the draft mark in the conversation list. */
    private static final int DRAFT_COLOR = Color.parseColor("#FF4A4A");

    /** Shows content (a chat message or a conversation's last message) in the view. */
    public static void spannableEmoticonFilter(TextView textView, String content) {
        if (textView == null) return;
        textView.setText(content == null ? "" : content);
    }

    /** Shows an unsent draft: the red "[草稿]" mark, then the draft's text. */
    public static void spannableEmoticonDraftFilter(TextView textView, String content) {
        if (textView == null) return;
        String mark = textView.getContext().getString(R.string.conversation_draft);
        SpannableStringBuilder text = new SpannableStringBuilder(mark);
        text.setSpan(new ForegroundColorSpan(DRAFT_COLOR), 0, mark.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(content == null ? "" : content);
        textView.setText(text);
    }
}
