/*
 * Holds one emoji entry of the emoticon grid; toString returns the emoji text, which the adapter
 * draws by default.
 */
package com.lanlanix.youtan.chat.ui.emoticons;

/** A system emoji of the emoticon panel: the text it puts in the message. */
public class EmojiBean {
    public int icon;
    public String emoji;

    public EmojiBean(int icon, String emoji) {
        this.icon = icon;
        this.emoji = emoji;
    }

    @Override
    public String toString() {
        return emoji;
    }
}
