/*
 * Sends one-to-one IM messages and turns call messages into screens and EventBus events. setCall
 * builds a ChatSysBean for an outgoing call. Speed types "3" and "4" open their screen at once.
 * Types "1" and "2" go out as a custom message through setTIM and setMsgCustom, and open the call
 * screen only after the send succeeds. After each successful custom send, Msglogic acts on what
 * was sent: it removes some messages and posts EventDto events for others. onReceived does the
 * same for incoming call messages. Every event is posted to the default EventBus.
 */
package com.lanlanix.youtan.newcall;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.utils.TimeUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;
import com.tencent.TIMValueCallBack;

import org.greenrobot.eventbus.EventBus;

public class ChatUilt {


    /**
     * Reacts to a custom message that has just been sent, using the JSON and type tag that went
     * into it. HEART messages are removed. GIFT and SAYHI post an event carrying only the code and
     * the message. SYSTEM, DYNAMIC, BALANCE and any unlisted type do nothing. VOICE and VIDEO
     * parse the JSON into a ChatSysBean and branch on its status. A null message is ignored.
     */
    private static void Msglogic(TIMMessage timMessage, String json, String type) {

        if (timMessage != null) {
            if (MiChatApplication.HEART.equals(type)) {
                timMessage.remove();
            } else if (MiChatApplication.GIFT.equals(type)) {
                EventDto result = new EventDto();
                result.setCode(EventDto.Chat_GIFT);
                result.setMessage(timMessage);
                EventBus.getDefault().post(result);

            } else if (MiChatApplication.SAYHI.equals(type)) {
                EventDto result = new EventDto();
                result.setCode(EventDto.Chat_SAYHI);
                result.setMessage(timMessage);
                EventBus.getDefault().post(result);

            } else if (MiChatApplication.SYSTEM.equals(type) ||
                    MiChatApplication.DYNAMIC.equals(type) || MiChatApplication.BALANCE.equals(type)) {
            } else if (MiChatApplication.VOICE.equals(type)) {
                ChatSysBean bean = new Gson().fromJson(json, ChatSysBean.class);

                // Come and Answer only remove the message. Cancel, Out, Refuse and End post an
                // event that also carries the bean, so subscribers can read the call details.
                // SysEnd and unknown statuses do nothing. equals is called on getStatus()
                // directly, so the JSON must parse to a bean with a status.
                if (bean.getStatus().equals(MiChatApplication.Call_Come)) {
                    timMessage.remove();
                } else if (bean.getStatus().equals(MiChatApplication.Call_Answer)) {
                    timMessage.remove();
                } else if (bean.getStatus().equals(MiChatApplication.Call_Cancel)) {
                    EventDto result = new EventDto();
                    result.setCode(EventDto.Call_Cancel);
                    result.setMessage(timMessage);
                    result.setChatSysBean(bean);
                    EventBus.getDefault().post(result);
                } else if (bean.getStatus().equals(MiChatApplication.Call_Out)) {
                    EventDto result = new EventDto();
                    result.setCode(EventDto.Call_Out);
                    result.setMessage(timMessage);
                    result.setChatSysBean(bean);

                    EventBus.getDefault().post(result);
                } else if (bean.getStatus().equals(MiChatApplication.Call_Refuse)) {
                    EventDto result = new EventDto();
                    result.setCode(EventDto.Call_Refuse);
                    result.setMessage(timMessage);
                    result.setChatSysBean(bean);
                    EventBus.getDefault().post(result);

                } else if (bean.getStatus().equals(MiChatApplication.Call_End)) {
                    EventDto result = new EventDto();
                    result.setCode(EventDto.Call_End);
                    result.setMessage(timMessage);
                    result.setChatSysBean(bean);
                    EventBus.getDefault().post(result);
                } else if (bean.getStatus().equals(MiChatApplication.Call_SysEnd)) {

                }
            } else if (MiChatApplication.VIDEO.equals(type)) {
                // Same status handling as the VOICE branch; only the order of the setter calls
                // differs, which does not change the posted event.
                ChatSysBean bean = new Gson().fromJson(json, ChatSysBean.class);

                if (bean.getStatus().equals(MiChatApplication.Call_Come)) {
                    timMessage.remove();
                } else if (bean.getStatus().equals(MiChatApplication.Call_Answer)) {
                    timMessage.remove();
                } else if (bean.getStatus().equals(MiChatApplication.Call_Cancel)) {
                    EventDto result = new EventDto();
                    result.setCode(EventDto.Call_Cancel);
                    result.setChatSysBean(bean);
                    result.setMessage(timMessage);
                    EventBus.getDefault().post(result);
                } else if (bean.getStatus().equals(MiChatApplication.Call_Out)) {
                    EventDto result = new EventDto();
                    result.setCode(EventDto.Call_Out);
                    result.setChatSysBean(bean);
                    result.setMessage(timMessage);
                    EventBus.getDefault().post(result);
                } else if (bean.getStatus().equals(MiChatApplication.Call_Refuse)) {
                    EventDto result = new EventDto();
                    result.setCode(EventDto.Call_Refuse);
                    result.setChatSysBean(bean);
                    result.setMessage(timMessage);
                    EventBus.getDefault().post(result);
                } else if (bean.getStatus().equals(MiChatApplication.Call_End)) {
                    EventDto result = new EventDto();
                    result.setCode(EventDto.Call_End);
                    result.setChatSysBean(bean);
                    result.setMessage(timMessage);
                    EventBus.getDefault().post(result);
                } else if (bean.getStatus().equals(MiChatApplication.Call_SysEnd)) {

                }

            }
        }
    }

