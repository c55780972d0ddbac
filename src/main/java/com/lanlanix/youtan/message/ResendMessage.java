/*
 * Resends a chat message whose earlier send failed. resendMsg stores the activity, the list
 * adapter and the failed MessageBean in instance fields and opens a C2C ChatService for the bean's
 * user. It then rebuilds a typed ChatMessage from the bean according to its msg_type. Every type
 * that resendMsg rebuilds goes through sendMsgCheck, which asks SendMessage whether a charge
 * applies and then sends, shows charge tips or sends with the MsgPay. Each send builds a fresh
 * MessageBean, swaps it into the adapter in place of the failed one, and marks it succeeded or
 * failed from the service callback. All this state sits in fields of one shared instance, so a
 * later resendMsg call replaces the adapter and failed bean that pending callbacks read.
 */
package com.lanlanix.youtan.message;

import android.app.Activity;
import android.util.Log;

import com.lanlanix.youtan.chat.adapter.MsgListAdapter;
import com.lanlanix.youtan.chat.entity.ChatMessage;
import com.lanlanix.youtan.chat.entity.CustomMessage;
import com.lanlanix.youtan.chat.entity.ImageMessage;
import com.lanlanix.youtan.chat.entity.TextMessage;
import com.lanlanix.youtan.chat.entity.VideoMessage;
import com.lanlanix.youtan.chat.entity.VoiceMessage;
import com.lanlanix.youtan.chat.event.SendGiftMessageEvent;
import com.lanlanix.youtan.chat.model.CustomGiftInfo;
import com.lanlanix.youtan.chat.model.CustomVideoInfo;
import com.lanlanix.youtan.chat.model.CustomVoiceInfo;
import com.lanlanix.youtan.chat.model.MsgPay;
import com.lanlanix.youtan.chat.service.ChatService;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.new_message_db.ChatNoMoneyCallBack;
import com.lanlanix.youtan.new_message_db.MessageBean;
import com.lanlanix.youtan.new_message_db.MessageBigType;
import com.lanlanix.youtan.new_message_db.MessageDBUtils;
import com.lanlanix.youtan.new_message_db.MessageStatus;
import com.tencent.TIMConversationType;

import org.json.JSONObject;

public class ResendMessage {
    public enum Enum_MSG_TYPE {
        MSG_TYPE_DEFAULT, MSG_TYPE_CANCEL
    }

    private static String TAG = ResendMessage.class.getSimpleName();
    static ResendMessage sendMessage;

    /**
     * Creates the shared instance on the first call and returns that same instance on every later
     * call.
     */
    public static ResendMessage getInstance() {
        if (sendMessage == null)
            sendMessage = new ResendMessage();
        return sendMessage;
    }


    /**
     * Rebuilds a voice message from the stored duration, local path and extension description,
     * then routes it through the charge check. This method has no try block, so an exception
     * thrown by the constructor reaches resendMsg's catch.
     */
    public void SendVoiceMsg(MessageBean bean) {
        VoiceMessage message = new VoiceMessage(bean.getVoice_duration(), bean.getVoice_path(), bean.getDesrc_ext());
        sendMsgCheck(message);
    }

