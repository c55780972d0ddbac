/*
 * Saves a video message whose upload failed as a failed outgoing message in the local chat
 * database and adds a matching conversation entry. Every field is copied from the video bean; the
 * message row is inserted first and then the conversation row with the same target, message id,
 * sequence and timestamp. The send helper only forwards the bean to the shared SendMessage
 * instance.
 */
package com.lanlanix.youtan.utils;

import com.lanlanix.youtan.chat.bean.MessageVideoBean;
import com.lanlanix.youtan.chat.entity.CustomMessage;
import com.lanlanix.youtan.message.SendMessage;
import com.lanlanix.youtan.new_message_db.ChatMessageDB;
import com.lanlanix.youtan.new_message_db.ConversionBean;
import com.lanlanix.youtan.new_message_db.ConversionDB;
import com.lanlanix.youtan.new_message_db.MessageBean;
import com.lanlanix.youtan.new_message_db.MessageBigType;
import com.lanlanix.youtan.new_message_db.MessageStatus;

/**
 * 文件上传失败的处理工具类
 */

public class VideoUploadFailedUtils {

    /**
     * Created lazily by getInstance without synchronization.
     */
    public static VideoUploadFailedUtils videoUploadFailedUtils;

    public static VideoUploadFailedUtils getInstance	() {
        if(videoUploadFailedUtils == null){
            videoUploadFailedUtils = new VideoUploadFailedUtils();
        }
        return videoUploadFailedUtils;
    }

    void sendCustomVideoSimulatorVoicemessage(MessageVideoBean messageVoiceBean){
        SendMessage.getInstance().sendCustomVideoSimulatorVoicemessage(messageVoiceBean);
    }

    public void saveUploadFailedVideoMsg(MessageVideoBean messageVoiceBean){

        MessageBean messageBean = new MessageBean();
        ConversionBean conversionBean = new ConversionBean();
        messageBean.setMsg_type(MessageBigType.messageCustomVideo);
        // The conversation entry gets the plain text type while the message row gets the custom
        // video type.
        conversionBean.setMsg_type(MessageBigType.messageText);
        messageBean.setUser_id(messageVoiceBean.getTarget_id());
        messageBean.setMsg_id(messageVoiceBean.getMsg_id());
        messageBean.setMsg_rand(messageVoiceBean.getMsg_rand());
        // The bean's msg_sel value is stored as the message sequence here and in the conversation
        // entry.
        messageBean.setMsg_seq(messageVoiceBean.getMsg_sel());
        messageBean.setMsg_timestamp(messageVoiceBean.getTimestamp());
        messageBean.setSummary(CustomMessage.SUMMARY_VIDEO_MESSAGE);
        messageBean.setDesrc("");
        // Marked as sent by this user, already read locally and not read by the peer, with
        // send-failed status.
        messageBean.setStatus(MessageStatus.msg_send_fail);
        messageBean.setIsSelf(1);
        messageBean.setRead(1L);
        messageBean.setPeer_read(0);
        // Custom int holds the video upload failure code from the video send helper, marking why
        // this message failed.
        messageBean.setCustom_int(SendMessageVideoUtils.uploadVideoFailedErrorCode);
        // Preview comes from the bean's cover file path and the video from its video file path.
        messageBean.setVideo_preview(messageVoiceBean.getConverfilePath());
        messageBean.setVideo_duration(messageVoiceBean.getDuration());
        messageBean.setVideo_path(messageVoiceBean.getVideofilePath());
        ChatMessageDB.insertRecord(messageBean);

        // Id 0 passed to the conversation insert; the summary and empty description match the
        // message row.
        conversionBean.set_id(0L);
        conversionBean.setUser_id(messageVoiceBean.getTarget_id());
        conversionBean.setMsg_id(messageVoiceBean.getMsg_id());
        conversionBean.setMsg_seq(messageVoiceBean.getMsg_sel());
        conversionBean.setMsg_timestamp(messageVoiceBean.getTimestamp());
        conversionBean.setMsg_summary(CustomMessage.SUMMARY_VIDEO_MESSAGE);
        conversionBean.setMsg_desrc("");
        conversionBean.setMsg_ext1(0);
        ConversionDB.insertEx(conversionBean);
    }
}
