/*
 * Supplies a fixed emoji list as EmojiBean entries for the emoticon grid adapter. It also has
 * small helpers for the input box: multi-line setup, a delete that acts like the delete key, and
 * text display for messages and drafts.
 */
package com.lanlanix.youtan.chat.ui.emoticons;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlanix.youtan.chat.ui.keyboard.adpater.EmoticonsAdapter;
import com.lanlanix.youtan.chat.ui.keyboard.interfaces.EmoticonClickListener;

import java.util.ArrayList;
import java.util.List;

/** The emoji set of the chat and how message texts holding emoji are shown. */
public class QqEmoticonsUtil {
    /**
     * The grid shows these strings in array order; getEmojis wraps each string unchanged.
     */
    private static final String[] EMOJI = {
            "\uD83D\uDE00", "\uD83D\uDE01", "\uD83D\uDE02", "\uD83D\uDE03", "\uD83D\uDE04", "\uD83D\uDE05",
            "\uD83D\uDE09", "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE1C", "\uD83D\uDE22",
            "\uD83D\uDE2D", "\uD83D\uDE21", "\uD83D\uDE31", "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83C\uDF39",
            "\u2764\uFE0F", "\uD83C\uDF89"};

    public static List<EmojiBean> getEmojis() {
        List<EmojiBean> list = new ArrayList<>();
        // Icon 0 means the entries carry only text, which the adapter draws through
        // EmojiBean.toString. A new list is built on each call, so callers may change it freely.
        for (String e : EMOJI) list.add(new EmojiBean(0, e));
        return list;
    }

    public static EmoticonsAdapter<EmojiBean> getCommonAdapter(Context context, EmoticonClickListener listener) {
        // The adapter adds a delete cell after these, so the grid has EMOJI.length + 1 cells.
        return new EmoticonsAdapter<>(context, getEmojis(), listener);
    }

    public static void initEmoticonsEditText(EditText editText) {
        // Lets the text wrap and caps the box height at four lines.
        editText.setSingleLine(false);
        editText.setMaxLines(4);
    }

    /** Deletes the character (or emoji) before the cursor, as the keyboard's delete key does. */
    public static void delClick(EditText editText) {
        // Sends a down and an up event, so the box handles the delete as one full key press.
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }

    /** Shows a message text; emoji are plain characters and draw as they are. */
    public static void spannableEmoticonFilter(TextView textView, String content) {
        // A null message shows as empty text.
        textView.setText(content == null ? "" : content);
    }

    /** Shows an unsent draft in the conversation list, marked as a draft. */
    public static void spannableEmoticonDraftFilter(TextView textView, String content) {
        // Empty or null content shows nothing, not even the marker; otherwise the marker and a
        // space come before the text.
        textView.setText(TextUtils.isEmpty(content) ? "" : "[草稿] " + content);
    }
}