    private void sendTextMsg(MessageBean bean) {
        try {
            TextMessage textMessage = new TextMessage(bean.getSummary());
            sendMsgCheck(textMessage);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a CustomMessage from the action code and description. Unlike the typed resends, it
     * skips sendMsgCheck and goes straight to the two-argument sendMsg, whose failure callback
     * hands the error to SendMessage.parseData.
     */
    public void sendCustomMsg(MessageBean bean, int UserAction, String desc) {
        try {
            Log.i(TAG, "sendCustomMsg   UserAction = " + UserAction + "  desc " + desc);
            CustomMessage customMessage = new CustomMessage(UserAction, desc);
            sendMsg(customMessage, new ChatNoMoneyCallBack() {
                @Override
                public void noMonkey(int errorCode, String message) {
                    SendMessage.getInstance().parseData(errorCode, message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*gift自定义消息*/
    public void sendCustomGiftMsg(SendGiftMessageEvent event, MessageBean bean) {
        try {
            if (event != null) {
                String gifturl = event.gifturl;
                String userId = event.userId;
                int count = event.count;
                String giftid = event.giftid;
                final String name = event.name;
                String animal_type = event.animal_type;

                CustomGiftInfo customGiftInfo = new CustomGiftInfo(gifturl, userId, count, giftid, name, animal_type);
                final CustomMessage customMessage = new CustomMessage(customGiftInfo);
                sendMsg(customMessage, new ChatNoMoneyCallBack() {
                    @Override
                    public void noMonkey(int errorCode, String message) {
                        SendMessage.getInstance().parseData(errorCode, message);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void sendImageMsg(MessageBean bean) {
        try {

            // Image resends use the local file path stored in the bean.
            ImageMessage imageMessage = new ImageMessage(bean.getImagelocal_path(), true);
            sendMsgCheck(imageMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendVideoMsg(MessageBean bean) {
        try {
            VideoMessage ViedoMessage = new VideoMessage(bean.getVideo_path(),
                    bean.getVideo_preview(), bean.getVideo_duration());
            sendMsgCheck(ViedoMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Activity context = null;
    MsgListAdapter<MessageBean> mAdapter = null;
    /**
     * The bean whose send failed, set by resendMsg. deleteOldMessage reads it on every add, so it
     * must be set before any send runs while an adapter is present.
     */
    MessageBean failed_messageBean = null;


    String user_id;
    /**
     * Removes the failed bean and puts the new one at the start of the list. setHasTime receives
     * the new bean's timestamp and the previous last message's timestamp, or 0 when the list is
     * empty. Status is set to 1 before the bean is added.
     */
    void addMessageToAdapter(MessageBean messageBean) {
        try {

            deleteOldMessage();
            if (mAdapter != null) {
                if (messageBean != null) {
                    if (mAdapter.getLastMessage() != null)
                        messageBean.setHasTime(messageBean.getMsg_timestamp(), mAdapter.getLastMessage().getMsg_timestamp());
                    else
                        messageBean.setHasTime(messageBean.getMsg_timestamp(), 0L);
                    messageBean.setStatus(1);
                }
                mAdapter.addToStart(messageBean, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The failed bean is removed from the adapter in every case. It is also deleted from the
     * database only when its status equals 3.
     */
    void deleteOldMessage() {
        if (mAdapter != null) {
            if (failed_messageBean.getStatus() == 3) {
                if (failed_messageBean != null) {
                    MessageDBUtils.deleteOneMsg(failed_messageBean);
                }
            }
            mAdapter.delete(failed_messageBean);
        }

    }

    /**
     * Flags the bean as sent and refreshes its row. Nothing happens when no adapter is set.
     */
    void resendMsgSuccess(MessageBean messagebean) {
        try {
            if (mAdapter != null) {
                messagebean.setStatus(MessageStatus.msg_send_succ);
                mAdapter.updateMessage(messagebean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flags the bean as failed and refreshes its row. Nothing happens when no adapter is set.
     */
    void resendMsgFailed(MessageBean messageBean) {
        try {
            if (mAdapter != null) {
                messageBean.setStatus(MessageStatus.msg_send_fail);
                mAdapter.updateMessage(messageBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts on failed_messageBean rather than a rebuilt bean, setting it to sending and refreshing
     * that row.
     */
    void resendMsgSending() {
        try {
            if (mAdapter != null) {
                MessageBean messageBean = failed_messageBean;
                messageBean.setStatus(MessageStatus.msg_sending);
                mAdapter.updateMessage(messageBean);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts failed_messageBean back to failed and refreshes that row.
     */
    void resetMsgSending() {
        try {
            if (mAdapter != null) {
                MessageBean messageBean = failed_messageBean;
                messageBean.setStatus(MessageStatus.msg_send_fail);
                mAdapter.updateMessage(messageBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaced on every resendMsg call with a C2C service for the bean's user. The sendMsg
     * overloads need it set before they run.
     */
    ChatService chatService = null;

    /**
     * This overload adds the new bean to the list only in onSuccess. Until the result arrives, the
     * failed row stays as it was.
     */
    private void sendMsg(ChatMessage message) {
        try {
            MessageBean messageBean = MessageDBUtils.constructionSendMessage(message, user_id, -1);

            if (context != null)
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            chatService.sendMessage(message, new ReqCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage t) {
                    Log.i(TAG, "chatService.sendMessage ok mAdapter = " + mAdapter);
                    // Sets the sender to the current user's personal info, converted by
                    // MiChatActivity.
                    message.setFromUser(MiChatActivity.ConversitonPersonToOtherUserInfoReqParam(UserSession.getPersonalInfo()));
                    addMessageToAdapter(messageBean);
                    resendMsgSuccess(messageBean);
                }

                @Override
                public void onFail(int errorCode, String errorMessage) {
                    Log.i(TAG, "sendMessage failed  error = " + errorCode + " msessage = " + errorMessage);
                    resendMsgFailed(messageBean);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for sends without a charge. The new bean replaces the failed row at once, so it shows
     * before the result arrives. The callback then flips it to succeeded or failed, and on failure
     * it also passes the error code and message to chatNoMoneyCallBack.
     */
    private void sendMsg(ChatMessage message, final ChatNoMoneyCallBack chatNoMoneyCallBack) {
        try {
            MessageBean messageBean = MessageDBUtils.constructionSendMessage(message, user_id, -1);

            if (context != null)
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            addMessageToAdapter(messageBean);
            chatService.sendMessage(message, new ReqCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage t) {

                    Log.i(TAG, "chatService.sendMessage ok mAdapter = " + mAdapter);
                    message.setFromUser(MiChatActivity.ConversitonPersonToOtherUserInfoReqParam(UserSession.getPersonalInfo()));
                    resendMsgSuccess(messageBean);
                }

                @Override
                public void onFail(int errorCode, String errorMessage) {
                    Log.i(TAG, "sendMessage failed  error = " + errorCode + " msessage = " + errorMessage);
                    resendMsgFailed(messageBean);
                    chatNoMoneyCallBack.noMonkey(errorCode, errorMessage);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Used when a MsgPay exists but has an empty title or hint. It follows the same order as the
     * two-argument overload: add to the list, send, then mark the result.
     */
    private void sendMsg(ChatMessage message, MsgPay pay, final ChatNoMoneyCallBack chatNoMoneyCallBack) {
        try {

            MessageBean messageBean = MessageDBUtils.constructionSendMessage(message, user_id, -1);
            if (context != null)
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            addMessageToAdapter(messageBean);
            chatService.sendMessage(message, new ReqCallback<ChatMessage>() {
                @Override
                public void onSuccess(ChatMessage t) {

                    Log.i(TAG, "chatService.sendMessage ok mAdapter = " + mAdapter);
                    message.setFromUser(MiChatActivity.ConversitonPersonToOtherUserInfoReqParam(UserSession.getPersonalInfo()));
                    resendMsgSuccess(messageBean);
                }

                @Override
                public void onFail(int errorCode, String errorMessage) {
                    Log.i(TAG, "sendMessage failed  error = " + errorCode + " msessage = " + errorMessage);
                    resendMsgFailed(messageBean);
                    chatNoMoneyCallBack.noMonkey(errorCode, errorMessage);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    void sendCustomVoiceMsg(MessageBean bean) {
        try {

            // Custom voice data comes from the bean's desrc JSON. If voice_url, voice_duration,
            // voice_path or voice_receive_id is missing, a JSONException is thrown, caught and
            // printed, and nothing is resent.
            JSONObject json = new JSONObject(bean.desrc);
            String voice_url = json.getString("voice_url");
            long voice_duration = json.getLong("voice_duration");
            String voice_path = json.getString("voice_path");
            String voice_receive_id = json.getString("voice_receive_id");
            CustomVoiceInfo customMessage = new CustomVoiceInfo(voice_url, voice_duration, voice_path, voice_receive_id);
            CustomMessage messages = new CustomMessage(customMessage);
            sendMsgCheck(messages);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void sendCustomViedoMsg(MessageBean bean) {
        try {
            // Needs all six keys in desrc. The receiver id is read from the key video_receive_id;
            // any missing key ends the resend in the catch block.
            JSONObject json = new JSONObject(bean.getDesrc());
            long video_duration = json.getLong("video_duration");
            String video_path = json.getString("video_path");
            String video_conver_path = json.getString("video_conver_path");
            String video_url = json.getString("video_url");
            String video_conver_url = json.getString("video_conver_url");
            String video_reveiverid = json.getString("video_receive_id");
            CustomVideoInfo CustomVideoInfo = new CustomVideoInfo(video_conver_url, video_url, video_duration, video_path, video_conver_path, video_reveiverid);
            CustomMessage messages = new CustomMessage(CustomVideoInfo);
            sendMsgCheck(messages);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Chooses among three paths. If isShowChargeTips returns null, the message is sent at once. If
     * the MsgPay has both a title and a hint, the message and pay are handed to
     * SendMessage.showTips and nothing is sent here. Otherwise the message is sent with the pay
     * object.
     */
    public void sendMsgCheck(final ChatMessage chatMessage) {
        try {
            MsgPay msgPay = SendMessage.getInstance().isShowChargeTips();
            if (msgPay == null) {
                sendMsg(chatMessage, new ChatNoMoneyCallBack() {
                    @Override
                    public void noMonkey(int errorCode, String message) {
                        SendMessage.getInstance().parseData(errorCode, message);
                    }
                });
            } else {

                // For example, title "Notice" with hint "" fails this test, so the message is sent
                // with the MsgPay and no tips are shown.
                if (!msgPay.title.equals("") && !msgPay.hint.equals("") ){//判断是否有title和hint
                    SendMessage.getInstance().showTips(msgPay.title, msgPay.hint, chatMessage, msgPay);
                }else {
                    sendMsg(chatMessage, msgPay, new ChatNoMoneyCallBack() {
                        @Override
                        public void noMonkey(int errorCode, String message) {
                            SendMessage.getInstance().parseData(errorCode, message);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fields are stored before dispatch because every send path reads context, mAdapter,
     * failed_messageBean, user_id and chatService. The type is matched by equals on msg_type, and
     * a type with no branch sends nothing.
     */
    public void resendMsg(final MessageBean messageBean, Activity context, MsgListAdapter<MessageBean> mMsgListAdapter) {
        try {

            this.context = context;
            this.mAdapter = mMsgListAdapter;
            this.failed_messageBean = messageBean;
            user_id = messageBean.getUser_id();
            chatService = new ChatService(messageBean.getUser_id(), TIMConversationType.C2C);

            if (messageBean.getMsg_type().equals(MessageBigType.messageText)) {
                sendTextMsg(messageBean);
            } else if (messageBean.getMsg_type().equals(MessageBigType.messageSound)) {
                SendVoiceMsg(messageBean);
            } else if (messageBean.getMsg_type().equals(MessageBigType.messageVideo)) {
                sendVideoMsg(messageBean);
            } else if (messageBean.getMsg_type().equals(MessageBigType.messageImage)) {
                sendImageMsg(messageBean);
            } else if (messageBean.getMsg_type().equals(MessageBigType.messageCustom)) {
                // plain custom messages are not resent
            } else if (messageBean.getMsg_type().equals(MessageBigType.messageCustomVoice)) {
                sendCustomVoiceMsg(messageBean);
            } else if (messageBean.getMsg_type().equals(MessageBigType.messageCustomVideo)) {
                sendCustomViedoMsg(messageBean);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
