/*
 * Wraps one Tencent IM conversation, fetched by type and peer id, and sends and reads messages
 * through it. The send methods differ in their extras. The plain send checks login, plays a
 * prompt, tags the message with app details and records the result. The paid variants pass a
 * MsgPay on success, the keep-live send only relays the result, and the heartbeat send goes
 * online-only. Most sends also post the message to MessageEvent right after handing it to the SDK,
 * before the result arrives. Reading loads a page of 20 messages, deletes some system actions
 * locally and keeps only displayable ones. A static helper looks up another user's stored profile
 * by id.
 */
package com.lanlanix.youtan.chat.service;

import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.entity.ChatMessage;
import com.lanlanix.youtan.chat.entity.MessageFactory;
import com.lanlanix.youtan.chat.entity.VoiceMessage;
import com.lanlanix.youtan.chat.model.MsgPay;
import com.lanlanix.youtan.chat.model.OtherUserModel;
import com.lanlanix.youtan.chat.model.OtherUserModel_Table;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.control.ILIVELoginService;
import com.lanlanix.youtan.home.entity.MessageExtendBean;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.impush.imevent.MessageEvent;
import com.lanlanix.youtan.utils.AppUtil;
import com.lanlanix.youtan.utils.JsonParse;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.SendMessageStatusUtils;
import com.lanlanix.youtan.utils.SoundPlayUtils;
import com.lanlanix.youtan.utils.WriteLogFileUtil;
import com.mm.framework.klog.KLog;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.tencent.TIMCallBack;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

public class ChatService {
    private final String TAG = this.getClass().getSimpleName();
    private TIMConversation conversation;
    /**
     * Page size for getMessage: each call asks the SDK for at most this many messages.
     */
    public final static int LAST_MESSAGE_NUM = 20;

    public ChatService(String id, TIMConversationType type) {
        // Every instance method works on this one conversation, so one ChatService serves exactly
        // one peer or group id.
        this.conversation = TIMManager.getInstance().getConversation(type, id);
    }

    /**
     * 发送消息
     */
    public void sendMessage(final ChatMessage chatMessage, final ReqCallback<ChatMessage> reqCallback) {

        // An empty login user starts an IM login, and the send below is issued right after without
        // waiting on it.
        if(TIMManager.getInstance().getLoginUser().equals("")){
            ILIVELoginService.getInstance().LogToILVE();
        }

        // A value of 1 means the new-message sound setting is on; any other value keeps the send
        // silent.
        if (SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE) == 1) {
            Log.i(TAG, "gggg sendMessage:发送的消息 " +chatMessage.getMessage() );
            //语音消息不播放发送提示音
            if(!(chatMessage instanceof VoiceMessage)) {
                SoundPlayUtils.getInstance().playSound(1, 0);
            }
        }
        //给消息添加一个标签，打上自己的包名
        MessageExtendBean messageExtendBean = new MessageExtendBean();
        messageExtendBean.setPackageName(MiChatApplication.getContext().getPackageName());
        messageExtendBean.setLanguage("cn");
        messageExtendBean.setVersion(AppUtil.getAppVersionName(MiChatApplication.getContext()));
        messageExtendBean.setChannel(AppUtil.getChannelName());
        // The JSON carries package name, the fixed language "cn", app version and channel, and is
        // stored as bytes in a custom element.
        String ext_str = new Gson().toJson(messageExtendBean);
        TIMCustomElem timCustomElem = new TIMCustomElem();
        timCustomElem.setExt(ext_str.getBytes());
        // The element is added to the same TIMMessage that is sent, so sending one ChatMessage
        // twice adds a second element.
        chatMessage.getMessage().addElement(timCustomElem);
        conversation.sendMessage(chatMessage.getMessage(), new TIMValueCallBack<TIMMessage>() {
            //发送消息回调
            @Override
            public void onError(int code, String desc) {
                Log.i(TAG, "onError:gggg " + code + "   " + desc);
                if (TIMManager.getInstance().getLoginUser().equals("")) {
                    ILIVELoginService.getInstance().LogToILVE();
                }
                //true 发送成功   false 发送失败
                SendMessageStatusUtils.getInstance().addSendMessageStatusQueue(chatMessage,false,code,null);
                reqCallback.onFail(code, desc);
            }

            //发送消息回调
            @Override
            public void onSuccess(TIMMessage msg) {
                Log.e(TAG, "onSuccess: gggg " + msg.getCustomStr()+ "   "+msg.getSender() +"  "+msg.getMsgId()+"   "+ msg.msg.customStr()+"   ");
                //true 发送成功   false 发送失败
                SendMessageStatusUtils.getInstance().addSendMessageStatusQueue(chatMessage,true,1,null);
                reqCallback.onSuccess(chatMessage);
            }
        });