    /**
     * A call message from the peer, handed on by the message filter (call control 129..135): an
     * invitation (Call_Come) opens the screen that answers its type ("number" 1, the called side);
     * the other states reach the open call screen as the EventDto that Msglogic posts, the
     * answer too (Call_Answer) so that the caller enters the room.
     */
    public static void onReceived(Context context, TIMMessage timMessage) {
        // Only peer messages whose first element is a custom element go on. Null, empty and own
        // messages are dropped, so a call this device sent is not handled here.
        if (timMessage == null || timMessage.isSelf() || timMessage.getElementCount() == 0
                || !(timMessage.getElement(0) instanceof TIMCustomElem)) {
            return;
        }
        TIMCustomElem elem = (TIMCustomElem) timMessage.getElement(0);
        // ext carries the type tag and data the call JSON. A missing byte array becomes an empty
        // string. Decoding uses the platform default charset, the same one getBytes() uses when
        // setMsgCustom builds the message.
        String type = elem.getExt() == null ? "" : new String(elem.getExt());
        String json = elem.getData() == null ? "" : new String(elem.getData());
        // Only the four call types choose a screen; any other type returns here, before the JSON
        // is parsed.
        Class<?> screen = null;
        if (MiChatApplication.VOICE.equals(type)) {
            screen = VoiceActivity.class;
        } else if (MiChatApplication.VIDEO.equals(type)) {
            screen = VideoActivity.class;
        } else if (MiChatApplication.SPEEDVOICE.equals(type)) {
            screen = NewSpeedVoiceActivity.class;
        } else if (MiChatApplication.SPEEDVIDEO.equals(type)) {
            screen = NewSpeedVideoActivity.class;
        } else {
            return;
        }
        ChatSysBean bean = new Gson().fromJson(json, ChatSysBean.class);
        EventDto result = new EventDto();
        result.setChatSysBean(bean);
        result.setMessage(timMessage);
        // Comparisons are written as constant.equals(status), so a null status falls through to
        // the final else and nothing is posted.
        if (MiChatApplication.Call_Come.equals(bean.getStatus())) {
            Intent intent = new Intent(context, screen);
            intent.putExtra("number", 1);
            intent.putExtra("value", json);
            // Android requires FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, for
            // example an application context; without it startActivity fails.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Call_Come is posted as well. Since post is not sticky and startActivity returns
            // before the new screen starts, only subscribers already registered receive it.
            result.setCode(EventDto.Call_Come);
        } else if (MiChatApplication.Call_Answer.equals(bean.getStatus())) {
            result.setCode(EventDto.Call_Answer);
        } else if (MiChatApplication.Call_Cancel.equals(bean.getStatus())) {
            result.setCode(EventDto.Call_Cancel);
        } else if (MiChatApplication.Call_Out.equals(bean.getStatus())) {
            result.setCode(EventDto.Call_Out);
        } else if (MiChatApplication.Call_Refuse.equals(bean.getStatus())) {
            result.setCode(EventDto.Call_Refuse);
        } else if (MiChatApplication.Call_End.equals(bean.getStatus())) {
            result.setCode(EventDto.Call_End);
        } else if (MiChatApplication.Call_SysEnd.equals(bean.getStatus())) {
            result.setCode(EventDto.Call_SysEnd);
        } else {
            // An unknown status returns before posting, so this method only ever posts the seven
            // Call_* codes.
            return;
        }
        EventBus.getDefault().post(result);
    }

