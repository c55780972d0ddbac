/*
 * Contract for a chat screen. It covers send actions for text, images, photos, video, files and
 * voice (start, end or cancel), showing a draft, reporting a send's success or failure with its
 * TIMMessage and error code, and showing or clearing messages.
 */
package com.lanlanix.youtan.chat.ui.widget;

import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;

import java.util.List;

public interface ChatView {


    void sendText();

    void sendImage();

    void sendVideo(String  compressPath);



    void showDraft(TIMMessageDraft timMessageDraft);

    void onSendMessageSuccess(TIMMessage message);

    void onSendMessageFail(int code, String desc, TIMMessage message);

    void sendFile();


    void startSendVoice();

    void endSendVoice();

    void cancelSendVoice();

    void videoAction();


    // 发送图片

    void sendPhoto();


    void showMessage(final List<TIMMessage> messages);

    void showMessage(TIMMessage message);

    void clearAllMessage();

    void sending();

}