        // Posted as soon as the send is queued, so listeners see the message before the result
        // callback runs.
        MessageEvent.getInstance().onNewMessage(chatMessage.getMessage());
    }

    /**
     * 发送消息
     */
    public void sendKeepLiveMessage(final ChatMessage chatMessage, final ReqCallback<ChatMessage> reqCallback) {

        conversation.sendMessage(chatMessage.getMessage(), new TIMValueCallBack<TIMMessage>() {
            //发送消息回调
            @Override
            public void onError(int code, String desc) {
                reqCallback.onFail(code, desc);
            }

            //发送消息回调
            @Override
            public void onSuccess(TIMMessage msg) {
                reqCallback.onSuccess(chatMessage);
            }
        });

        MessageEvent.getInstance().onNewMessage(chatMessage.getMessage());
    }

    /**
     * 收费
     */
    public void sendMessage(final ChatMessage chatMessage,MsgPay msgPay, final ReqCallback<ChatMessage> reqCallback) {
        if(TIMManager.getInstance().getLoginUser().equals("")){
            ILIVELoginService.getInstance().LogToILVE();
        }

        if (SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE) == 1) {
            //语音消息不播放发送提示音
            if(!(chatMessage instanceof VoiceMessage)) {
                SoundPlayUtils.getInstance().playSound(1, 0);
            }
        }

        conversation.sendMessage(chatMessage.getMessage(), new TIMValueCallBack<TIMMessage>() {
            //发送消息回调
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "onError:gggg " + code + "   " + desc);
                if (TIMManager.getInstance().getLoginUser().equals("")) {
                    ILIVELoginService.getInstance().LogToILVE();
                }
                SendMessageStatusUtils.getInstance().addSendMessageStatusQueue(chatMessage,false,code,null);
                reqCallback.onFail(code, desc);
            }

            //发送消息回调
            @Override
            public void onSuccess(TIMMessage msg) {
                SendMessageStatusUtils.getInstance().addSendMessageStatusQueue(chatMessage,true,1,msgPay);
                reqCallback.onSuccess(chatMessage);
            }
        });

        MessageEvent.getInstance().onNewMessage(chatMessage.getMessage());
    }

    public void sendOnlineMessage(TIMMessage timMessage) {
        // Returns quietly when there is no conversation; the callbacks below are empty, so the
        // result of the send is not reported anywhere.
        if (conversation == null){
            return;
        }
        conversation.sendOnlineMessage(timMessage, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(TIMMessage msg) {

            }
        });
    }

    /**
     * 发送通话心跳消息
     */
    public void sendCallHeartMessage(final ChatMessage chatMessage, final ReqCallback<ChatMessage> reqCallback) {
        //仅在线用户收到，用于通话心跳
        conversation.sendOnlineMessage(chatMessage.getMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                KLog.e("onError---->code=" + code + ", desc=" + desc);
                // Stores the SDK error code on the message itself, so the caller's ChatMessage
                // carries the failure reason.
                chatMessage.getMessage().setCustomInt(code); // 记录错误码
                reqCallback.onFail(code, desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                KLog.e("onSuccess---->msg" + msg);
                reqCallback.onSuccess(chatMessage);

            }
        });

        MessageEvent.getInstance().onNewMessage(chatMessage.getMessage());
    }

    /**
     * 发送语音文本消息
     */
    public void sendCustomVoiceMessage(final ChatMessage chatMessage, final ReqCallback<ChatMessage> reqCallback) {
        if (SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE) == 1) {
            SoundPlayUtils.getInstance().playSound(1, 0);
        }
        conversation.sendMessage(chatMessage.getMessage(), new TIMValueCallBack<TIMMessage>() {
            //发送消息回调
            @Override
            public void onError(int code, String desc) {
                KLog.e("onError---->code=" + code + ", desc=" + desc);
                WriteLogFileUtil.writeFileToSD(TAG,"sendCustomVoiceMessage onError---->code=" + code + ", desc=" + desc);
                SendMessageStatusUtils.getInstance().addSendMessageStatusQueue(chatMessage,false,code,null);
                reqCallback.onFail(code, desc);
            }

            //发送消息回调
            @Override
            public void onSuccess(TIMMessage msg) {
                KLog.e("onSuccess---->msg" + msg);
                SendMessageStatusUtils.getInstance().addSendMessageStatusQueue(chatMessage,true,1,null);
                reqCallback.onSuccess(chatMessage);
            }
        });

        MessageEvent.getInstance().onNewMessage(chatMessage.getMessage());
    }

    /**
     * 发送语音文本消息
     */
    public void sendCustomVoiceMessage(final ChatMessage chatMessage,MsgPay msgPay, final ReqCallback<ChatMessage> reqCallback) {
        if (SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE) == 1) {
            SoundPlayUtils.getInstance().playSound(1, 0);
        }
        conversation.sendMessage(chatMessage.getMessage(), new TIMValueCallBack<TIMMessage>() {
            //发送消息回调
            @Override
            public void onError(int code, String desc) {
                KLog.e("onError---->code=" + code + ", desc=" + desc);
                WriteLogFileUtil.writeFileToSD(TAG,"sendCustomVoiceMessage onError---->code=" + code + ", desc=" + desc);
                SendMessageStatusUtils.getInstance().addSendMessageStatusQueue(chatMessage,false,code,null);
                reqCallback.onFail(code, desc);
            }

            //发送消息回调
            @Override
            public void onSuccess(TIMMessage msg) {
                KLog.e("onSuccess---->msg" + msg);
                WriteLogFileUtil.writeFileToSD(TAG, "sendCustomVoiceMessage  onSuccess ---->MsgId()=" + chatMessage.getMsgId() + ", MsgSeq=" + chatMessage.getMsgSeq());
                SendMessageStatusUtils.getInstance().addSendMessageStatusQueue(chatMessage,true,1,msgPay);
                reqCallback.onSuccess(chatMessage);
            }
        });

        MessageEvent.getInstance().onNewMessage(chatMessage.getMessage());
    }

    /**
     * 读取最新的NUM条消息
     */
    public void getMessage(@Nullable TIMMessage last, final ReqCallback<List<ChatMessage>> callBack) {
        // Asks for up to 20 messages counted from last; last is passed straight to the SDK and may
        // be null.
        conversation.getMessage(LAST_MESSAGE_NUM, last,
                new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onError(int code, String desc) {
                        // On error the callback is told of the failure.
                        Log.e(TAG, "get message error" + desc);
                        callBack.onFail(code, desc);
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> msgs) {
                        // Only a non-null list is converted and passed to the callback.
                        if (msgs != null) {
                            List<ChatMessage> list = new ArrayList<>();
                            // Starts at -1 and is incremented before any continue, so it always
                            // equals msg's index in msgs, skipped messages included.
                            int i = -1;
                            for (TIMMessage msg : msgs) {
                                i++;
                                ChatMessage chatMessage = MessageFactory.getChatMessage(msg, 0L);
                                OtherUserInfoReqParam fromUser = new OtherUserInfoReqParam();
                                fromUser.userid = msg.getSender();
                                chatMessage.setFromUser(fromUser);

                                int action = JsonParse.getUserAction(chatMessage.getDesc());
                                // Actions 129–135 and 803 are deleted from local storage, and the
                                // display filter below then drops them from the list as well.
                                if (action >= 129 && action <= 135 ||
                                        action == 803) {
                                    //系统消息从本地删除
                                    chatMessage.getMessage().remove();
                                }
                                Log.i(TAG, "desrc = " + chatMessage.getDesc() + " status = "
                                        + chatMessage.getMessageStatus() + " len = "
                                        + chatMessage.getDesc().length());
                                Log.i(TAG, "summary = " + chatMessage.getSummary()
                                        + " getCustomStr = " + chatMessage.getCustomStr());

                                //只保留可显示的消息类型
                                if (action < 1000 && action != -1 && action != 800 && action != 801 && action != 8888) {
                                    continue;
                                }

                                // The time flag is set against the next message in the SDK list,
                                // even if that one was filtered out; the final message gets null.
                                if (i != msgs.size() - 1) {
                                    chatMessage.setHasTime(msgs.get(i + 1));
                                } else {
                                    chatMessage.setHasTime(null);
                                }

                                list.add(chatMessage);
                            }
                            callBack.onSuccess(list);
                        }
                    }
                });
    }

    public void readMessages() {
        // Marks the whole conversation as read.
        conversation.setReadMessage();
    }

    /**
     * 删除所有消息
     */
    public void clearMessages(TIMCallBack callBack) {
        // Removes only the locally stored messages of this conversation; the outcome goes to
        // callBack.
        conversation.deleteLocalMessage(callBack);
    }

    /**
     * 保存草稿
     */
    public void saveDraft(TIMMessage timMessage) {
        // The draft is cleared first, so a null or element-less message leaves the conversation
        // with no draft.
        conversation.setDraft(null);
        if (null != timMessage && timMessage.getElementCount() > 0) {
            TIMMessageDraft draft = new TIMMessageDraft();
            // Copies every element in order into a new draft, which then replaces the cleared one.
            for (int i = 0; i < timMessage.getElementCount(); ++i) {
                draft.addElem(timMessage.getElement(i));
            }
            conversation.setDraft(draft);
        }
    }


    /**
     * Static, so it needs no conversation; it reads the local OtherUserModel table by user id.
     */
    public static OtherUserModel getOtherUserInfoFromDB(String userId) {

        OtherUserModel otherUserModel = null;

        // A null or empty id returns null without touching the database.
        if (userId == null)
            return null;

        if (userId.equals(""))

            return null;

        // querySingle yields null when no row matches; any query exception is printed, and null is
        // returned as well.
        try {
            otherUserModel = new Select().from(OtherUserModel.class)
                    .where(OtherUserModel_Table.userid.eq(userId))
                    .querySingle();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return otherUserModel;


    }
}