    /**
     * 发送文本信息
     *
     * @param conversation
     * @param context
     * @param text
     * @param onImMsgClick
     */
    public static void setMsgTxt(final TIMConversation conversation, final
    Context context, final String text, final OnImMsgClick onImMsgClick) {

        // If the element cannot be added, the method returns without calling any listener method.
        // Otherwise onSender runs before the send starts. The result comes later on the SDK
        // callback: success goes to onSuccess, failure to isCode.
        final TIMMessage msgs = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        if (msgs.addElement(elem) != 0) {
            return;
        }
        if (onImMsgClick != null) {
            onImMsgClick.onSender(msgs);
        }
        conversation.sendMessage(msgs, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                isCode(context, msgs, i, s, onImMsgClick);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                // Text sends skip Msglogic, unlike setMsgCustom, so no EventDto is posted for
                // them.
                if (onImMsgClick != null) {
                    onImMsgClick.onSuccess(timMessage);
                }
            }
        });
    }

    /**
     * 撥打電話
     *
     * @param context
     * @param call_type
     * @param maxCallTime
     */
    public static void setCall(final Context context, final String meetId,
                               final String call_type, final long maxCallTime) {
        // Both the sender id and the room id come from UserSession.getUserid(), so the user id
        // must be a numeric string or parseInt throws.
        final ChatSysBean chatSysBean = new ChatSysBean();
        chatSysBean.setStatus("1");
        chatSysBean.setSends_id(UserSession.getUserid());
        chatSysBean.setMeet_id(meetId);
        chatSysBean.setMax_call_time(maxCallTime);
        chatSysBean.setCallType(call_type);
        chatSysBean.setUserAction(129);
        chatSysBean.setSender(chatSysBean.getSends_id());
        chatSysBean.setExt("CallNotification");
        // The room id is the current time in milliseconds as a string, minus its first six
        // characters and its last one, plus the user id. For "1234567890123" and user "42":
        // substring(6, 12) gives "789012", and 42 + 789012 gives room 789054. That value is also
        // stored as the AV room id string.
        String roomId = TimeUtil.getNowTimeMills() + "";
        String ROOM = roomId.substring(6, roomId.length() - 1);
        chatSysBean.setRoom_id(Integer.parseInt(UserSession.getUserid()) + Integer.parseInt(ROOM));

        chatSysBean.setAVRoomID(chatSysBean.getRoom_id() + "");
        // Speed types "3" and "4" open their screen directly with the payload and send no IM
        // message. "3" opens the video screen and "4" the voice one.
        if (call_type.equals("3") || call_type.equals("4")) {
            Intent intent = null;
            switch (call_type) {
                case "3":
                    intent = new Intent(context, GirlNewSpeedVideoActivity.class);
                    break;
                case "4":
                    intent = new Intent(context, GirlNewSpeedVoiceActivity.class);
                    break;
            }
            // setCall passes "number" 0 where onReceived passes 1. "value" carries the whole bean
            // as JSON for the screen to read.
            intent.putExtra("number", 0);
            intent.putExtra("value", new Gson().toJson(chatSysBean));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        // Types "1" and "2" first send the bean to meetId as a custom message, with call_type as
        // both desc and ext, so the type tag the receiver reads from ext is call_type.
        final TIMConversation timConversation = setTIM(meetId);
        setMsgCustom(timConversation, context, call_type, new Gson().toJson(chatSysBean),
                call_type, new OnImMsgClick() {
                    @Override
                    public void onSuccess(TIMMessage message) {
                        // Runs after setMsgCustom's Msglogic step. Type "1" opens the voice screen
                        // and "2" the video one.
                        Intent intent = null;
                        switch (call_type) {
                            case "1":
                                intent = new Intent(context, VoiceActivity.class);
                                break;
                            case "2":
                                intent = new Intent(context, VideoActivity.class);
                                break;
                        }
                        intent.putExtra("number", 0);
                        intent.putExtra("value", new Gson().toJson(chatSysBean));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onError(TIMMessage message, int code, String desc) {
                        // Shows the code and description run together, for example code 1 and
                        // "fail" as "1fail".
                        ToastUtil.showShortToastCenter(code + desc);
                    }

                    @Override
                    public void onSender(TIMMessage message) {

                    }
                });
    }

    /**
     * 发送自定义信息
     *
     * @param conversation
     * @param context
     * @param desc
     * @param data
     * @param exe
     * @param onImMsgClick
     */
    public static void setMsgCustom(final TIMConversation conversation,
                                    final Context context, String desc, final String data,
                                    final String exe, final OnImMsgClick onImMsgClick) {

        // Sends one custom element: ext holds the type tag, data the JSON and desc the given text.
        // A failed addElement returns without any callback. On success, Msglogic runs first with
        // the data and ext this method sent, not values read back from the message. Only then does
        // the listener's onSuccess run, so removals and events happen before the caller reacts.
        final TIMMessage msg = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        elem.setExt(exe.getBytes());
        elem.setData(data.getBytes());
        elem.setDesc(desc);
        if (msg.addElement(elem) != 0) {
            return;
        }
        if (onImMsgClick != null) {
            onImMsgClick.onSender(msg);
        }
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                isCode(context, msg, i, s, onImMsgClick);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                Msglogic(timMessage, data, exe);
                if (onImMsgClick != null) {
                    onImMsgClick.onSuccess(timMessage);
                }
            }
        });
    }

    public static void isCode(Context context, TIMMessage msg, int i, String
            s, OnImMsgClick onImMsgClick) {
    }

    /**
     * 設置聊天TIMConversation
     *
     * @param userid
     * @return
     */
    public static TIMConversation setTIM(String userid) {
        // Returns the C2C conversation whose peer is userid; setCall passes meetId, so call
        // messages go to that user.
        return TIMManager.getInstance().getConversation(
                TIMConversationType.C2C,//会话类型：单聊
                userid);
    }

    /**
     * Send listener. onSender receives the message after its element is added and before sending;
     * onSuccess receives the message the SDK returns on success.
     */
    public interface OnImMsgClick {

        void onSuccess(TIMMessage message);

        void onError(TIMMessage message, int i, String s);

        void onSender(TIMMessage message);
    }


}
