/*
 * Builds and reads the custom-element chat messages carried by the Tencent IM SDK. Most sending
 * constructors pack one kind of payload into a JSON object, store its text as the bytes of a new
 * TIMCustomElem inside a fresh TIMMessage, keep the same text in desc and record the CustomType it
 * stands for. The receiving constructor takes an existing TIMMessage and an element index, decodes
 * that element's bytes and lets parse pick the type, first from the "Ext" string and then from the
 * numeric "UserAction". getSummary turns the type into a short preview string. getCallEntity
 * exposes call details that parse fills only for action codes it has no case for.
 */
package com.lanlanix.youtan.chat.entity;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.lanlanix.youtan.call.entity.CallEntity;
import com.lanlanix.youtan.call.entity.CallHeart;
import com.lanlanix.youtan.chat.adapter.ChatAdapter;
import com.lanlanix.youtan.chat.bean.HotHeartInfoBean;
import com.lanlanix.youtan.chat.bean.LocationInfoBean;
import com.lanlanix.youtan.chat.model.CustomGiftInfo;
import com.lanlanix.youtan.chat.model.CustomVideoInfo;
import com.lanlanix.youtan.chat.model.CustomVoiceInfo;
import com.lanlanix.youtan.chat.model.KeepAlive;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.personal.entity.DemandPhoBean;
import com.mm.framework.klog.KLog;
import com.tencent.TIMCustomElem;
import com.tencent.TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义消息类型
 */
public class CustomMessage extends ChatMessage {
    /**
     * Resolves to the runtime class's simple name and is used as the log tag by parse and the
     * CustomType constructor.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Must equal the UserAction the TYPING constructor writes (14), because parse's switch
     * recognises typing by this value.
     */
    private final int TYPE_TYPING = 14;
    /**
     * Compared with CallEntity.callType in parse's default branch: 1 gives CALL_AUDIO and 2 gives
     * CALL_VIDEO.
     */
    private final int CALL_TYPE_AUDIO = 0x1;                   //语音通话信令
    private final int CALL_TYPE_VIDEO = 0x2;                   //视频通话信令
    /**
     * Stays null when no constructor assigns it: the single-int, CallHeart and non-TYPING
     * CustomType constructors leave it unset, and getSummary then returns SUMMARY_VIDEO.
     */
    private CustomType type;
    /**
     * Used only in parse's default branch to map the whole payload onto CallEntity.
     */
    private Gson gson = new Gson();
    /**
     * Holds the typing status read by parse from ActionParam; nothing else in this class assigns
     * it.
     */
    private String data;

    /**
     * Filled only by parse's default branch; it stays null for every sent message and for incoming
     * messages with a recognised Ext or action code.
     */
    private CallEntity callEntity;

    public CallEntity getCallEntity() {
        return callEntity;
    }

    /**
     * parse produces INVALID, TYPING, both call types, SYSTEM_TEXT, SYSTEM_UNKNOWN, XIAOMISHU_TEXT
     * and the gift, card, game, photo, location, hot-heart, keep-alive, voice and video types; it
     * never yields CUSTOM_CANCEL_MSG or CUSTOM_KEEP_VOICE_RECOG.
     */
    public enum CustomType {//记得增加定制会话信息时需要增加这里，不然在导致收到消息的时候解析不了
        INVALID, //Invalid
        TYPING,//Not show, for typing
        CALL_AUDIO,  //语音通话
        CALL_VIDEO,//视频通话
        SYSTEM_TEXT, //系统文本消息
        SYSTEM_UNKNOWN, //系统未知消息
        CUSTOM_GIFT,//礼物
        CUSTOM_CARD, //名片
        CUSTOM_SMALLGAME, //小游戏
        CUSTOM_DEMANDPHO,//索要照片
        CUSTOM_DEMANDPHORESULT,//索要照片，收到照片

