/*
 * Queues outgoing video messages and runs each through upload and send on a background thread.
 * addListAndDispose appends a MessageVideoBean to the static list and may start a worker that
 * drains it through dispose_voice__message. For each item, the drain calls
 * VideoUploadFailedUtils.sendCustomVideoSimulatorVoicemessage, fetches an upload token, and
 * uploads the file with QiniuService.batchUpload. It then registers the result with
 * UploadFileService and sends a custom video message through SendMessage. Failure at the token,
 * upload or register step marks the matching chat row failed with uploadVideoFailedErrorCode and
 * saves the item through VideoUploadFailedUtils. reUploadAndSend rebuilds a bean from an existing
 * row, removes that row and queues the bean again.
 */
package com.lanlanix.youtan.utils;

import android.app.Activity;
import android.util.Log;

import com.lanlanix.youtan.chat.adapter.MsgListAdapter;
import com.lanlanix.youtan.chat.bean.MessageVideoBean;
import com.lanlanix.youtan.chat.entity.CustomMessage;
import com.lanlanix.youtan.chat.model.CustomVideoInfo;
import com.lanlanix.youtan.common.callback.UploadVideoCallback;
import com.lanlanix.youtan.common.share.ThreadManager;
import com.lanlanix.youtan.home.entity.QiniuToken;
import com.lanlanix.youtan.home.service.QiniuService;
import com.lanlanix.youtan.message.SendMessage;
import com.lanlanix.youtan.new_message_db.MessageBean;
import com.lanlanix.youtan.new_message_db.MessageDBUtils;
import com.lanlanix.youtan.new_message_db.MessageStatus;
import com.lanlanix.youtan.personal.entity.UpLoadBean;
import com.lanlanix.youtan.personal.model.QiniuFileBean;
import com.lanlanix.youtan.personal.model.QiniuUploadParams;
import com.lanlanix.youtan.upload.UploadFileService;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SendMessageVideoUtils {
    /**
     * Holds the lazily created instance returned by getInstance.
     */
    public static SendMessageVideoUtils sendMessageVideoUtils;

    //在请求失败时，上传的错误码
    public static int uploadVideoFailedErrorCode = 5678;
    public static int sendVideoFailedErrorCode = 120002;

    /**
     * Static queue of videos waiting for upload, shared by every caller.
     */
    public static List<MessageVideoBean> messageVideoBeanList = new ArrayList<>();
    private String TAG = SendMessageVideoUtils.class.getSimpleName();
    private UploadFileService uploadFileService = new UploadFileService();
    private QiniuService qiniuService = QiniuService.getInstance();

    /**
     * Plays the same role as the status flag: while a drain pass is running it is false, and no
     * new worker thread starts.
     */
    public boolean threadFlag = true;

    public static SendMessageVideoUtils getInstance() {
        if (sendMessageVideoUtils == null) {
            sendMessageVideoUtils = new SendMessageVideoUtils();
        }

        return sendMessageVideoUtils;
    }

    /**
     * Does nothing when SendMessage has no adapter. Otherwise it finds the first row whose msg id
     * equals the bean's and sets its custom int to uploadVideoFailedErrorCode. It then sets the
     * row's status to failed and refreshes that row with the bean, stopping at the match.
     */
    void updateAdapterFailedStatus(MessageVideoBean bean){
        SendMessage sendMessage = SendMessage.getInstance();
        if(sendMessage.mAdapter == null) {
            return;
        }
        List<MessageBean> tempList = sendMessage.mAdapter.getMessageList();
        if(tempList!=null){
            for(MessageBean f : tempList){
                if(f.getMsg_id().equals(bean.getMsg_id())){
                    f.setCustom_int(uploadVideoFailedErrorCode);
                    f.setStatus(MessageStatus.msg_send_fail);

                    sendMessage.mAdapter.updateCustomVideoMessage(f, bean);
                    break;
                }
            }
        }
    }

    //删除原来的Item
    void deleteOldCustomVideoMsg(MessageBean messageItem){
        SendMessage sendMessage = SendMessage.getInstance();
        if(sendMessage.mAdapter != null) {
            // The row is deleted from the database only when its status is 3. It is removed from
            // the adapter in every case, as long as an adapter exists.
            if(messageItem.getStatus() == 3
                    && messageItem != null) {
                MessageDBUtils.deleteOneMsg(messageItem);
            }

            sendMessage.mAdapter.delete(messageItem);
        }
    }

    /**
     * Copies voice_duration into duration, video_preview into the cover path, user_id into target
     * and msg_seq into msg_sel. The timestamp is reset to whole seconds, so 12345678 ms becomes
     * 12345. The old row is removed before queueing so the list does not show both the old row and
     * the new one.
     */
    public void reUploadAndSend(MessageBean item, Activity activity, MsgListAdapter<MessageBean> mAdapter){
        MessageVideoBean messageVideo = new MessageVideoBean();
        messageVideo.setDuration(item.getVoice_duration());
        messageVideo.setVideofilePath(item.getVideo_path());
        messageVideo.setConverfilePath(item.getVideo_preview());

        messageVideo.setTarget_id(item.getUser_id());
        messageVideo.setMsg_id(item.getMsg_id());
        messageVideo.setMsg_rand(item.getMsg_rand());
        messageVideo.setMsg_sel(item.getMsg_seq());
        messageVideo.setTimestamp((System.currentTimeMillis())/1000);

        deleteOldCustomVideoMsg(item);

        addListAndDispose(messageVideo);
    }



    //上传视频文件到七牛
    private void uploadVideoFile(final MessageVideoBean messageVideoBean){
        VideoUploadFailedUtils.getInstance().sendCustomVideoSimulatorVoicemessage(messageVideoBean);

        // A one-element list, because batchUpload takes a list of files.
        final List<File> videoList = new ArrayList<>();
        videoList.add(new File(messageVideoBean.getVideofilePath()));

        qiniuService.getQiNiuToken("upload", "video"
                , "", new QiniuService.IQiniuToken() {
                    @Override
                    public void onFailure() {
                        Log.e(TAG, "upload video failure");
                        // The row update is posted to the UI thread. The failed item is saved for
                        // retry right away, on the callback's thread.
                        ThreadManager.runOnUiThread(() -> updateAdapterFailedStatus(messageVideoBean));
                        VideoUploadFailedUtils.getInstance().saveUploadFailedVideoMsg(messageVideoBean);
                    }

                    @Override
                    public void onResponse(QiniuToken qiniuToken) {
                        List<QiniuFileBean> pictureList = new ArrayList<>();
                        for (File file: videoList){
                            QiniuFileBean fileBean = new QiniuFileBean();
                            // The key is the save path plus a 16-character MD5 of the current
                            // millis joined with the file name. For millis 1000 and "a.mp4", that
                            // is the hash of "1000a.mp4", so each attempt uses a new key.
                            String key = qiniuToken.getSavepath() + MD5Utils.encrypt16(System.currentTimeMillis() + file.getName());
                            fileBean.setFile(file);
                            fileBean.setFileName(key);
                            pictureList.add(fileBean);
                        }
                        // Token or Qiniu upload failures mark the item failed and save it for a
                        // later retry.
                        qiniuService.batchUpload(pictureList, 0, qiniuToken
                                , "video", new QiniuService.IQiniuBatchUpload() {
                                    @Override
                                    public void onFailure(ResponseInfo info) {
                                        Log.e(TAG, "upload video failure");
                                        ThreadManager.runOnUiThread(() -> updateAdapterFailedStatus(messageVideoBean));
                                        VideoUploadFailedUtils.getInstance().saveUploadFailedVideoMsg(messageVideoBean);
                                    }

                                    @Override
                                    public void onSuccess(List<QiniuUploadParams> qiniuUploadParams) {
                                        // Passes the stored-file parameters to the overload that
                                        // registers them with UploadFileService.
                                        uploadVideoFile(qiniuUploadParams, messageVideoBean);
                                    }

                });
            }
        });
    }

    /**
     * The "N" argument is passed through as is. On failure, this path updates the adapter on the
     * callback's own thread, not through ThreadManager.
     */
    private void uploadVideoFile(List<QiniuUploadParams> qiniuUploadParams, MessageVideoBean messageVideoBean){
        uploadFileService.uploadVideoFile("video",
                qiniuUploadParams, "N", messageVideoBean, new UploadVideoCallback<UpLoadBean>() {
                    @Override
                    public void onSuccess(UpLoadBean upLoadBean, MessageVideoBean messageVideoBean) {
                        sendVideoMessage(upLoadBean, messageVideoBean);
                    }

                    @Override
                    public void onFail(int code, String msg, MessageVideoBean messageVoiceBean) {
                        updateAdapterFailedStatus(messageVoiceBean);
                        VideoUploadFailedUtils.getInstance().saveUploadFailedVideoMsg(messageVoiceBean);
                    }
                });
    }

    //发送消息
    private void sendVideoMessage(UpLoadBean upLoadBean, MessageVideoBean messageVoiceBean) {
        // A null upLoadBean still sends a message, with empty thumbnail and remote URL but the
        // local video and cover paths kept.
        CustomMessage customMessage = null;
        if(null != upLoadBean) {
            customMessage = new CustomMessage
                    (new CustomVideoInfo(upLoadBean.thumburl, upLoadBean.url, messageVoiceBean.getDuration(),
                            messageVoiceBean.getVideofilePath(), messageVoiceBean.getConverfilePath(), messageVoiceBean.getTarget_id()));
        }
        else {
            customMessage = new CustomMessage
                    (new CustomVideoInfo("", "", messageVoiceBean.getDuration(),
                            messageVoiceBean.getVideofilePath(), messageVoiceBean.getConverfilePath(), messageVoiceBean.getTarget_id()));
        }
        SendMessage.getInstance().sendCustomVideoMsgCheckEx(customMessage, messageVoiceBean);
    }

    /**
     * Clears threadFlag, then starts each item's upload and removes it from the list. An exception
     * from one item is printed, that item is still removed, and the loop continues. The method
     * always returns true.
     */
    synchronized boolean dispose_voice__message() {
        try {
            threadFlag = false;
            Iterator<MessageVideoBean> iterator = messageVideoBeanList.iterator();
            MessageVideoBean messageVideoBean;

            while (iterator.hasNext()) {
                try {
                    messageVideoBean = iterator.next();
                    uploadVideoFile(messageVideoBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                iterator.remove();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }


    /**
     * Starts a worker only when threadFlag is true. The worker repeats passes until the list is
     * empty and stores each pass's return value in threadFlag.
     */
    synchronized void dispose_voice_queue_message() {
        if(threadFlag) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (messageVideoBeanList.size() > 0) {
                        try {
                            threadFlag = dispose_voice__message();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }
    }

    //将数据添加到集合里 并且开启线程
    public void addListAndDispose(MessageVideoBean messageVideoBean) {
        // The list is changed under the instance lock, the same lock the drain holds, so an add
        // cannot slip in while the drain is iterating.
        synchronized (this) {
            messageVideoBeanList.add(messageVideoBean);
        }
        dispose_voice_queue_message();
    }
}
