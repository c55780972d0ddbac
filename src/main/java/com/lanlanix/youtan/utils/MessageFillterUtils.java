/*
 * Routes each incoming instant message by the type of its first element. Text, image, sound and
 * video messages are stored, posted on the EventBus and may trigger a sound or vibration. Custom
 * messages get a numeric code from MessageFactory: some codes are handled and removed at once,
 * others update state before being stored and posted, and codes outside the whitelist are dropped.
 * Any other element type is removed. Gift details, the sender of the last code-131 message and the
 * self flag sit in static fields that the main-thread handler reads only when it runs.
 */
package com.lanlanix.youtan.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanlanix.youtan.animal.giftanimal.GiftAnimalUtils;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.app.event.OfflineRecCall;
import com.lanlanix.youtan.call.entity.CallEntity;
import com.lanlanix.youtan.call.event.CallHeartEvent;
import com.lanlanix.youtan.chat.bean.CallMessageType;
import com.lanlanix.youtan.chat.bean.CallSystemTipsBean;
import com.lanlanix.youtan.chat.bean.CustomCancelMsgBean;
import com.lanlanix.youtan.chat.bean.PayTipBean;
import com.lanlanix.youtan.chat.bean.SendFailedBean;
import com.lanlanix.youtan.chat.entity.ChatMessage;
import com.lanlanix.youtan.chat.entity.CustomMessage;
import com.lanlanix.youtan.chat.entity.MessageFactory;
import com.lanlanix.youtan.chat.event.CancelMessageEvent;
import com.lanlanix.youtan.chat.event.ChatMessageEvent;
import com.lanlanix.youtan.chat.event.GHMessageEvent;
import com.lanlanix.youtan.chat.event.MissCallEvent;
import com.lanlanix.youtan.chat.event.PayIsSuccessEvent;
import com.lanlanix.youtan.chat.event.SendGiftsEvent;
import com.lanlanix.youtan.chat.model.GiftMessageInfo;
import com.lanlanix.youtan.chat.model.MissCallRecordBean;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.event.RefreshOtherUserInfoEvent;
import com.lanlanix.youtan.home.event.ShowGiftAnimationEvent;
import com.lanlanix.youtan.impush.IMEventService;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.new_message_db.MessageBean;
import com.lanlanix.youtan.new_message_db.MessageBigType;
import com.lanlanix.youtan.new_message_db.MessageDBUtils;
import com.lanlanix.youtan.new_message_db.NewChatMessage;
import com.mm.framework.klog.KLog;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageFillterUtils {
    private static String TAG = "MessageFillterUtils";

    /**
     * Sender of the most recent code-131 message, read later by the delayed broadcast in
     * InterceptCallUtils, so it holds whatever value is current when that broadcast fires.
     */
    static String userId = "";
    /**
     * Counters that are only ever incremented, one per classification path; of the four, only
     * normal_message_Count is logged.
     */
    private static long valid_custom_message_count;
    private static long custom_message_Count;
    private static long invalid_message_Count;
    private static long normal_message_Count;

    //处理接收到的消息
    public synchronized static boolean messageFillter(TIMMessage message, Context context) {
        try {
            fillterAllMessage(message, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    //自定义消息处理,和普通消息区分开
    public static void custom_message_dispose(ChatMessage message, Context context) {
        try {
            int filter = MessageFactory.filterTMVoipCallRecord(message.getMessage());
            // All seven codes from 129 to 135 inclusive are forwarded here, before the chain below
            // removes most of them.
            if (filter >= 129 && filter <= 135) {
                com.lanlanix.youtan.newcall.ChatUilt.onReceived(context, message.getMessage());
            }
            // Maps are keyed by AVRoomID, so a second start or end for the same room replaces the
            // earlier sender.
            if (filter == 129) {
                CallMessageType type = MessageFactory.getCallType(message.getMessage());
                if (type != null) {
                    MiChatApplication.getContext().startMap.put(type.AVRoomID, type.Sender);
                }
            }
            if (filter == 131 || filter == 132) {
                CallMessageType type = MessageFactory.getCallType(message.getMessage());
                if (type != null) {
                    MiChatApplication.getContext().endMap.put(type.AVRoomID, type.Sender);
                }
            }
            // Code 131 is not removed by this branch; it falls through to the checks below and,
            // since 131 is not whitelisted, is not stored unless its summary is a location.
            if (filter == 131) {
                OfflineRecCall.recEndCallFlag = true;
                InterceptCallUtils.saveData(0, 0, 0, "", "");
                userId = message.getSender();

                MissCallRecordBean missCallRecordBean = new MissCallRecordBean();
                missCallRecordBean.setUserId(message.getSender());
                missCallRecordBean.setTime(message.getMessage().timestamp());
                missCallRecordBean.setCallType(JsonParse.getCallType(message.getDesc()));
                // Each record starts at 1; MissCallUtils later replaces the count with the number
                // of records for the same user.
                missCallRecordBean.setNum(1);
                // A record is not added when the user is the sender, but the list may already hold
                // earlier records, so navigation and the event can still follow.
                if (!message.getSender().equals(UserSession.getUserid())) {
                    MiChatApplication.missCallRecordBeanList.add(missCallRecordBean);
                }
                if (MiChatApplication.missCallRecordBeanList != null && MiChatApplication.missCallRecordBeanList.size() > 0) {
                    HomeIntentManager.navtoMissCallActivity();
                    EventBus.getDefault().post(new MissCallEvent());
                }
                // Runs InterceptCallUtils on the main looper through myHandler case 3.
                myHandler.sendEmptyMessage(3);

            } else if (filter == 800) {
                GiftMessageInfo giftMessageInfo = JsonParse.getGiftMessageInfo(message.getDesc());
                if (giftMessageInfo != null) {
                    // Stored in static fields because the handler reads them later; a second gift
                    // arriving before the handler runs replaces them.
                    m_giftMessageInfo = giftMessageInfo;
                    isSelf = message.isSelf();
                    // AnimType "0" uses the bitmap animation (case 1 for self, 2 for others); any
                    // other value sets the user id (own id, or the conversation peer) and queues
                    // the gift through case 4. Code 800 is then stored by the whitelist below.
                    if (giftMessageInfo.getAnimType().equals("0")) {
                        if (message.isSelf()) {
                            myHandler.sendEmptyMessage(1);
                        } else {
                            myHandler.sendEmptyMessage(2);
                        }
                    } else {
                        if (message.isSelf()) {
                            m_giftMessageInfo.setUserid(UserSession.getUserid());
                        } else {
                            m_giftMessageInfo.setUserid(message.getMessage().getConversation().getPeer());
                        }
                        myHandler.sendEmptyMessage(4);
                    }
                }
            } else if (filter == 808) {
                // Overwrites the custom string with the current time in whole seconds, e.g.
                // 1700000000123 ms becomes "1700000000"; the message is then stored by the
                // whitelist.
                message.getMessage().setCustomStr(System.currentTimeMillis() / 1000 + "");
            } else if (filter == 809 || filter == 810 || filter == 811) {
                //不做额外处理，下面入库
            } else if (filter == 8888) {  //支付类消息
                PayTipBean tipBean = GsonUtil.parseJsonWithGson(message.getDesc(), PayTipBean.class);
                // The type "gold_house_push" posts a GHMessageEvent built from the payload; any
                // other type posts PayIsSuccessEvent. Only when isShow() is true does the message
                // go on to be stored.
                if (tipBean.getType().equals("gold_house_push")) {   //金屋推送
                    EventBus.getDefault().post(new GHMessageEvent(tipBean.getType(), tipBean.getUser_nickname(), tipBean.getUser_headpho(),
                            tipBean.getUser_type(), tipBean.getUser_id(), tipBean.getHouse_id()));
                } else {
                    EventBus.getDefault().post(new PayIsSuccessEvent(tipBean.getType()));
                }
                if (!tipBean.isShow()) {
                    return;
                }
            } else if (filter == 812) {
                // Code 812 is not whitelisted, so after this event the message is not stored.
                EventBus.getDefault().post(new RefreshOtherUserInfoEvent(null));
            } else if (filter == 802) {
                KLog.w(TAG, "delete filter = 802");
                // The description is passed on whole, and the message is deleted so it never
                // reaches storage.
                HomeIntentManager.navToCommonActivity(message.getDesc());
                message.remove();
                return;
            } else if (filter == 803) {
                KLog.w(TAG, "delete filter = 803");
                CallSystemTipsBean tipsBean = GsonUtil.parseJsonWithGson(message.getDesc(), CallSystemTipsBean.class);
                if (tipsBean != null) {
                    // The parsed bean itself is posted as the event, with no wrapper.
                    EventBus.getDefault().post(tipsBean);
                }
                message.remove();
                return;
            } else if (filter >= 129 && filter <= 135) {//过滤通话自定义消息

                KLog.w(TAG, "delete filter = " + filter);
                message.remove();

                return;
            } else if (filter == 804 && !message.isSelf()) {//撤回消息做删除处理
                KLog.w(TAG, "delete revoke = " + filter);
                message.remove();
                MessageBean msgBean = new MessageBean();
                CustomCancelMsgBean tipsBean = GsonUtil.parseJsonWithGson(message.getDesc(), CustomCancelMsgBean.class);
                if (tipsBean != null) {
                    msgBean.setMsg_type(MessageBigType.messageText);
                    msgBean.setIsSelf(0);
                    msgBean.setUser_id(tipsBean.getTargets());
                    msgBean.setMsg_id(tipsBean.getMsgRandom() + "");
                    msgBean.setMsg_seq(tipsBean.getMsgSeq());
                    msgBean.setMsg_timestamp(tipsBean.getTimestamp());
                    msgBean.setDesrc(tipsBean.getRevokeDesc());
                    MessageDBUtils.updateMsgHasRevoke(msgBean);
                    MessageDBUtils.updateConversionMsgHasRevoke(msgBean);
                    EventBus.getDefault().post(new CancelMessageEvent(msgBean));
                }
                return;
            } else if (filter == 813) {
                //不做额外处理，下面入库
            } else if (filter == 816) {//重置充值描述
                message.remove();
                MessageDBUtils.resetChargeDesc();
                return;
            } else if (filter == 806) {
                message.remove();
                return;
            }


            // A heartbeat is a CustomMessage whose call entity has userAction 136; it is always
            // deleted, but only one from the other party posts CallHeartEvent(true).
            if (isCallHeartBeatMsg(message)) {
                if (message != null) {
                    if (!message.isSelf()) {
                        EventBus.getDefault().post(new CallHeartEvent(true));
                        KLog.e("CALLHEART", message.getDesc());
                        KLog.w(TAG, "isCallHeartBeatMsg receive");
                    }
                    message.remove();
                    KLog.w(TAG, "isCallHeartBeatMsg delete");

                    return;
                }
            }


            // Whitelist of custom kinds that are stored and posted; any filter not listed here is
            // silently ignored, except a location, which has no code of its own (-1).
            if (filter == 1001
                    || filter == 1000
                    || filter == 800
                    || filter == 808
                    || filter == 809
                    || filter == 817
                    || filter == 810
                    || filter == 811
                    || filter == 801
                    || filter == 8888
                    || filter == 813
                    || filter == 814
                    || filter == 815
                    || message.getSummary().equals(CustomMessage.SUMMARY_LOCATION)) {
                // An empty peer means the conversation is unknown, so the recipient is looked up
                // among failed sends and may be null.
                valid_custom_message_count += 1;
                String user_id = message.getMessage().getConversation().getPeer();
                if (user_id.equals("")) {
                    user_id = disposeNoLoginIMSendMsg(message);
                }
                // The new object is discarded, so only the constructor's work on these arguments
                // takes effect; the custom code is passed as the last argument.
                new NewChatMessage(message, null, user_id, message.getMessage().getConversation().getPeer(), filter);
                ChatMessageEvent chatMessageEvent = new ChatMessageEvent(message);
                EventBus.getDefault().post(chatMessageEvent);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //处理会话对象为空时（发送失败）的消息，从失败记录中找回user_id
    private static String disposeNoLoginIMSendMsg(ChatMessage chatMessage) {
        String user_id = null;
        if (chatMessage.isSelf() && chatMessage.getMessage().getConversation().getPeer().equals("")) {
            for (SendFailedBean failedBean : IMEventService.failedBeanList) {
                if (failedBean.getMsg_id().equals(chatMessage.getMsgId()) && failedBean.getMsg_seq() == chatMessage.getMsgSeq()) {
                    user_id = failedBean.getUser_id();
                }
            }
            if (IMEventService.failedBeanList != null)
                IMEventService.failedBeanList.clear();
        }
        WriteLogFileUtil.writeFileToSD(TAG, "disposeNoLoginIMSendMsg user_id = " + user_id);
        return user_id;
    }

    /**
     * A null message is ignored; otherwise it is deleted, with any exception printed.
     */
    public static void invalid_message_dispose(ChatMessage message) {
        try {
            if (message != null) {
                message.remove();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //正常消息处理，发通知更新界面
    public static void valid_message_dispose(ChatMessage message) {
        try {
            ChatMessageEvent chatMessageEvent = new ChatMessageEvent(message);
            EventBus.getDefault().post(chatMessageEvent);
            KLog.w(TAG, "general message:" + message.getDesc());
            //不是本人发的话
            if (!message.isSelf()) {
                //新消息 震动 或声音

                if (SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VOICE) == 1) {
                    if (!PlayMedia.isPlaying()) {
                        PlayMedia.play(PlayMedia.NEW_MESSAGE);
                    }
                }
                if (SPUtil.readSystemSettingSP(SPUtil.NEW_MESSAGE_VIRBRATOR) == 1) {
                    // Vibrates only when isVibratoring reports false, so a ringing call keeps its
                    // vibration. The one-shot leaves nothing to stop, so the shared vibrator is
                    // cleared and the next message vibrates again.
                    if (!MyVibrator.isVibratoring()) {
                        MyVibrator.startVibrator(false);
                        MyVibrator.mVibrator = null;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Written by custom_message_dispose on the receiving thread and read by the handler and the
     * Glide callback later.
     */
    static GiftMessageInfo m_giftMessageInfo;
    static boolean isSelf;

    /**
     * Bound to the main looper; case 1 and 2 show the bitmap gift animation for self and others,
     * case 3 handles a remote hang-up and case 4 queues the gift in GiftAnimalUtils.
     */
    static Handler myHandler = new Handler(MiChatApplication.getContext().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showCallVideoAnimal(true);
                    break;
                case 2:
                    showCallVideoAnimal(false);
                    break;
                case 3:
                    InterceptCallUtils();
                    break;
                case 4:
                    GiftAnimalUtils.getInstance().addGiftData(m_giftMessageInfo, isSelf);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Only acts while call_status is non-zero; it resets the status to 0 at once, then broadcasts
     * "callStateAction131" with userId one second later. new Handler() uses the calling thread's
     * looper, which is the main one when reached through myHandler.
     */
    public static void InterceptCallUtils() {
        try {
            if (MiChatApplication.call_status != 0) {
                MiChatApplication.call_status = 0;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.setAction("callStateAction131");
                        intent.putExtra("userId", userId);
                        MiChatApplication.getContext().sendBroadcast(intent);
                        KLog.w(TAG, "newCommingCall .....");
                        WriteLogFileUtil.writeFileToSD(TAG, "接收到消息通话中收到挂断 filter =131 userid = " + userId);

                    }
                }, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The gift image is fetched as a Bitmap; the callback reads m_giftMessageInfo when loading
     * finishes, not when it starts. Self gifts post mode 2; others first post
     * ShowGiftAnimationEvent(true), then mode 1, along with the top activity and the gift count as
     * a string.
     */
    public static void showCallVideoAnimal(final boolean isSelf) {
        try {
            if (m_giftMessageInfo != null) {
                GlideInstance.with(MiChatApplication.getContext()).asBitmap()
                        .load(m_giftMessageInfo.getGifturl()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        //获取栈最上面的一个activity
                        String currentActivity = AppUtil.getTopActivity(MiChatApplication.getContext());
                        if (isSelf) {
                            EventBus.getDefault().post(new SendGiftsEvent.GiftsAnimation(currentActivity, m_giftMessageInfo.getCount() + "", resource, 2));

                        } else {
                            EventBus.getDefault().post(new ShowGiftAnimationEvent(true));
                            EventBus.getDefault().post(new SendGiftsEvent.GiftsAnimation(currentActivity, m_giftMessageInfo.getCount() + "", resource, 1));
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //接收所有消息，筛选出正常消息，自定义消息，无用消息
    private synchronized static void fillterAllMessage(TIMMessage timMessage, Context context) {
        try {
            if (timMessage == null) {
                return;
            }
            long count = timMessage.getElementCount();
            if (count == 0) {//0为无效消息,去除
                return;
            }
            ChatMessage message = null;
            if (count >= 1) {
                //0为第一个元素,1为第二个
                message = MessageFactory.getChatMessage(timMessage, 0);
            }

            if (message == null) {
                return;
            }
            WriteLogFileUtil.writeFileToSD(TAG, "msg type = " + timMessage.getElement(0).getType() + " msg_id = " + message.getMsgId() + " msg_timestamp = " + message.getMessage().timestamp() + " msg_sel = " + message.getMsgSeq()
                    + "   issesf = " + message.isSelf() + "  msg_send =" + message.getMessage().getConversation().getPeer() + "  msg_desrc " + message.getDesc()
                    + " msg_summary " + message.getSummary() + "  ElementCount = " + count);

            // Text, image, sound and video count as normal messages; Custom goes to
            // custom_message_dispose and every other type is removed.
            if (timMessage.getElement(0).getType() == TIMElemType.Text || timMessage.getElement(0).getType() == TIMElemType.Image || timMessage.getElement(0).getType() == TIMElemType.Sound
                    || timMessage.getElement(0).getType() == TIMElemType.Video) {
                normal_message_Count += 1;
                Log.i(TAG, "normal_message_Count = " + normal_message_Count);
                String user_id = message.getMessage().getConversation().getPeer();
                if (user_id.equals("")) {
                    user_id = disposeNoLoginIMSendMsg(message);
                }
                // With one element it is stored alone. With more, element 1 is stored with it only
                // if its description is a payment or voice-recognition JSON, and any further
                // elements are ignored.
                if (count == 1) {
                    new NewChatMessage(message, null, user_id, message.getMessage().getConversation().getPeer(), -1);
                } else if (count >= 2) {
                    //0为第一个元素,1为第二个
                    ChatMessage message2 = MessageFactory.getChatMessage(timMessage, 1);
                    //第二个元素是支付消息或语音识别消息时一起入库，否则置空
                    ChatMessage msgPay = null;
                    if (isMsgPay(message2.getDesc()) || (isVoiceMsgRecog(message2.getDesc()))) {
                        msgPay = message2;
                    }
                    new NewChatMessage(message, msgPay, user_id, message.getMessage().getConversation().getPeer(), -1);
                }

                valid_message_dispose(message);
            } else if (timMessage.getElement(0).getType() == TIMElemType.Custom) {//自定义消息走这里
                custom_message_dispose(message, context);
                // Counted after dispatch, so messages removed inside custom_message_dispose are
                // counted too.
                custom_message_Count += 1;
            } else {
                invalid_message_Count += 1;
                invalid_message_dispose(message);
            }

        } catch (Exception e) {
            e.printStackTrace();
            WriteLogFileUtil.writeFileToSD(TAG, "fillterAllMessage excepton = " + e.toString());
        }
    }

    //判断是否是通话的心跳包消息
    private static boolean isCallHeartBeatMsg(ChatMessage tim) {
        if (tim != null && tim instanceof CustomMessage) {
            CallEntity entity = ((CustomMessage) tim).getCallEntity();
            if (entity == null) return false;
            if (entity.userAction == 136) {
                Log.i(TAG, "receive call heartBeat");
                return true;
            }
        }
        return false;
    }

    //判断是否是支付消息MsgPay
    static boolean isMsgPay(String content) {
        if (content != null) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.has("Ext")) {
                    if (jsonObject.getString("Ext").equals("MsgPay"))
                        return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    //判断是否是语音识别消息voice_recog
    static boolean isVoiceMsgRecog(String content) {
        if (content != null) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.has("Ext")) {
                    if (jsonObject.getString("Ext").equals("voice_recog"))
                        return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
