/*
 * Persists chat messages locally through two stores: ChatMessageDB holds each peer's message rows
 * and ConversionDB holds the conversation list. The update and delete helpers are synchronized on
 * the class, so their writes run one at a time. They find a row by peer id, message id and
 * sequence number, then set one or more column keys to new values. The construction methods turn a
 * ChatMessage, or a voice or video bean, into a MessageBean, mapping the IM SDK's element type and
 * send state onto MessageBigType and MessageStatus codes. They then fill the media fields through
 * the set*Bean helpers. Other helpers build voice cache paths, look messages up in the IM SDK by
 * locator, and wipe the local database and cache directory.
 */
package com.lanlanix.youtan.new_message_db;

import android.util.Log;

import com.luck.picture.lib.tools.PictureFileUtils;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.bean.MessageVideoBean;
import com.lanlanix.youtan.chat.bean.MessageVoiceBean;
import com.lanlanix.youtan.chat.entity.ChatMessage;
import com.lanlanix.youtan.chat.entity.CustomMessage;
import com.lanlanix.youtan.chat.entity.ImageMessage;
import com.lanlanix.youtan.chat.entity.MessageFactory;
import com.lanlanix.youtan.chat.entity.VideoMessage;
import com.lanlanix.youtan.chat.entity.VoiceMessage;
import com.lanlanix.youtan.utils.FileUtil;
import com.lanlanix.youtan.utils.SendMessageVoiceUtils;
import com.lanlanix.youtan.utils.WriteLogFileUtil;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageLocator;
import com.tencent.TIMMessageStatus;
import com.tencent.TIMSoundElem;
import com.tencent.TIMValueCallBack;
import com.tencent.TIMVideoElem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MessageDBUtils {
    /**
     * Tag used both for Logcat output and for lines written through WriteLogFileUtil.
     */
    private static String TAG = "MessageDBUtils";
    public static long hasTime = 300L;

    /**
     * Only sets the status column to msg_has_delete, so the row stays in the table; deleteOneMsg
     * is the call that removes the row.
     */
    public synchronized static int updateMsgHasDelete(MessageBean messageBean)//删除一个消息
    {
        return ChatMessageDB.updataRecord(messageBean.getUser_id(), messageBean.getMsg_id(),messageBean.getMsg_seq(), ChatMessageDB.KEY_STATUS, MessageStatus.msg_has_delete);
    }

    public synchronized static int updateMsgHasRevoke(MessageBean messageBean)//撤回一个消息
    {
        // Rewrites three columns in one call: status becomes msg_has_revoke, type becomes
        // messageText, and desrc takes the bean's desrc. The bean must therefore already hold the
        // revoke text before this is called.
        return ChatMessageDB.updataRecord(messageBean.getUser_id(), messageBean.getMsg_id(),messageBean.getMsg_seq(), ChatMessageDB.KEY_STATUS, MessageStatus.msg_has_revoke, ChatMessageDB.KEY_TYPE,MessageBigType.messageText, ChatMessageDB.KEY_DESRC, messageBean.desrc);
    }

    public synchronized static int updateConversionMsgHasRevoke(MessageBean messageBean)  //撤回消息后更新会话列表
    {
        return ConversionDB.updateRevokeMsg(messageBean);
    }

    /**
     * Unlike the other update helpers, this one catches and prints any exception from walking
     * message, conversation and peer, so a failure just leaves the charge column unchanged.
     */
    public synchronized static void updateMsgSendCharge(ChatMessage message,double charge)//更新消息收费
    {
        try {

            // The conversation's peer id is the user key for the row, paired with the wrapper's
            // message id and sequence.
            ChatMessageDB.updataRecord(message.getMessage().getConversation().getPeer(), message.getMsgId(),message.getMsgSeq(),
                    ChatMessageDB.KEY_CHARGE, charge);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public synchronized static void updateMsgSendSucc(ChatMessage message)//消息发送成功
    {
        ChatMessageDB.updataRecord(message.getMessage().getConversation().getPeer(), message.getMsgId(),message.getMsgSeq(), ChatMessageDB.KEY_STATUS, MessageStatus.msg_send_succ);
    }

    public synchronized static void updateMsgSendFail(ChatMessage message)//消息发送失败
    {
        ChatMessageDB.updataRecord(message.getMessage().getConversation().getPeer(), message.getMsgId(),message.getMsgSeq(), ChatMessageDB.KEY_STATUS, MessageStatus.msg_send_fail);
    }

    public synchronized static void updateVoiceMsgPath(ChatMessage message,String voicePath)//更新语音消息本地路径
    {
        ChatMessageDB.updataRecord(message.getMessage().getConversation().getPeer(), message.getMsgId(),message.getMsgSeq(), ChatMessageDB.KEY_VOICE_PATH, voicePath);
    }

    /**
     * The TIMMessage variants take the id and seq straight from the SDK message, while the
     * ChatMessage variants read them through the wrapper.
     */
    public synchronized static void updateVideoPath(TIMMessage message,String videoPath)//更新视频消息本地路径
    {
        ChatMessageDB.updataRecord(message.getConversation().getPeer(), message.getMsgId(),message.getSeq(), ChatMessageDB.KEY_VIDEO_PATH, videoPath);
    }

    public synchronized static void updateVideoPreview(TIMMessage message,String previewCachePath)//更新视频消息 视频预览图
    {
        ChatMessageDB.updataRecord(message.getConversation().getPeer(), message.getMsgId(),message.getSeq(), ChatMessageDB.KEY_VIDEO_PREVIEW, previewCachePath);
    }

    /**
     * The custom variants key the row from a MessageBean, for rows that were built from a bean
     * rather than from an SDK message.
     */
    public synchronized static void updateCustomVideoPath(MessageBean bean,String videoPath)//更新自定义视频消息本地路径
    {
        ChatMessageDB.updataRecord(bean.getUser_id(), bean.getMsg_id(),bean.getMsg_seq(), ChatMessageDB.KEY_VIDEO_PATH, videoPath);
    }

    public synchronized static void updateCustomVideoPreview(MessageBean bean,String previewCachePath)//更新自定义视频消息 视频预览图
    {
        ChatMessageDB.updataRecord(bean.getUser_id(), bean.getMsg_id(),bean.getMsg_seq(), ChatMessageDB.KEY_VIDEO_PREVIEW, previewCachePath);
    }

    public synchronized static void updateVoicePath(TIMMessage message,String path)//更新语音消息本地路径
    {
        ChatMessageDB.updataRecord(message.getConversation().getPeer(), message.getMsgId(),message.getSeq(), ChatMessageDB.KEY_VOICE_PATH, path);
    }

    public synchronized static void updateCustomVoicePath(MessageBean messageBean, String path)//更新自定义语音消息本地路径
    {
        ChatMessageDB.updataRecord(messageBean.getUser_id(), messageBean.getMsg_id(),messageBean.getMsg_seq(), ChatMessageDB.KEY_VOICE_PATH, path);
    }

    public synchronized static void updateCustomInt(ChatMessage message,int custom_int)//更新自定义变量
    {
        ChatMessageDB.updataRecord(message.getMessage().getConversation().getPeer(), message.getMsgId(),message.getMsgSeq(), ChatMessageDB.KEY_CUSTOM_INT, custom_int);
    }

    public synchronized static void updatePeerRead(String user_id)//对方已读
    {
        // This overload gets only the user id, with no message id or seq, so KEY_IS_PEER_READED is
        // set to 1 on records matched by user alone.
        ChatMessageDB.updataRecord(user_id, ChatMessageDB.KEY_IS_PEER_READED, 1);
    }

    public synchronized static String getChargeDesc(String id)
    {
        return ChatMessageDB.queryChargeRecord(id);
    }

    /**
     * The resets run on a new thread, so the synchronized lock only covers starting that thread.
     * The method returns before any record is reset.
     */
    public synchronized static void resetChargeDesc()
    {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Walks every conversation ConversionDB returns and resets charge records per user
                // id; an empty list resets nothing.
                List<ConversionBean> conversionBeanList = ConversionDB.queryAllRecord();
                for(ConversionBean conversionBean : conversionBeanList)
                {
                    ChatMessageDB.resetChargeRecord(conversionBean.getUser_id());
                }
            }
        }).start();

    }

    public synchronized static int deleteOneMsg(MessageBean messageBean)//删除
    {
        return ChatMessageDB.deleteOneRecord(messageBean);
    }

    public synchronized static int updateConversionSummary(String user_id)//更新摘要
    {
        return ConversionDB.updataConversonSummary(user_id);
    }

    /**
     * Deletes by raw user id, message id and seq, for callers that have no MessageBean.
     */
    public synchronized static int deleteOneMsgById(String userId  ,String id,long seq)//删除
    {
        return ChatMessageDB.deleteOneRecordById(userId,id,seq);
    }

    public synchronized static void clearOneUserChatDB(String user_id)//清空某个用户所有表记录
    {
        ChatMessageDB.clearTableAllRecord(user_id);
    }

    /**
     * Joins msgId, seq and timestamp with no separator or extension. For example, id "ab", seq 12
     * and timestamp 99 give VOICE_PATH + "ab1299".
     */
    public static String getSendVoiceCachePath(TIMMessage message)
    {
        return FileUtil.VOICE_PATH + "" + message.getMsgId() + "" + message.getSeq() + "" + message.timestamp();
    }

    /**
     * Named from the user id plus the current time in milliseconds, with an .mp3 suffix. Two calls
     * for the same user in the same millisecond return the same path.
     */
    public static String getCusttomSendVoiceCachePath(String userid)
    {
        return FileUtil.VOICE_PATH + "" + userid + "" + System.currentTimeMillis()+".mp3";
    }

    /**
     * Same name as the one-argument overload, with the caller's string appended as a suffix.
     */
    public static String  getSendVoiceCachePath(TIMMessage message,String path)
    {
        return FileUtil.VOICE_PATH + "" + message.getMsgId() + "" + message.getSeq() + "" + message.timestamp()+path;
    }

    /**
     * The received file name is joined directly onto VOICE_PATH; the caller supplies any
     * extension.
     */
    public static String getRecvVoiceCachePath(String fileName)
    {
        return FileUtil.VOICE_PATH + fileName;
    }

    /**
     * Drafts are kept per user in the conversation store, not in the message table.
     */
    public static int updateCoversionDraft(String userid,String draft)
    {
        return ConversionDB.updataConversionDraft(userid,draft);
    }

    public static String getCoversionDraft(String userid)
    {
        return ConversionDB.getConversionDraft(userid) ;
    }

    /**
     * Returns null only when chatMessage is null. If a later step throws, the exception is printed
     * and the partly filled bean is still returned.
     */
    public static MessageBean constructionSendMessage(ChatMessage chatMessage,String userid,int custom_int)//构造待发送或待入库的消息
    {
        if(chatMessage == null)
        {
            return null;
        }

        MessageBean messageBean = null;
        try {
            messageBean = new MessageBean();
            // The type comes from the first element only; Text and Face both map to messageText.
            // An element type not listed here leaves msg_type unset.
            switch (chatMessage.getMessage().getElement(0).getType()) {
                case Text:
                    messageBean.setMsg_type(MessageBigType.messageText);
                    break;
                case Face:
                    messageBean.setMsg_type(MessageBigType.messageText);
                    break;
                case Image:
                    messageBean.setMsg_type(MessageBigType.messageImage);
                    break;
                case Sound:
                    messageBean.setMsg_type(MessageBigType.messageSound);
                    break;
                case Video:
                    messageBean.setMsg_type(MessageBigType.messageVideo);
                    break;
                case GroupTips:
                    messageBean.setMsg_type(MessageBigType.messageGroupTips);
                    break;
                case File:
                    messageBean.setMsg_type(MessageBigType.messageFile);
                    break;
                case Custom:
                    // custom_int comes from the caller, not from the message itself; any value
                    // other than 813, 814 or 815 falls through to plain messageCustom.
                    if (custom_int == 813) //扩展自定义消息
                    {
                        messageBean.setMsg_type(MessageBigType.messageCustomExt);
                    }
                    else if (custom_int == 814) //自定义语音消息
                    {
                        messageBean.setMsg_type(MessageBigType.messageCustomVoice);
                    }
                    else if (custom_int == 815) //自定义视频消息
                    {
                        messageBean.setMsg_type(MessageBigType.messageCustomVideo);
                    }
                    else
                    {
                        messageBean.setMsg_type(MessageBigType.messageCustom);
                    }
                    break;
                case GroupSystem:
                    messageBean.setMsg_type(MessageBigType.messageGroupSystem);
                    break;
            }

            // An empty peer falls back to the userid argument; otherwise the conversation's peer
            // wins.
            if (chatMessage.getMessage().getConversation().getPeer().equals("")) {
                messageBean.setUser_id(userid);
            } else {
                messageBean.setUser_id(chatMessage.getMessage().getConversation().getPeer());
            }

            messageBean.setMsg_id(chatMessage.getMessage().getMsgId());
            messageBean.setMsg_rand(chatMessage.getMessage().getRand());
            messageBean.setMsg_seq(chatMessage.getMessage().getSeq());
            messageBean.setMsg_timestamp(chatMessage.getMessage().timestamp());
            messageBean.setSummary(chatMessage.getSummary());
            messageBean.setDesrc(chatMessage.getDesc());

            // Sending, SendSucc, SendFail and HasDeleted map one to one; every other SDK status is
            // stored as msg_invalid.
            if (chatMessage.getMessage().status().equals(TIMMessageStatus.Sending)) {
                messageBean.setStatus(MessageStatus.msg_sending);
            }else if (chatMessage.getMessage().status().equals(TIMMessageStatus.SendSucc)) {
                messageBean.setStatus(MessageStatus.msg_send_succ);
            }else if (chatMessage.getMessage().status().equals(TIMMessageStatus.SendFail)) {
                messageBean.setStatus(MessageStatus.msg_send_fail);
            } else if (chatMessage.getMessage().status().equals(TIMMessageStatus.HasDeleted)) {
                messageBean.setStatus(MessageStatus.msg_has_delete);
            } else {
                messageBean.setStatus(MessageStatus.msg_invalid);
            }

            if (chatMessage.getMessage().isSelf()) {
                messageBean.setIsSelf(1);
            } else {
                messageBean.setIsSelf(0);
            }

            // Read state is stored as 1L or 0L rather than as a boolean.
            if (chatMessage.getMessage().isRead()) {
                messageBean.setRead(1L);
            } else {
                messageBean.setRead(0L);
            }

            // Peer-read always starts at 0 here; updatePeerRead sets it later.
            messageBean.setPeer_read(0);
            // Each set*Bean helper catches its own exceptions, so a failure in one still lets the
            // later helpers run. The custom-voice path (814) and custom-video path (815) never
            // both run, because custom_int matches only one.
            setImageBean(messageBean, chatMessage);

            setVideoBean(messageBean, chatMessage,custom_int);
            setVoiceBean(messageBean, chatMessage,custom_int);

            setSmallGameBean(messageBean, chatMessage);

        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return messageBean;
    }

    /**
     * Builds an outgoing voice row before any SDK message exists, so msg id, seq and rand stay
     * unset. The timestamp is in seconds: for example, 12345 ms stores 12.
     */
    public static MessageBean constructionVoiceSendMessage(String userid,long duration,String path)//构造待发送或待入库的消息
    {
        MessageBean messageBean = null;
        try {
            messageBean = new MessageBean();
            messageBean.setMsg_type(MessageBigType.messageSound);
            messageBean.setUser_id(userid);
            messageBean.setMsg_timestamp(System.currentTimeMillis()/1000);
            messageBean.setStatus(MessageStatus.msg_sending);
            messageBean.setIsSelf(1);
            messageBean.setRead(0L);
            messageBean.setPeer_read(0);
            messageBean.setVoice_path(path);
            messageBean.setVoice_duration(duration);

        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return messageBean;
    }

    /**
     * Copies ids, timestamp and file path from the voice bean, with getMsg_sel supplying the seq.
     * custom_int is set to SendMessageVoiceUtils.sendVoiceFailedErrorCode and video_path to
     * "failed", while the status stays msg_sending.
     */
    public static MessageBean constructionCustomVoiceSendMessage(MessageVoiceBean messageVoiceBean)//构造自定义待发送或待入库的消息
    {
        MessageBean messageBean = null;
        try {
            messageBean = new MessageBean();
            messageBean.setMsg_type(MessageBigType.messageCustomVoice);
            messageBean.setUser_id(messageVoiceBean.getTarget_id());
            messageBean.setMsg_timestamp(messageVoiceBean.getTimestamp());
            messageBean.setMsg_rand(messageVoiceBean.getMsg_rand());
            messageBean.setMsg_id(messageVoiceBean.getMsg_id());
            messageBean.setMsg_seq(messageVoiceBean.getMsg_sel());

            messageBean.setStatus(MessageStatus.msg_sending);
            messageBean.setCustom_int(SendMessageVoiceUtils.sendVoiceFailedErrorCode);

            messageBean.setSummary(CustomMessage.SUMMARY_VOICE);

            messageBean.setIsSelf(1);
            messageBean.setRead(0L);
            messageBean.setPeer_read(0);
            messageBean.setVoice_path(messageVoiceBean.getFilePath());
            messageBean.setVoice_duration(messageVoiceBean.getDuration());
            messageBean.setVideo_path("failed");
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return messageBean;
    }

    /**
     * Same pattern as the custom voice builder, but here video_path and video_preview hold the
     * bean's video file and cover paths.
     */
    public static MessageBean constructionCustomVideoSendMessage(MessageVideoBean messageVideoBean)//构造自定义待发送或待入库的消息
    {
        MessageBean messageBean = null;
        try {
            messageBean = new MessageBean();
            messageBean.setMsg_type(MessageBigType.messageCustomVideo);
            messageBean.setUser_id(messageVideoBean.getTarget_id());
            messageBean.setMsg_timestamp(messageVideoBean.getTimestamp());
            messageBean.setMsg_rand(messageVideoBean.getMsg_rand());
            messageBean.setMsg_id(messageVideoBean.getMsg_id());
            messageBean.setMsg_seq(messageVideoBean.getMsg_sel());

            messageBean.setStatus(MessageStatus.msg_sending);
            messageBean.setCustom_int(SendMessageVoiceUtils.sendVoiceFailedErrorCode);

            messageBean.setSummary(CustomMessage.SUMMARY_VIDEO_MESSAGE);

            messageBean.setIsSelf(1);
            messageBean.setRead(0L);
            messageBean.setPeer_read(0);

            messageBean.setVideo_duration(messageVideoBean.getDuration());
            messageBean.setVideo_preview(messageVideoBean.getConverfilePath());
            messageBean.setVideo_path(messageVideoBean.getVideofilePath());

        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return messageBean;
    }

    /**
     * Only CustomMessage instances get custom_string; other message types leave it unset.
     */
    private static void setSmallGameBean(MessageBean messageBean, ChatMessage chatMessage)
    {
        try {
            if (chatMessage != null) {
                if (chatMessage instanceof CustomMessage) {

                    messageBean.setCustom_string(chatMessage.getCustomStr());
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Copies the thumb, large and local image paths only when the wrapper is an ImageMessage; any
     * exception is also written to the SD log file.
     */
    static void setImageBean(MessageBean messageBean, ChatMessage chatMessage)
    {
        try {

            if (chatMessage != null) {
                if (chatMessage instanceof ImageMessage) {
                    ImageMessage imageMessage = (ImageMessage) chatMessage;

                    messageBean.setImage_thumb_path(imageMessage.getThumbPath());
                    messageBean.setImage_large_path(imageMessage.getLargePath());
                    messageBean.setImagelocal_path(imageMessage.getLocalPath());
                }
            }
        }catch (Exception e)
        {
            WriteLogFileUtil.writeFileToSD(TAG, "setImageBean exception = " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Has two independent parts: copying from an SDK video element, then parsing the desc JSON of
     * a custom video (815).
     */
    static void setVideoBean(MessageBean messageBean, ChatMessage chatMessage,int custom_int)
    {
        try
        {
            if(chatMessage != null)
            {
                if(chatMessage instanceof VideoMessage)
                {
                    VideoMessage videoMessage = (VideoMessage)chatMessage;

                    // Relies on a VideoMessage's first element being a TIMVideoElem. Empty paths
                    // are skipped, so the bean keeps whatever it held.
                    TIMVideoElem elem = (TIMVideoElem) chatMessage.getMessage().getElement(0);
                    messageBean.setVideo_duration(videoMessage.getDuration());
                    if(!elem.getVideoPath().equals("")) {
                        messageBean.setVideo_path(elem.getVideoPath());
                    }
                    if(!elem.getSnapshotPath().equals("")) {
                        messageBean.setVideo_preview(elem.getSnapshotPath());
                    }
                }
            }

            if(custom_int == 815) //自定义视频消息
            {
                // desc must be a JSON object holding all five keys. Every key is read before
                // anything is set, so one missing key throws a JSONException here and leaves all
                // custom-video fields untouched.
                JSONObject jsonObject = new JSONObject(chatMessage.getDesc());
                long duration = jsonObject.getLong("video_duration");
                String path = jsonObject.getString("video_path");
                String conver_path = jsonObject.getString("video_conver_path");
                String video_url = jsonObject.getString("video_url");
                String video_conver_url = jsonObject.getString("video_conver_url");

                messageBean.setVideo_duration(duration);

                // Own messages store the local file and cover paths; received ones store the
                // remote URLs in voice_path and image_thumb_path instead.
                if(chatMessage.isSelf())
                {
                    messageBean.setVideo_path(path);
                    messageBean.setVideo_preview(conver_path);
                }
                else
                {
                    messageBean.setVoice_path(video_url);
                    messageBean.setImage_thumb_path(video_conver_url);
                }
            }

        }catch (Exception e)
        {
            WriteLogFileUtil.writeFileToSD(TAG, "setVideoBean exception = " + e.toString());
            e.printStackTrace();
        }

    }

    static void setVoiceBean(MessageBean messageBean, ChatMessage chatMessage,int custom_int)
    {
        try
        {
            if(chatMessage != null)
            {
                if(chatMessage instanceof VoiceMessage)
                {
                    // Reads the first element as a TIMSoundElem. Duration is always copied, but
                    // the path only when it is non-empty.
                    TIMSoundElem elem = (TIMSoundElem) chatMessage.getMessage().getElement(0);
                    messageBean.setVoice_duration(elem.getDuration());
                    if(!elem.getPath().equals("")) {
                        messageBean.setVoice_path(elem.getPath());
                    }
                }
            }

            if(custom_int == 814) //自定义语音消息
            {
                // Parses the custom voice desc JSON: the URL goes into video_path and the duration
                // into voice_duration.
                JSONObject jsonObject = new JSONObject(chatMessage.getDesc());

                String url = jsonObject.getString("voice_url");
                long duration = jsonObject.getLong("voice_duration");
                // The value is discarded, but the read still requires the key. Without voice_path
                // the call throws before either field is set.
                jsonObject.getString("voice_path");

                messageBean.setVideo_path(url);
                messageBean.setVoice_duration(duration);
            }

        }catch (Exception e)
        {
            e.printStackTrace();
            WriteLogFileUtil.writeFileToSD(TAG, "setVoiceBean exception = " + e.toString());
        }
    }

    /**
     * Writes the first element, cast to a TIMVideoElem, with Java object serialization. Returns
     * null when the cast or the writing throws.
     */
    public static byte[] ChatMessageToByte(ChatMessage chatMessage)
    {
        TIMVideoElem elem = (TIMVideoElem) chatMessage.getMessage().getElement(0);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        byte[] bt = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(elem);
            oos.flush();
            bt = baos.toByteArray();
            oos.close();
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bt;
    }

    /**
     * Reads one serialized object and casts it to ChatMessage. Returns null on any exception,
     * including a failed cast.
     */
    public static ChatMessage ByteToChatMessage(byte[] object)
    {
        ChatMessage chatMessage = null;
        ByteArrayInputStream baos = new ByteArrayInputStream(object);
        ObjectInputStream oos = null;
        try {
            oos = new ObjectInputStream(baos);
            chatMessage = (ChatMessage)oos.readObject();
            oos.close();
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chatMessage;
    }

    /**
     * Builds a single C2C locator from the bean's seq, rand and timestamp. The caller must pass
     * the self flag, because the bean's own isSelf is not read. The lookup is asynchronous and its
     * results are only logged.
     */
    public static void findMessage(MessageBean messageBean,boolean self)
    {
        try {
            TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, messageBean.getUser_id());
            List<TIMMessageLocator> locatorList = new ArrayList<>();
            TIMMessageLocator timMessageLocator = new TIMMessageLocator();
            timMessageLocator.setSeq(messageBean.getMsg_seq());
            timMessageLocator.setRand(messageBean.getMsg_rand());
            timMessageLocator.setTimestamp(messageBean.getMsg_timestamp());
            timMessageLocator.setSelf(self);
            locatorList.add(timMessageLocator);

            conversation.findMessages(locatorList, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int i, String s) {
                    Log.e(TAG, "get message error" + s);
                }

                @Override
                public void onSuccess(List<TIMMessage> messages) {

                    Log.i(TAG, "onSuccess  message.size() =  " + messages.size());

                    if (messages == null) return;

                    if(messages.size() ==0) return;

                    for(TIMMessage message : messages)
                    {
                        // Messages the factory cannot wrap come back null and are skipped.
                        ChatMessage chatMessage = MessageFactory.getChatMessage(message,0);
                        if(chatMessage != null)
                        {

                            Log.i(TAG, "user id =  " + chatMessage.getSender());
                            Log.i(TAG, "onSuccess id =  " + chatMessage.getMsgId());
                            Log.i(TAG, "onSuccess time =  " + chatMessage.getTimeString());
                            Log.i(TAG, "onSuccess seq =  " + chatMessage.getMsgSeq());
                        }
                    }
                }
            });
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same locator lookup as findMessage, but the result list and error code are handed to
     * findMsgCallback. If building the request throws, the exception is printed and the callback
     * is never called.
     */
    public static void findMessageEx(MessageBean messageBean,boolean self,FindMsgCallback findMsgCallback)
    {
        try {
            TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, messageBean.getUser_id());
            List<TIMMessageLocator> locatorList = new ArrayList<>();
            TIMMessageLocator timMessageLocator = new TIMMessageLocator();
            timMessageLocator.setSeq(messageBean.getMsg_seq());
            timMessageLocator.setRand(messageBean.getMsg_rand());
            timMessageLocator.setTimestamp(messageBean.getMsg_timestamp());
            timMessageLocator.setSelf(self);
            locatorList.add(timMessageLocator);

            conversation.findMessages(locatorList, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int i, String s) {
                    findMsgCallback.Failed(i, s);
                }

                @Override
                public void onSuccess(List<TIMMessage> messages) {

                    Log.i(TAG, "onSuccess  message.size() =  " + messages.size());
                    findMsgCallback.Success(messages);
                }
            });
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the database, then re-initialises DBManager so later calls get a fresh one. It then
     * removes the cache directory and the picture library's cache. The return value reflects only
     * the directory delete, so a throw before that step returns false.
     */
    public static boolean clearAppChatAllData()//清除本地数据
    {
        boolean hasDelete = false;

        try
        {
            DBManager.getInstance().deleteDatabase();
            DBManager.init(MiChatApplication.getContext());

            hasDelete = FileUtil.deleteDirectory(FileUtil.cacheDir.getPath());
            PictureFileUtils.deleteCacheDirFile(MiChatApplication.getContext());
            // Recreates the cache directory so later path helpers that build paths under FileUtil
            // still have a directory to write into.
            FileUtil.createCacheDir();
        }catch (Exception e){

        }
        return hasDelete;
    }
}
