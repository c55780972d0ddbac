/*
 * Wraps a TIMConversation as a Conversation, taking type and identify from it once at
 * construction. The summary, description and time methods share one rule: when a draft exists and
 * lastMessage is missing or older than the draft, the draft is used, and otherwise lastMessage is
 * used. lastMessage comes from outside through setLastMessage and may be null. With neither a
 * draft nor a message, the methods fall back to empty text or 0.
 */
package com.lanlanix.youtan.home.entity;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.entity.ChatMessage;
import com.lanlanix.youtan.chat.entity.FriendProfile;
import com.lanlanix.youtan.chat.entity.FriendshipInfo;
import com.lanlanix.youtan.chat.entity.GroupInfo;
import com.lanlanix.youtan.chat.entity.TextMessage;
import com.lanlanix.youtan.chat.ui.activity.ChatActivity;
import com.lanlanix.youtan.utils.JsonParse;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;

public class NomalConversation extends  Conversation{

    private TIMConversation conversation;
    private ChatMessage lastMessage;

    /**
     * Calls getType and getPeer at once, so a null conversation fails here. type and identify are
     * assigned only in this constructor.
     */
    public NomalConversation(TIMConversation conversation){
        this.conversation = conversation;
        type = conversation.getType();
        identify = conversation.getPeer();
    }

    public void setLastMessage(ChatMessage lastMessage){
        this.lastMessage = lastMessage;
    }


    @Override
    public int getAvatar() {
        // Only C2C conversations get the default head drawable. Every other type returns 0.
        switch (type){
            case C2C:
                return R.drawable.head_default;
            default:
                return 0;
        }
    }

    @Override
    public void navToDetail(Context context) {
        ChatActivity.navToChat(context, identify, type);
    }

    @Override
    public String getLastMessageSummary() {
        // Ties go to the message. With a draft and a last message both stamped 100, the message
        // summary is returned. A message at 99 instead yields the draft label string followed by
        // the draft's text summary.
        if (conversation.hasDraft()){
            TextMessage message = new TextMessage(conversation.getDraft());
            if (lastMessage != null  && lastMessage.getMessage().timestamp() >= conversation.getDraft().getTimestamp()){
                return lastMessage.getSummary();
            }
            return MiChatApplication.getContext().getString(R.string.conversation_draft) + message.getSummary();
        }else {
            // With no draft and no message, the result is an empty string rather than null.
            if (lastMessage == null ){
                return "";
            }else {
                return lastMessage.getSummary();
            }
        }
    }

    public Spanned getLastMessageDesc() {
        String messageDesc;
        // Makes the same draft-versus-message choice as getLastMessageSummary, but the message
        // side uses getDesc. Each result passes through jsonParseActionText and then
        // Html.fromHtml, so HTML in the text becomes spans.
        if (conversation.hasDraft()){
            TextMessage message = new TextMessage(conversation.getDraft());
            if (lastMessage != null  && lastMessage.getMessage().timestamp() >= conversation.getDraft().getTimestamp()){
                messageDesc = lastMessage.getDesc();
                return Html.fromHtml( JsonParse.jsonParseActionText(messageDesc).toString());
            }
            return Html.fromHtml( JsonParse.jsonParseActionText(MiChatApplication.getContext().getString(R.string.conversation_draft) + message.getSummary()).toString());
        }else {
            if (lastMessage == null ){
                return Html.fromHtml( JsonParse.jsonParseActionText("").toString());
            }else {
                return Html.fromHtml( JsonParse.jsonParseActionText(lastMessage.getDesc()).toString());
            }
        }
    }

    @Override
    public String getName() {
        // Group names come from GroupInfo and fall back to the peer id when empty. Other types use
        // the friend profile's name, or the peer id when no profile exists. The result is also
        // stored in the inherited name field.
        if (type == TIMConversationType.Group) {
            name = GroupInfo.getInstance().getGroupName(identify);
            if (name.equals("")) name = identify;
        } else {
            FriendProfile profile = FriendshipInfo.getInstance().getProfile(identify);
            if (profile == null) name = identify;
            else name = profile.getName();
        }
        return name;
    }

    public String getFaceUrl() {
        return "";
    }

    @Override
    public long getUnreadNum() {
        // Returns 0 instead of failing when no conversation is wrapped.
        if (conversation == null)
            return  0;
        return conversation.getUnreadMessageNum();
    }

    @Override
    public void readAllMessage() {
        if (conversation != null){
            conversation.setReadMessage();
        }
    }

    @Override
    public long getLastMessageTime() {
        // Returns the timestamp of the same item getLastMessageSummary picks, so the time and the
        // summary always refer to one item. With neither a draft nor a message, it returns 0.
        if (conversation.hasDraft()){
            if (lastMessage != null && lastMessage.getMessage().timestamp() >= conversation.getDraft().getTimestamp()){
                return lastMessage.getMessage().timestamp();
            }
            return conversation.getDraft().getTimestamp();
        }else if (lastMessage == null)
            return 0;
        else
            return lastMessage.getMessage().timestamp();
    }

    /**
     *  获取会话类型
     */
    public TIMConversationType getType(){
        return conversation.getType  ();
    }

}
