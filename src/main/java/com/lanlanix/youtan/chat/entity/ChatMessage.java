/*
 * Base class for a chat list message that wraps one TIMMessage together with the sender's profile
 * parameters. Subclasses supply save, getSummary and showMessage. This class maps the first
 * element's kind and the sender to a MessageType, picks the left or right bubble, shows the send
 * status and decides whether a time header appears. setFromUser must run before getType or
 * isSender, and setHasTime takes the previous message. The media accessors return empty defaults
 * here.
 */
package com.lanlanix.youtan.chat.entity;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanlanix.youtan.chat.adapter.ChatAdapter;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.utils.TimeUtil;
import com.tencent.TIMConversationType;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;

public abstract class ChatMessage {

    protected final String TAG = "Message";
    /**
     * Each name joins a direction (SEND or RECEIVE) with a content kind; getType never returns the
     * UGC or LOCATION values.
     */
    public enum MessageType{
        SEND_TEXT,RECEIVE_TEXT,SEND_IMAGE, RECEIVE_IMAGE, SEND_VOICE, RECEIVE_VOICE,SEND_VIDEO, RECEIVE_VIDEO,SEND_UGC, RECEIVE_UGC,SEND_LOCATION,RECEIVE_LOCATION,SEND_FILE,RECEIVE_FILE,SEND_CUSTOM,RECEIVE_CUSTOM;

        public String type;
    }

    /**
     * When true, a time header is shown above this message; setHasTime sets it and getBubbleView
     * reads it.
     */
    protected boolean hasTime;

    protected TIMMessage message;
    protected OtherUserInfoReqParam otherUserInfoReqParam;
    protected String desc = "";
    /**
     * -1 means no failure reason has been recorded; setFailledReason changes it.
     */
    protected int failedType = -1;

    public TIMMessage getMessage(){
        return message;
    }

    public String getMsgId(){
        return message.getMsgId();
    }
    public long getMsggetRand(){
        return message.getRand();
    }
    public long getMsgSeq(){
        return message.getSeq();
    }

    /**
     * 获取发送者的信息；
     * @return
     */
    public OtherUserInfoReqParam getFromUser(){
        return  otherUserInfoReqParam;
    }
    public void setFromUser(OtherUserInfoReqParam otherUserInfoReqParam){
         this.otherUserInfoReqParam=otherUserInfoReqParam;
    }

    public  TIMMessageStatus  getMessageStatus(){
        return message.status();
    }

    /**
     * 保存消息实例
     */
    public abstract void save();

    /**
     * 获取消息摘要
     * @return
     */
    public abstract String getSummary();

    /**
     * 显示消息
     */
    public abstract void  showMessage(ChatAdapter.ViewHolder viewHolder, Context context);

    /**
     * 获取消息的类型。发送文本消息，接收图片消息，发送视频消息等
     * @return
     */
    public  MessageType  getType(){
        // Only the first element decides the type, and Text and Face both count as text. Any other
        // element kind returns null, so callers must handle a null result.
        switch (message.getElement(0).getType()){
            case Text:
            case Face:
                if(isSender()) return MessageType.SEND_TEXT;
                else return MessageType.RECEIVE_TEXT;
            case Image:
                if(isSender()) return MessageType.SEND_IMAGE;
                else return MessageType.RECEIVE_IMAGE;
            case Sound:
                if(isSender()) return MessageType.SEND_VOICE;
                else return MessageType.RECEIVE_VOICE;
            case Video:
                if(isSender()) return MessageType.SEND_VIDEO;
                else return MessageType.RECEIVE_VIDEO;
            case File:
                if(isSender()) return MessageType.SEND_FILE;
                else return MessageType.RECEIVE_FILE;
            case Custom:
                if (isSender()) return MessageType.SEND_CUSTOM;
                else return MessageType.RECEIVE_CUSTOM;
            default:
                return null;
        }
    }

    /**
     * 判断消息是否来自自己
     * @return true表示该消息来自自己，false表示来自对方
     */
    public  boolean isSender(){
        // The direction comes from comparing the logged-in user id with the userid in the stored
        // sender param, not from message.isSelf(), so setFromUser must have been called with a
        // non-null param.
        if(UserSession.getUserid().equals(otherUserInfoReqParam.userid)){
            return  true;
        }else{
            return  false;
        }
    }

