/*
 * Bundles the outcome of sending one chat message: the message itself, its MsgPay object, a
 * success flag and an error code. The fields are public and have plain accessors.
 */
package com.lanlanix.youtan.chat.bean;

import com.lanlanix.youtan.chat.entity.ChatMessage;
import com.lanlanix.youtan.chat.model.MsgPay;

/**
 *  Desc: 消息发送结果
 *
 */
public class MessageSendResultBean {
    public MsgPay msgPay;
    public ChatMessage chatMessage;
    public boolean isSendSuccess;
    /**
     * Until a setter runs, errorCode is 0 and isSendSuccess is false, so an unset bean reads as a
     * failure with code 0.
     */
    public int errorCode;

    public MsgPay getMsgPay() {
        return msgPay;
    }

    public void setMsgPay(MsgPay msgPay) {
        this.msgPay = msgPay;
    }

    public ChatMessage getChatMessage() {
        return chatMessage;
    }

    public void setChatMessage(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    public boolean isSendSuccess() {
        return isSendSuccess;
    }

    public void setSendSuccess(boolean sendSuccess) {
        isSendSuccess = sendSuccess;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
