/*
 * Turns a chat message into a stored row, then builds a conversation entry from that same row. It
 * stops early when the row can't be built, has no user id, or its insert is refused.
 */
package com.lanlanix.youtan.new_message_db;

import com.lanlanix.youtan.chat.entity.ChatMessage;

/**
 * Stores one message that came in (or went out) into the local message store: its row in the
 * peer's chat table (a message already stored, same id and seq, is not stored twice) and the
 * peer's conversation row, whose unread count grows by one for an unread message from the peer.
 * msgPay, when given, is the message's second element (a pay or voice-recognition note) and is kept
 * in the row's desrc_ext. filter is the custom kind (813, 814, 815 ...) or -1 for a normal message.
 */
public class NewChatMessage {

    public NewChatMessage(ChatMessage message, ChatMessage msgPay, String user_id, String peer, int filter) {
        MessageBean messageBean = MessageDBUtils.constructionSendMessage(message, user_id, filter);
        // Nothing is stored, not even the conversation, when construction fails or yields no
        // user_id.
        if (messageBean == null || messageBean.getUser_id() == null || messageBean.getUser_id().isEmpty()) {
            return;
        }
        if (msgPay != null) {
            messageBean.setDesrc_ext(msgPay.getDesc());
        }
        // The table's key (msg_id, msg_seq) refuses a message stored before.
        if (ChatMessageDB.insertRecord(messageBean) == -1) {
            // Returning before the conversation update keeps a re-delivered message from raising
            // the unread count a second time.
            return;
        }

        ConversionBean conversionBean = new ConversionBean();
        conversionBean.set_id(0L);
        conversionBean.setUser_id(messageBean.getUser_id());
        conversionBean.setMsg_type(messageBean.getMsg_type());
        conversionBean.setMsg_id(messageBean.getMsg_id());
        conversionBean.setRand(messageBean.getMsg_rand());
        conversionBean.setMsg_seq(messageBean.getMsg_seq());
        conversionBean.setMsg_timestamp(messageBean.getMsg_timestamp());
        conversionBean.setMsg_summary(messageBean.getSummary());
        conversionBean.setMsg_desrc(messageBean.getDesrc());
        conversionBean.setMsg_ext1(0);
        // Worked case: a peer's message (isSelf 0) that is not yet read (read 0) gives 1, while
        // anything sent by this user or already read gives 0.
        conversionBean.setUn_read_num(messageBean.getIsSelf() == 0 && messageBean.getRead() == 0 ? 1 : 0);
        ConversionDB.insertEx(conversionBean);
    }
}