    /**
     * 获取消息所在的面板。发送消息和接收消息的面板可能是不同的。
     * @param holder
     * @return
     */
    public RelativeLayout getBubbleView(ChatAdapter.ViewHolder holder) {
        holder.systemMessage.setVisibility(hasTime? View.VISIBLE : View.GONE);
        holder.systemMessage.setText(TimeUtil.getChatTimeStr(message.timestamp()));
        // Own messages use the right panel and others use the left. Both panels are set each time,
        // so a holder that last showed the other side is corrected.
        if(message.isSelf()) {
            holder.leftPanel.setVisibility(View.GONE);
            holder.rightPanel.setVisibility(View.VISIBLE);
            return holder.rightMessage;
        }else{
            holder.leftPanel.setVisibility(View.VISIBLE);
            holder.rightPanel.setVisibility(View.GONE);

            //show sendername in group chat
            if(message.getConversation().getType() == TIMConversationType.Group){
                holder.sender.setVisibility(View.VISIBLE);
                // The sender label falls back in order: group name card, then profile nickname,
                // then the raw sender id. For example, a member with no name card shows their
                // nickname.
                String senderStr = "";
                if (message.getSenderGroupMemberProfile() != null){
                    senderStr = message.getSenderGroupMemberProfile().getNameCard();
                }
                if (senderStr.equals("") && message.getSenderProfile() != null){
                    senderStr = message.getSenderProfile().getNickName();
                }
                if (senderStr.equals("")){
                    senderStr = message.getSender();
                }

                holder.sender.setText(senderStr);

            }else{
                holder.sender.setVisibility(View.GONE);
            }

            return holder.leftMessage;
        }
    }
    public long getTimeString(){
        // The timestamp is 0 if reading it throws, including when message is null, so callers
        // should treat 0 as unknown.
        long  timestamp=0;
        try {
            timestamp = message.timestamp();
        }catch (java.lang.Exception e){
            e.printStackTrace();
        }
        return  timestamp;
    }

    public void remove(){
        if(message != null){
            message.remove();
        }
    }

    protected  void  clearView(ChatAdapter.ViewHolder holder){
        //默认消息都要清除自定义内容
        getBubbleView(holder).removeAllViews();
        getBubbleView(holder).setOnClickListener(null);
    }

    public void setCustomStr(String param) {
        message.setCustomStr(param);
    }
    public String getCustomStr() {
       return  message.getCustomStr();
    }
    public boolean getHasTime(){
        return  hasTime;
    }
    public void  setHasTime(TIMMessage message){
        // A null previous message always gets a header. Otherwise the header needs a gap over 5 *
        // 60 = 300: for example 1000 minus 600 is 400, which shows it, while 1000 minus 700 is
        // exactly 300, which hides it.
        if(message == null){
            hasTime = true;
        } else {
            hasTime = this.message.timestamp() - message.timestamp() > 5 * 60;
        }
    }
  public boolean isRead(){
        return  message.isRead();
  }
 public boolean isPeerReaded(){
        return  message.isPeerReaded();
 }
 public boolean isSendFail(){
     TIMMessageStatus state = message.status();
     return state == TIMMessageStatus.SendFail;
 }

 public void  showStatus(ChatAdapter.ViewHolder holder){
        // Sending shows the spinner and SendSucc hides both markers. SendFail shows the error mark
        // and also hides the left panel, while any other state leaves the views unchanged.
        switch (message.status()) {
            case Sending:
                holder.error.setVisibility(View.GONE);
                holder.sending.setVisibility(View.VISIBLE);
                break;
            case SendSucc:
                holder.error.setVisibility(View.GONE);
                holder.sending.setVisibility(View.GONE);
                break;
            case SendFail:
                holder.error.setVisibility(View.VISIBLE);
                holder.sending.setVisibility(View.GONE);
                holder.leftPanel.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public boolean isSelf(){
        return message.isSelf();
    }

    public  String  getSender(){
        // A null sender becomes an empty string, so callers can compare it without a null check.
        return message.getSender()==null?"":message.getSender();
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFailledReason(int reason) {
        this.failedType = reason;
    }

    public int getFailedReason() {
        return failedType;
    }

    public long getDuration() {
        // The base defaults are a duration of 0 and empty strings; subclasses can override these
        // accessors.
        return 0;
    }

    public String getMediaLocalPath() {
        return "";
    }

    public String getMediaRemotePath() {
        return "";
    }

    public String getProgress() {
        return "";
    }
}
