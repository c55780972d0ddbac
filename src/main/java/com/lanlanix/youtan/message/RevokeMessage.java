/*
 * Revokes a sent one-to-one message. sendRevokeMsg(MessageBean) builds a revoke CustomMessage from
 * the bean's message id, timestamp and sequence plus the current user id, and sends it through a
 * ChatService for the bean's user. On success the local message is removed, the bean is marked
 * revoked in the database and a CancelMessageEvent is posted. On failure a toast is shown, and the
 * callback overload also passes the error to SendMessage.parseData. chatService is a static field
 * that each public call replaces.
 */
package com.lanlanix.youtan.message;

import android.util.Log;

import com.lanlanix.youtan.chat.entity.ChatMessage;
import com.lanlanix.youtan.chat.entity.CustomMessage;
import com.lanlanix.youtan.chat.event.CancelMessageEvent;
import com.lanlanix.youtan.chat.service.ChatService;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.new_message_db.ChatNoMoneyCallBack;
import com.lanlanix.youtan.new_message_db.MessageBean;
import com.lanlanix.youtan.new_message_db.MessageDBUtils;
import com.lanlanix.youtan.utils.ToastUtil;
import com.tencent.TIMConversationType;

import org.greenrobot.eventbus.EventBus;

public class RevokeMessage {
    public enum Enum_MSG_TYPE {
        MSG_TYPE_DEFAULT, MSG_TYPE_REVOKE
    }

    private static String TAG = RevokeMessage.class.getSimpleName();
    static RevokeMessage sendMessage;
    private static ChatService chatService;

    public static RevokeMessage getInstance(){
        if (sendMessage==null)
            sendMessage = new RevokeMessage();
        return sendMessage;
    }
    public void sendRevokeMsg(MessageBean bean) {
        // msg_id must be decimal text. Otherwise parseLong throws NumberFormatException, which
        // nothing here catches, so it reaches the caller.
        long msg_id = Long.parseLong(bean.getMsg_id());
        long msg_timestamp = bean.getMsg_timestamp();
        long msg_seq = bean.getMsg_seq();
        chatService = new ChatService(bean.getUser_id(), TIMConversationType.C2C);
        CustomMessage customMessage = new CustomMessage(UserSession.getUserid(),"",msg_id,msg_timestamp,msg_seq);
        sendRevokeMsg(customMessage, Enum_MSG_TYPE.MSG_TYPE_REVOKE, bean,new ChatNoMoneyCallBack() {
            @Override
            public void noMonkey(int errorCode, String message) {
                SendMessage.getInstance().parseData(errorCode,message);
            }
        });
    }


    /**
     * Same flow as the callback overload, except that desrc is left unchanged and a failure is
     * reported only by the toast.
     */
    private void sendRevokeMsg(ChatMessage message, Enum_MSG_TYPE type,MessageBean messageBean) {
        chatService.sendMessage(message, new ReqCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage t) {
                // Local cleanup runs only for MSG_TYPE_REVOKE. Any other type sends the message
                // without touching local state.
                if (type == Enum_MSG_TYPE.MSG_TYPE_REVOKE) {
                    if (message != null) {
                        message.remove();
                    }
                    if (messageBean!=null){
                        MessageDBUtils.updateMsgHasRevoke(messageBean);
                        EventBus.getDefault().post(new CancelMessageEvent(messageBean));
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                Log.i(TAG, "error =-" + errorCode + " message = " + errorMessage);
                ToastUtil.showShortToastCenter("消息撤回失败");

            }
        });
    }

    private void sendRevokeMsg(ChatMessage message, Enum_MSG_TYPE type,MessageBean messageBean,final ChatNoMoneyCallBack chatNoMoneyCallBack) {
        chatService.sendMessage(message, new ReqCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage t) {
                if (type == Enum_MSG_TYPE.MSG_TYPE_REVOKE) {
                    if (message != null) {
                        message.remove();
                    }
                    if (messageBean!=null){
                        // desrc is cleared before the bean is marked revoked and posted, so
                        // listeners receive it with an empty description.
                        messageBean.setDesrc("");
                        MessageDBUtils.updateMsgHasRevoke(messageBean);
                        EventBus.getDefault().post(new CancelMessageEvent(messageBean));
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                Log.i(TAG, "error =-" + errorCode + " message = " + errorMessage);
                // The error goes to the callback before the centered failure toast is shown.
                chatNoMoneyCallBack.noMonkey(errorCode,errorMessage);
                ToastUtil.showShortToastCenter("消息撤回失败");

            }
        });
    }
}
