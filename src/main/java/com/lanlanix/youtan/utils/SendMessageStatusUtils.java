/*
 * Collects the outcomes of sent chat messages and writes each one to the message database on a
 * background thread. addSendMessageStatusQueue wraps a message, its success flag, error code and
 * optional payment in a MessageSendResultBean and appends it to the static list. It then calls
 * dipose_send_message_status_queue, which starts a worker only while sendMessageStatusFlag is
 * true. The worker runs dipose_send_message_status while the list is not empty. Each pass clears
 * the flag, drains the list and returns true, and the worker stores that value back into the flag.
 * Adding and draining are synchronized on the single instance from getInstance.
 */
package com.lanlanix.youtan.utils;

import android.util.Log;

import com.lanlanix.youtan.chat.bean.MessageSendResultBean;
import com.lanlanix.youtan.chat.entity.ChatMessage;
import com.lanlanix.youtan.chat.model.MsgPay;
import com.lanlanix.youtan.new_message_db.MessageDBUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SendMessageStatusUtils {
    /**
     * Holds the lazily created instance returned by getInstance.
     */
    public static SendMessageStatusUtils sendMessageStatusUtils;

    /**
     * Static, so every result is queued in this one shared list.
     */
    public static List<MessageSendResultBean> messageSendResultBean = new ArrayList<>();
    /**
     * When true, a queue call may start a new worker thread. While a pass runs it is false, so no
     * second worker starts.
     */
    static boolean sendMessageStatusFlag = true;

    String TAG = SendMessageStatusUtils.class.getSimpleName();

    /**
     * The first call creates the instance, and later calls return that same object.
     */
    public static SendMessageStatusUtils getInstance() {
        if (sendMessageStatusUtils == null) {
            sendMessageStatusUtils = new SendMessageStatusUtils();
        }

        return sendMessageStatusUtils;
    }

    /**
     * msgPay may be null. In that case a successful send updates the send state but records no
     * charge.
     */
    synchronized public void addSendMessageStatusQueue(ChatMessage chatMessage, boolean issendSuccess, int tErrorCode, final MsgPay msgPay) {
        MessageSendResultBean messageSendBean = new MessageSendResultBean();
        messageSendBean.setChatMessage(chatMessage);
        messageSendBean.setErrorCode(tErrorCode);
        messageSendBean.setSendSuccess(issendSuccess);
        messageSendBean.setMsgPay(msgPay);

        // The result is appended before the worker check, so any worker started next finds it in
        // the list.
        messageSendResultBean.add(messageSendBean);
        dipose_send_message_status_queue();


    }

    /**
     * Removes each queued result, then applies it to the database. An exception stops the pass,
     * dropping the result that threw, but the method still returns true, so the worker loop runs
     * it again on the rest.
     */
    synchronized boolean dipose_send_message_status() {
        try {
            // While this is false, queue calls start no thread. The running worker's size check
            // then picks up their entries.
            sendMessageStatusFlag = false;
            Iterator<MessageSendResultBean> iterator = messageSendResultBean.iterator();
            MessageSendResultBean speexM;

            while (iterator.hasNext()) {
                speexM = iterator.next();
                // Each result is removed before it is applied, so one that throws is not tried
                // again.
                iterator.remove();

                Log.i(TAG, "dipose_send_message_status = "+speexM.isSendSuccess());


                WriteLogFileUtil.writeFileToSD(TAG, "dipose_send_message_status ---->MsgId()="+speexM.getChatMessage().getMsgId()+", MsgSeq=" + speexM.getChatMessage().getMsgSeq());

                WriteLogFileUtil.writeFileToSD(TAG, "dipose_send_message_status" +
                        " ---->MsgId()="+speexM.getChatMessage().getMsgId()+", MsgSeq=" + speexM.getChatMessage().getMsgSeq()
                        + " issuccess=" + speexM.isSendSuccess()
                        + " message=" + speexM.getChatMessage() + "  tErrorCode=" + speexM.getErrorCode());
                // On success, the message is marked sent, and the payment's Num is recorded as its
                // charge when present. On failure, the error code is stored in the message's
                // custom int, then the message is marked failed.
                if (speexM.isSendSuccess()) {
                    MessageDBUtils.updateMsgSendSucc(speexM.getChatMessage());
                    if(speexM.getMsgPay() != null ){
                        WriteLogFileUtil.writeFileToSD(TAG, "dipose_send_message_status" +
                                " ---->MsgId() pay="+speexM.getMsgPay().Num + "  tErrorCode=" + speexM.getErrorCode());
                        MessageDBUtils.updateMsgSendCharge(speexM.getChatMessage(), speexM.getMsgPay().Num);
                    }

                } else {
                    MessageDBUtils.updateCustomInt(speexM.getChatMessage(),  speexM.getErrorCode());
                    MessageDBUtils.updateMsgSendFail(speexM.getChatMessage());
                }

            }
        } catch (Exception e) {
            WriteLogFileUtil.writeFileToSD(TAG, "dipose_send_message_status" +
                    "  Exception ="+e.getMessage());
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Starts a worker only when the flag is true. The worker repeats passes until the list is
     * empty and writes each pass's return value back to the flag.
     */
    synchronized void dipose_send_message_status_queue() {

        if (sendMessageStatusFlag) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (messageSendResultBean.size() > 0) {
                        try {
                            sendMessageStatusFlag = dipose_send_message_status();
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }
    }
}
