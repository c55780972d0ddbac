/*
 * String constants naming message kinds such as text, face, sound, image, video, file, group tips,
 * revoke and several custom variants.
 */
package com.lanlanix.youtan.new_message_db;

public class MessageBigType {
    //以下是消息类型
    public static String  messageText = "Text";
    /**
     * These fields are static but not final, so any code can reassign them at runtime and every
     * later reader sees the new value.
     */
    public static String  messageFace = "Face";
    public static String  messageCustom = "Custom";
    public static String  messageCustomExt = "CustomExt";
    public static String  messageSound = "Sound";
    public static String  messageImage = "Image";
    public static String  messageVideo = "Video";
    public static String  messageCustomVideo = "CustomVideo";
    public static String  messageCustomVoice = "CustomVoice";
    public static String  messageFile = "File";
    public static String  messageGroupTips = "GroupTips";
    public static String  messageGroupSystem = "GroupSystem";
    public static String  messageRevoke = "Revoke";
    public static String  messageInvalid = "Invalid";
}