        CUSTOM_LOCATION, //位置信息
        CUSTOM_HOTHEART, //暖心包
        CUSTOM_CANCEL_MSG, //消息撤回
        CUSTOM_KEEP_ALIVE, //增加消息保活
        CUSTOM_KEEP_VOICE_RECOG, //增加语音识别

        XIAOMISHU_TEXT, //小秘书识别的文本消息
        CUSTOM_VOICE_MSG, //语音消息
        CUSTOM_VIDEO_MSG, //视频消息
    }

    /**
     * 暖心包的信息类型
     *
     * <p>
     * heartInfo 暖心语
     * imgUrl 图片的显示地址,用于本地显示图片
     * webViewUrl 跳转到H5页面的地址
     */
    public CustomMessage(HotHeartInfoBean hotHeartInfoBean) {
        message = new TIMMessage();
        TIMCustomElem e = new TIMCustomElem();
        // If building the JSON throws, data stays empty and an element with no bytes is still
        // added. The other sending constructors behave the same way.
        String data = "";
        try {
            //Ext="ext_HotHeart"
            JSONObject exts = new JSONObject();
            // org.json drops a key whose value is put as null, so a null bean field is simply
            // absent from the payload.
            exts.put("heartInfo", hotHeartInfoBean.heartInfo);
            exts.put("imgUrl", hotHeartInfoBean.imgUrl);
            exts.put("webViewUrl", hotHeartInfoBean.webViewUrl);
            exts.put("Ext", "ext_HotHeart");
            data = exts.toString();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // getBytes uses the platform default charset, which is UTF-8 on Android and matches the
        // UTF-8 decoding in parse.
        e.setData(data.getBytes());
        // desc keeps the same JSON text as the element bytes, so getDesc on the sender returns
        // what the receiver will parse.
        this.desc = data;
        message.addElement(e);
        type = CustomType.CUSTOM_HOTHEART;
    }

    /**
     * 位置消息
     *
     * {"locationLat", "locationLng", "locationPoi", "locationImgUrl", "Ext":"ext_LocationData"}
     */

    public CustomMessage(LocationInfoBean locationInfoBean) {
        message = new TIMMessage();
        TIMCustomElem e = new TIMCustomElem();
        String data = "";
        try {
            JSONObject exts = new JSONObject();
            exts.put("locationLat",locationInfoBean.getLat());
            exts.put("locationLng",locationInfoBean.getLng());
            exts.put("locationPoi",locationInfoBean.getPoi());
            exts.put("locationImgUrl",locationInfoBean.getImgUrl());
            // parse maps "ext_LocationData" to CUSTOM_LOCATION, the same type assigned below, so
            // sender and receiver agree.
            exts.put("Ext", "ext_LocationData");
            data = exts.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        e.setData(data.getBytes());
        this.desc = data;
        message.addElement(e);
        type = CustomType.CUSTOM_LOCATION;

    }

    /**
     * 保活消息
     *
     */
    public CustomMessage(KeepAlive keepAlive) {
        // The keepAlive argument only selects this overload; none of its fields is written into
        // the payload.
        message = new TIMMessage();
        TIMCustomElem e = new TIMCustomElem();
        String data = "";
        try {
            //{"Ext":"keep_alive"}
            JSONObject exts = new JSONObject();
            // "keep_alive" is the key that parse maps back to CUSTOM_KEEP_ALIVE.
            exts.put("Ext", "keep_alive");
            data = exts.toString();
        } catch (JSONException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        e.setData(data.getBytes());
        this.desc = data;
        message.addElement(e);
        type = CustomType.CUSTOM_KEEP_ALIVE;
    }


    /**
     * 我要照片
     *
     */
    public CustomMessage(DemandPhoBean demandPhoBean) {
        message = new TIMMessage();
        TIMCustomElem e = new TIMCustomElem();
        String data = "";
        try {
            JSONObject exts = new JSONObject();
            exts.put("smallurl", demandPhoBean.smallurl);
            exts.put("url", demandPhoBean.url);
            exts.put("msgTimestamp", demandPhoBean.msgTimestamp);
            // parse maps "askPhoto" to CUSTOM_DEMANDPHORESULT, the type assigned below;
            // "askPhotoPay" is the key that yields CUSTOM_DEMANDPHO.
            exts.put("Ext", "askPhoto");
            data = exts.toString();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        e.setData(data.getBytes());
        this.desc = data;
        message.addElement(e);
        type = CustomType.CUSTOM_DEMANDPHORESULT;
    }

    /**
     * 视频消息
     *
     * @param customVideoInfo 视频信息
     */
    public CustomMessage(CustomVideoInfo customVideoInfo) {
        message = new TIMMessage();
        TIMCustomElem e = new TIMCustomElem();
        String data = "";
        try {
            JSONObject exts = new JSONObject();
            exts.put("video_duration", customVideoInfo.videoDuration);
            exts.put("video_path", customVideoInfo.videoPath);
            exts.put("video_conver_path", customVideoInfo.videoConverPath);
            exts.put("video_url", customVideoInfo.videoUrl);
            exts.put("video_conver_url", customVideoInfo.videoConverUrl);
            exts.put("video_receive_id", customVideoInfo.receiveId);
            // "video" is the key that parse maps back to CUSTOM_VIDEO_MSG.
            // getSummary also has no video case, so it gives SUMMARY_UNKONOWN.
            exts.put("Ext", "video");
            data = exts.toString();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        e.setData(data.getBytes());
        this.desc = data;
        message.addElement(e);
        type = CustomType.CUSTOM_VIDEO_MSG;
    }

    /**
     * @param info 语音消息
     */
    public CustomMessage(CustomVoiceInfo info) {
        message = new TIMMessage();
        TIMCustomElem e = new TIMCustomElem();
        String data = "";
        try {
            JSONObject exts = new JSONObject();
            exts.put("voice_duration", info.voiceDuration);
            exts.put("voice_path", info.voicePath);
            exts.put("voice_url", info.voiceUrl);
            exts.put("voice_receive_id", info.receiveId);//接受者id
            // "voice" is the key that parse maps back to CUSTOM_VOICE_MSG, the type the sender holds.
            exts.put("Ext", "voice");
            data = exts.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        e.setData(data.getBytes());
        this.desc = data;
        message.addElement(e);
        type = CustomType.CUSTOM_VOICE_MSG;
    }

    /**
     * 只带Ext的消息
     *
     */
    public CustomMessage(String ext) {
        message = new TIMMessage();
        TIMCustomElem e = new TIMCustomElem();
        String data = "";
        try {
            JSONObject exts = new JSONObject();
            // Whatever ext holds is sent as is. A receiver derives its own type from it: for
            // example "askPhotoPay" gives CUSTOM_DEMANDPHO, while "tips" gives SYSTEM_TEXT.
            exts.put("Ext", ext);
            data = exts.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        e.setData(data.getBytes());
        this.desc = data;
        message.addElement(e);
        // The local type is CUSTOM_DEMANDPHO for every ext value, so the sender's summary can
        // differ from the receiver's.
        type = CustomType.CUSTOM_DEMANDPHO;
    }


    /**
     * 通话请求消息
     *
     * @param action 自定义消息ID
     */
    public CustomMessage(int action) {
        // Sends a bare UserAction. Desc and type are left unassigned, so getDesc returns null and
        // getSummary falls back to SUMMARY_VIDEO.
        message = new TIMMessage();
        TIMCustomElem e = new TIMCustomElem();
        String data = "";
        try {
            JSONObject exts = new JSONObject();
            exts.put("UserAction", action);
            data = exts.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Unlike most senders here, this marks the element's ext field with "CallNotification";
        // parse reads only the data bytes and ignores this marker.
        e.setExt("CallNotification".getBytes());
        e.setData(data.getBytes());
        message.addElement(e);
    }

    /**
     * 通话消息
     *
     * @param action      自定义消息ID
     * @param actionParam 自定义消息对应的值
     */
    public CustomMessage(int action, String actionParam) {
        message = new TIMMessage();
        TIMCustomElem e = new TIMCustomElem();
        String data = "";
        try {
            JSONObject exts = new JSONObject();
            exts.put("UserAction", action);
            exts.put("ActionParam", actionParam);
            data = exts.toString();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        e.setData(data.getBytes());
        this.desc = data;
        message.addElement(e);

        // 1001 为语音通话
        if (action == 1001) {
            type = CustomType.CALL_AUDIO;
        } else {
            // Every action other than 1001, including 1000, becomes CALL_VIDEO locally. A receiver
            // maps 1000 and 1001 the same way but sends any other action to the CallEntity branch.
            type = CustomType.CALL_VIDEO;
        }
    }

    /**
     * 通话心跳消息
     *
     * @param heart 心跳信息
     */
    public CustomMessage(CallHeart heart) {
        message = new TIMMessage();
        TIMCustomElem e = new TIMCustomElem();
        String data = "";
        try {
            JSONObject exts = new JSONObject();
            // On receipt, a UserAction other than 14, 800, 801, 1000 or 1001 sends this payload
            // through parse's CallEntity branch.
            exts.put("UserAction", heart.UserAction);
            exts.put("AVRoomID", heart.AVRoomID);
            data = exts.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Logs the heartbeat payload under a fixed tag instead of TAG. Like the single-int
        // constructor, this one never sets desc or type.
        KLog.d("CallHeartService", data);
        e.setExt("CallNotification".getBytes());
        e.setData(data.getBytes());
        message.addElement(e);
    }

    /**
     * 消息撤回
     *
     * @param targets     撤回对象（）
     * @param revokeDesc  撤回理由（暂时用不到 置空）
     * @param msgRandom   消息随机码
     * @param currentTime 撤回的时间戳
     * @param msgSeq      撤回消息的Seq
     */
    public CustomMessage(String targets, String revokeDesc,
                         long msgRandom, long currentTime, long msgSeq) {
        message = new TIMMessage();
        TIMCustomElem e = new TIMCustomElem();
        String data = "";
        try {
            JSONObject exts = new JSONObject();
            exts.put("Targets", targets);
            exts.put("MsgRandom", msgRandom);
            exts.put("Timestamp", currentTime);
            exts.put("MsgSeq", msgSeq);
            // parse has no "RevokeMsg" case and the payload carries no UserAction. A receiver
            // therefore ends with SYSTEM_UNKNOWN, while the sender holds CUSTOM_CANCEL_MSG.
            exts.put("Ext", "RevokeMsg");
            exts.put("RevokeDesc", "");
            data = exts.toString();

        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        e.setData(data.getBytes());
        this.desc = data;
        message.addElement(e);
        type = CustomType.CUSTOM_CANCEL_MSG;
    }

    /**
     * 礼物消息
     *
     * @param customGiftInfo
     * <p>
     * UserAction=800
     * CustomInfo: gifturl(礼物地址) name(礼物名称) animaltype（礼物动画类型）count（礼物数量） userid（用户id） giftid（礼物id）
     * ActionParam 发送者id
     * Ext: sendGift
     */
    public CustomMessage(CustomGiftInfo customGiftInfo) {
        message = new TIMMessage();
        TIMCustomElem e = new TIMCustomElem();
        String data = "";
        try {
            JSONObject info = new JSONObject();
            info.put("gifturl", customGiftInfo.gifturl);
            info.put("userid", customGiftInfo.userid);
            info.put("count", customGiftInfo.count);
            info.put("giftid", customGiftInfo.giftid);
            info.put("name", customGiftInfo.name);
            info.put("animaltype", customGiftInfo.animType);

            JSONObject exts = new JSONObject();
            exts.put("CustomInfo", info);
            exts.put("UserAction", 800);
            // If reading the own user id throws, the catch leaves data empty and the element goes
            // out with no bytes.
            exts.put("ActionParam", UserSession.getPersonalInfo().userid);//自己的id
            // Traced through parse: "sendGift" matches no Ext case, so type becomes
            // SYSTEM_UNKNOWN; UserAction 800 then turns it into CUSTOM_GIFT.
            exts.put("Ext", "sendGift");
            data = exts.toString();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        e.setData(data.getBytes());
        this.desc = data;
        message.addElement(e);
        type = CustomType.CUSTOM_GIFT;
    }


    /**
     * 分享名片消息
     *
     * @param userid
     * <p>
     * UserAction=801
     * customInfo: 分享用户名片
     * ActionParam 发送者id
     */
    public CustomMessage(String sex, String author, String url, String title,
                         String age, String bhw, String height, String desrc, String userid) {
        message = new TIMMessage();
        TIMCustomElem e = new TIMCustomElem();
        String data = "";
        try {
            JSONObject info = new JSONObject();
            info.put("sex", sex);
            info.put("author", author);
            info.put("url", url);
            info.put("userid", userid);
            info.put("title", title);
            info.put("age", age);
            info.put("bhw", bhw);//三围
            info.put("height", height);//身高
            info.put("desrc", desrc);//签名
            JSONObject exts = new JSONObject();
            // The key is lowercase "customInfo", while the gift payload uses "CustomInfo"; parse
            // reads neither key.
            exts.put("customInfo", info);
            // There is no Ext key, so parse goes straight to the UserAction switch and 801 yields
            // CUSTOM_CARD.
            exts.put("UserAction", 801);
            exts.put("ActionParam", UserSession.getPersonalInfo().userid);//自己的id
            data = exts.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        e.setData(data.getBytes());
        this.desc = data;
        message.addElement(e);
        type = CustomType.CUSTOM_CARD;
    }

    /**
     * 小游戏信息
     */
    public CustomMessage(String gameType, String gameResult) {
        message = new TIMMessage();
        TIMCustomElem e = new TIMCustomElem();
        String data = "";
        try {
            JSONObject exts = new JSONObject();
            exts.put("gameType", gameType);
            exts.put("gameResult", gameResult);
            exts.put("Ext", "ext_SmallGame");
            data = exts.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        e.setData(data.getBytes());
        this.desc = data;
        message.addElement(e);
        type = CustomType.CUSTOM_SMALLGAME;
    }


    /**
     * Only TYPING builds a payload. For any other customType the element carries empty data and
     * type stays null, so getSummary returns SUMMARY_VIDEO.
     */
    public CustomMessage(CustomType customType) {
        message = new TIMMessage();
        String data = "";
        JSONObject json = new JSONObject();
        try {
            switch (customType) {
                case TYPING:
                    // 14 matches TYPE_TYPING. A receiver keeps TYPING for
                    // "EIMAMSG_InputStatus_Ing" and switches to INVALID only for
                    // "EIMAMSG_InputStatus_End".
                    json.put("UserAction", 14);
                    json.put("ActionParam", "EIMAMSG_InputStatus_Ing");
                    data = json.toString();
                    break;
            }
        } catch (Exception e) {
            KLog.e(TAG, "generate json error");
        }
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes());
        message.addElement(elem);
    }

    /**
     * The element at index must be a TIMCustomElem, otherwise the cast throws ClassCastException
     * before parse runs.
     */
    public CustomMessage(TIMMessage message, int index) {
        this.message = message;
        //取出自定义消息
        TIMCustomElem elem = (TIMCustomElem) message.getElement(index);
        //获取自定义消息内容
        byte[] data = elem.getData();
        parse(data);
    }

    private void parse(byte[] data) {
        // This default survives only when the JSON has neither Ext nor UserAction, or has a call
        // payload without a matching callType and no Ext.
        type = CustomType.INVALID;
        try {
            // Decodes as UTF-8 to match the senders' getBytes on Android.
            String customData = new String(data, "UTF-8");
            KLog.e(TAG, "data=" + customData);
            // desc is set before JSON parsing, so the raw text is kept even when the JSON is
            // malformed and the catch sets SYSTEM_UNKNOWN.
            this.desc = customData;
            JSONObject customJson = new JSONObject(customData);
            // A recognised Ext returns at once and any UserAction is ignored. For example
            // {"Ext":"voice","UserAction":800} stays CUSTOM_VOICE_MSG.
            if (customJson.has("Ext")) {
                String Ext = customJson.getString("Ext");
                if (Ext.equals("ext_SmallGame")) {
                    type = CustomType.CUSTOM_SMALLGAME;
                    return;
                } else if (Ext.equals("askPhotoPay")) {
                    type = CustomType.CUSTOM_DEMANDPHO;
                    return;
                } else if (Ext.equals("askPhoto")) {
                    type = CustomType.CUSTOM_DEMANDPHORESULT;
                    return;
                } else if (Ext.equals("ext_LocationData")) {
                    type = CustomType.CUSTOM_LOCATION;
                    return;
                } else if (Ext.equals("ext_HotHeart")) {
                    type = CustomType.CUSTOM_HOTHEART;
                    return;
                } else if (Ext.equals("voice")) {
                    type = CustomType.CUSTOM_VOICE_MSG;
                    return;
                } else if (Ext.equals("video")) {
                    type = CustomType.CUSTOM_VIDEO_MSG;
                    return;
                } else if (Ext.equals("keep_alive")) {
                    type = CustomType.CUSTOM_KEEP_ALIVE;
                    return;
                }else if (Ext.equals("tips")) {
                    type = CustomType.SYSTEM_TEXT;
                    return;
                } else if (Ext.equals("activity")) {
                    type = CustomType.XIAOMISHU_TEXT;
                    return;
                } else {
                    // 未识别的Ext继续按UserAction解析
                    type = CustomType.SYSTEM_UNKNOWN;
                }
            }
            // Reached when Ext is missing or unrecognised, so an unknown Ext paired with a known
            // action ends with the action's type instead of SYSTEM_UNKNOWN.
            if (customJson.has("UserAction")) {
                int action = customJson.getInt("UserAction");
                switch(action) {
                    case TYPE_TYPING:
                        type = CustomType.TYPING;
                        // The sending side (the CustomType constructor) writes "ActionParam" with
                        // a capital A; the lowercase "actionParam" is still accepted. When neither
                        // key is present, getString throws and the catch turns the message into
                        // SYSTEM_UNKNOWN.
                        this.data = customJson.getString(customJson.has("ActionParam") ? "ActionParam" : "actionParam");
                        // Only the "End" status clears the type. Any other status text, such as
                        // "EIMAMSG_InputStatus_Ing", keeps TYPING.
                        if (this.data.equals("EIMAMSG_InputStatus_End")) {
                            type = CustomType.INVALID;
                        }
                        break;
                    case 800:
                        type = CustomType.CUSTOM_GIFT;
                        break;
                    case 801:
                        type = CustomType.CUSTOM_CARD;
                        break;
                    case 1000:
                        type = CustomType.CALL_VIDEO;
                        break;
                    case 1001:
                        type = CustomType.CALL_AUDIO;
                        break;

                    default:

                        // Gson maps the full JSON text onto CallEntity, and the object is kept for
                        // getCallEntity.
                        callEntity = gson.fromJson(customData, CallEntity.class);
                        // When callType is neither 1 nor 2, type keeps its earlier value: INVALID
                        // without Ext, or SYSTEM_UNKNOWN when an unrecognised Ext was seen.
                        if (callEntity.callType == CALL_TYPE_AUDIO) { //语音
                            type = CustomType.CALL_AUDIO;
                        } else if (callEntity.callType == CALL_TYPE_VIDEO) { //视频
                            type = CustomType.CALL_VIDEO;
                        }


                        Log.i(TAG, "parse type = " + type);
                        break;
                }
            }
        } catch (Exception e){
            // Any failure, whether in decoding, JSON parsing, a missing typing ActionParam or Gson
            // mapping, leaves the message as SYSTEM_UNKNOWN.
            Log.e(TAG, "parse json error");
            type = CustomType.SYSTEM_UNKNOWN;
        }
    }


    /**
     * Returns the fixed value 1 whatever the message type or payload.
     */
    public int getUserActionValue() {
        return 1;
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {

    }

    @Override
    public String getSummary() {
        // A null type comes only from constructors that never assign it, such as the single-int,
        // CallHeart and non-TYPING CustomType constructors.
        if (type == null){
            return SUMMARY_VIDEO;
        }

        if (type == CustomType.CALL_AUDIO) {
            return SUMMARY_AUDIO;
        } else if (type == CustomType.CALL_VIDEO){
            return SUMMARY_VIDEO;
        } else if (type == CustomType.SYSTEM_TEXT){
            return SUMMARY_SYSTEM_MSG;
        } else if (type == CustomType.XIAOMISHU_TEXT){
            return SUMMARY_XIAOMISHU_MSG;
        } else if (type == CustomType.CUSTOM_GIFT){
            return SUMMARY_GIFT;
        } else if ((type == CustomType.CUSTOM_SMALLGAME)){
            return SUMMARY_SMALLGAME;
        } else if (type == CustomType.CUSTOM_DEMANDPHO){
            return SUMMARY_DEMANDPHO;
        } else if (type == CustomType.CUSTOM_DEMANDPHORESULT){
            return SUMMARY_DEMANDPHORESULT;
        } else if (type == CustomType.CUSTOM_LOCATION){
            return SUMMARY_LOCATION;
        } else if (type == CustomType.CUSTOM_HOTHEART){
            return SUMMARY_HOTHEART;
        }else if (type == CustomType.CUSTOM_CARD){
            return SUMMARY_CARD;
        } else if (type == CustomType.CUSTOM_VOICE_MSG){
            return SUMMARY_VOICE;
        } else if (type == CustomType.SYSTEM_UNKNOWN){
            return SUMMARY_UNKONOWN;
        } else {
            return SUMMARY_UNKONOWN;
        }
    }

    @Override
    public void save() {
        // Only writes a log line; nothing is stored.
        Log.i("CustomMessage", "save");
    }

    public CustomType getCustomType() {
        return type;
    }

    /**
     * Overrides the type chosen by a constructor or parse; getSummary reads the field directly, so
     * the preview follows the new value.
     */
    public void setCustomType(CustomType type) {
        this.type = type;
    }



    @Override
    public String getDesc(){
        return desc;
    }

    /**
     * Filled by the sending constructors and by parse; it stays null for the single-int, CallHeart
     * and CustomType constructors.
     */
    private String desc;

    /**
     * Preview strings returned by getSummary. They are public and not final, so assigning one
     * changes every later summary that uses it.
     */
    public static  String SUMMARY_AUDIO = "[语音聊天]";
    public static  String SUMMARY_VIDEO = "[视频聊天]";
    public static  String SUMMARY_GIFT = "[礼物消息]";
    public static  String SUMMARY_CARD = "[名片消息]";
    public static  String SUMMARY_SYSTEM_MSG = "[系统消息]";
    public static  String SUMMARY_SMALLGAME = "[小游戏]";
    public static  String SUMMARY_DEMANDPHO = "[索要照片]";
    public static  String SUMMARY_LOCATION = "[位置信息]";
    public static  String SUMMARY_HOTHEART = "[暖心信息]";
    public static  String SUMMARY_DEMANDPHORESULT = "[照片]";
    public static  String SUMMARY_UNKONOWN = "[自定义消息]";
    public static  String SUMMARY_XIAOMISHU_MSG = "[小秘书消息]";
    public static  String SUMMARY_VOICE = "[语音]";
    public static  String SUMMARY_ONLINE_KEFU= "在线处理：意见反馈，投诉建议";
    public static  String SUMMARY_VIDEO_MESSAGE= "[小视频]";
}
