/*
 * Wraps one MessageBean in a public field set by the constructor.
 */
package com.lanlanix.youtan.chat.event;

import com.lanlanix.youtan.new_message_db.MessageBean;

public class CancelMessageEvent {

    public MessageBean messageBean;

    public CancelMessageEvent(MessageBean messageBean) {
        this.messageBean = messageBean;
    }
}
