/*
 * Integer codes that tell what an emoticon click returns.
 */
package com.lanlanix.youtan.chat.ui.emoticons;

/**
 * 描述:
 */
public class Constants {

    public static int EMOTICON_CLICK_TEXT = 1;    // 点击事件返回内容为文字
    public static int EMOTICON_CLICK_BIGIMAGE = 2; // 点击事件返回内容为表情图片

}
