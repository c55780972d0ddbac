/*
 * Static holder for cancelling a sent Tencent IM message. It offers a cancelOneMsg entry point
 * that takes a TIMMessage, and a shared CustomCancelMsgBean field.
 */
package com.lanlanix.youtan.message;

import com.lanlanix.youtan.chat.bean.CustomCancelMsgBean;
import com.tencent.TIMMessage;

public class CancelSendMessage {
    public static String TAG = CancelSendMessage.class.getSimpleName();
    static CustomCancelMsgBean customCancelMsgBean;

    public static void cancelOneMsg(TIMMessage msg){
    }
}
