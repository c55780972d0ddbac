/*
 * Carries one EventBus event. code says what happened, and the other fields are filled only as
 * that code needs; the rest stay null, 0 or false. ChatUilt sets code and message, and for call
 * status events also chatSysBean. The static ints group codes by area: the 100s for chat, 110 to
 * 115 by chat message type, 150 to 156 for call status, 201 to 205 for video and home, and 300 on
 * its own.
 */
package com.lanlanix.youtan.newcall;

import com.tencent.TIMConversation;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageLocator;
import com.tencent.TIMMessageReceipt;

import java.util.List;

public class EventDto {

    /**
     * Subscribers compare this against the static codes below. It is 0 until setCode is called,
     * and no code below is 0.
     */
    private int code;
    private boolean isVideo;
    /**
     * ChatUilt fills this only for call status events, with the call JSON parsed into a bean.
     */
    private ChatSysBean chatSysBean;
    private TIMMessageLocator msglocator;
    private int userid;
    private List<TIMMessageReceipt> receiptList;
    /**
     * ChatUilt sets this on every event it posts, so call and chat subscribers can read the IM
     * message the event concerns.
     */
    private TIMMessage message;

    private List<TIMConversation> conversations;

    private List<TIMMessage> msgs;

    public static int Chat_Refresh = 100;
    public static int Chat_Messge = 101;
    public static int Chat_Read = 102;
    public static int Chat_Remove = 103;
    public static int Chat_End = 104;

    public static int Chat_SYSTEM = 113;
    /**
     * ChatUilt.Msglogic posts Chat_GIFT and Chat_SAYHI after a gift or say-hi custom message has
     * been sent.
     */
    public static int Chat_GIFT = 110;
    public static int Chat_SAYHI = 111;
    public static int Chat_HEART = 112;
    public static int Chat_BALANCE = 114;
    public static int Chat_DYNAMIC = 115;

    /**
     * The Call_* codes are the events ChatUilt posts for a call message, by its status
     * (MiChatApplication.Call_*).
     */
    public static int Call_Come = 150;
    public static int Call_Answer = 151;
    public static int Call_Cancel = 152;
    public static int Call_Out = 153;
    public static int Call_Refuse = 154;
    public static int Call_End = 155;
    public static int Call_SysEnd = 156;


    public static int Video_Details = 201;
    public static int Video_Refresh = 202;
    public static int Video_Viewpage = 203;
    public static int Video_statue = 204;
    public static int Home_top = 205;

    public static int Adjust_Details = 300;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ChatSysBean getChatSysBean() {
        return chatSysBean;
    }

    public void setChatSysBean(ChatSysBean chatSysBean) {
        this.chatSysBean = chatSysBean;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public TIMMessageLocator getMsglocator() {
        return msglocator;
    }

    public void setMsglocator(TIMMessageLocator msglocator) {
        this.msglocator = msglocator;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public List<TIMMessageReceipt> getReceiptList() {
        return receiptList;
    }

    public void setReceiptList(List<TIMMessageReceipt> receiptList) {
        this.receiptList = receiptList;
    }

    public TIMMessage getMessage() {
        return message;
    }

    public void setMessage(TIMMessage message) {
        this.message = message;
    }

    public List<TIMConversation> getConversations() {
        return conversations;
    }

    public void setConversations(List<TIMConversation> conversations) {
        this.conversations = conversations;
    }

    public List<TIMMessage> getMsgs() {
        return msgs;
    }

    public void setMsgs(List<TIMMessage> msgs) {
        this.msgs = msgs;
    }
}
