/*
 * Queues outgoing voice messages and uploads each one on a background thread before sending it.
 * addListAndDispose appends a MessageVoiceBean to the static list and may start a worker that
 * drains it through dispose_voice__message. For each item, uploadVoiceFile pauses and calls
 * VoiceUploadFailedUtils.sendCustomVoiceSimulatorVoicemessage. It then gets a token:
 * getRecordToken tries the synchronous call first and falls back to the callback call in
 * getNewRecordToken. executeRecordUpload uploads the file, and uploadRecordSuccess registers the
 * stored file with UploadFileService before sendVoiceMessage sends through SendMessage. Failures
 * mark the chat row failed with uploadVoiceFailedErrorCode and save the item through
 * VoiceUploadFailedUtils.
 */
package com.lanlanix.youtan.utils;

import android.app.Activity;
import android.util.Log;

import com.lanlanix.youtan.chat.adapter.MsgListAdapter;
import com.lanlanix.youtan.chat.bean.MessageVoiceBean;
import com.lanlanix.youtan.chat.entity.CustomMessage;
import com.lanlanix.youtan.chat.model.CustomVoiceInfo;
import com.lanlanix.youtan.common.callback.UploadVoiceCallback;
import com.lanlanix.youtan.common.share.ThreadManager;
import com.lanlanix.youtan.home.entity.QiniuToken;
import com.lanlanix.youtan.home.service.QiniuService;
import com.lanlanix.youtan.message.SendMessage;
import com.lanlanix.youtan.new_message_db.MessageBean;
import com.lanlanix.youtan.new_message_db.MessageDBUtils;
import com.lanlanix.youtan.new_message_db.MessageStatus;
import com.lanlanix.youtan.personal.entity.UpLoadBean;
import com.lanlanix.youtan.personal.model.QiniuUploadParams;
import com.lanlanix.youtan.upload.UploadFileService;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SendMessageVoiceUtils {
    /**
     * Holds the lazily created instance returned by getInstance.
     */
    public static SendMessageVoiceUtils sendMessageVoiceUtils;

    //在请求失败时，上传的错误码
    public static int uploadVoiceFailedErrorCode = 5678;
    public static int sendVoiceFailedErrorCode = 120001;

    private final String TAG = getClass().getSimpleName();

    /**
     * Static queue of voice messages waiting for upload, shared by every caller.
     */
    public static List<MessageVoiceBean> messageVoiceBeanList = new ArrayList<>();
    private UploadFileService uploadFileService = new UploadFileService();
    private QiniuService qiniuService = QiniuService.getInstance();

    /**
     * While a drain pass is running this is false, so a queue call starts no second worker thread.
     */
    public boolean threadFlag = true;

    public static SendMessageVoiceUtils getInstance() {
        if (sendMessageVoiceUtils == null) {
            sendMessageVoiceUtils = new SendMessageVoiceUtils();
        }

        return sendMessageVoiceUtils;
    }


    /**
     * Does nothing without an adapter. Otherwise it sets the first row whose msg id equals the
     * bean's to uploadVoiceFailedErrorCode and failed status, then refreshes only that row.
     */
    void updateAdapterFailedStatus(MessageVoiceBean bean){
        if(SendMessage.getInstance().mAdapter == null) {
            return;
        }

        List<MessageBean> tempList = SendMessage.getInstance().mAdapter.getMessageList();
        if(tempList!=null){
            for(MessageBean f : tempList){
                if(f.getMsg_id().equals(bean.getMsg_id())){
                    f.setCustom_int(uploadVoiceFailedErrorCode);
                    f.setStatus(MessageStatus.msg_send_fail);

                    SendMessage.getInstance().mAdapter.updateCustomVoiceMessage(f, bean);
                    break;
                }
            }
        }
    }

    //删除原来的Item
    void deleteOldCustomVoiceMsg(MessageBean messageItem){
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
     * Copies duration, file path, target, ids and msg_seq (into msg_sel) from the row. The
     * timestamp is reset to whole seconds, so 12345678 ms becomes 12345. The old row is then
     * removed and the rebuilt bean queued.
     */
    public void reUploadAndSend(MessageBean item, Activity activity, MsgListAdapter<MessageBean> mAdapter){
        MessageVoiceBean messageVoice = new MessageVoiceBean();
        messageVoice.setDuration(item.getVoice_duration());
        messageVoice.setFilePath(item.getVoice_path());

        messageVoice.setTarget_id(item.getUser_id());
        messageVoice.setMsg_id(item.getMsg_id());
        messageVoice.setMsg_rand(item.getMsg_rand());
        messageVoice.setMsg_sel(item.getMsg_seq());
        messageVoice.setTimestamp((System.currentTimeMillis())/1000);

        deleteOldCustomVoiceMsg(item);

        addListAndDispose(messageVoice);
    }

    //上传语音文件，文件长度为0时稍等后再上传
    private void uploadVoiceFile(MessageVoiceBean messageVoiceBean){
        try {
            // A fixed 130 ms pause before every upload, on the worker thread while the drain lock
            // is held.
            Thread.sleep(130);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        VoiceUploadFailedUtils.getInstance().sendCustomVoiceSimulatorVoicemessage(messageVoiceBean);

        long fileLen = FileUtil.getFileLen(new File(messageVoiceBean.getFilePath()));

        // Waits only once. The upload goes ahead after the 100 ms pause whether or not the file
        // has grown.
        if( fileLen == 0){
            try {
                Thread.sleep(100);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        getRecordToken(new File(messageVoiceBean.getFilePath()), messageVoiceBean);
    }

    //获取七牛token
    private void getRecordToken(final File file, final MessageVoiceBean messageVoiceBean){
        // Synchronous token lookup. A null result falls back to the callback request, which can
        // still fail and mark the message failed.
        QiniuToken qiniuToken = qiniuService.getQiNiuToken("upload",
                "audio", "");
        if(null != qiniuToken) {
            executeRecordUpload(file, qiniuToken, messageVoiceBean);
        }
        else {
            getNewRecordToken(file, messageVoiceBean);
        }
    }

    private void getNewRecordToken(final File file, final MessageVoiceBean messageVoiceBean){
        qiniuService.getQiNiuToken("upload", "audio", "",
                new QiniuService.IQiniuToken() {
            @Override
            public void onFailure() {
                Log.e(TAG, "get record token error");
                ThreadManager.runOnUiThread(() -> updateAdapterFailedStatus(messageVoiceBean));
                // Token failure saves the item with an empty string as the second argument, the
                // same as the other voice failure paths.
                VoiceUploadFailedUtils.getInstance().saveUploadFailedVoiceMsg(messageVoiceBean
                        , "");
            }

            @Override
            public void onResponse(QiniuToken qiniuToken) {
                executeRecordUpload(file, qiniuToken, messageVoiceBean);
            }
        });
    }

    /**
     * Key is the save path plus a 16-char MD5 of the current millis and file name. An expired
     * token fetches a new one and uploads again; other failures mark the message failed and save it.
     */
    private void executeRecordUpload(final File file, final QiniuToken qiniuToken, final MessageVoiceBean messageVoiceBean){
        final String key = qiniuToken.getSavepath() + MD5Utils.encrypt16(System.currentTimeMillis() + file.getName());
        qiniuService.upload(file, key, qiniuToken, new QiniuService.IQiniuUpload() {
            @Override
            public void onSuccess(ResponseInfo info, JSONObject response) {
                uploadRecordSuccess(file, qiniuToken, response, messageVoiceBean);
            }

            @Override
            public void onTokenExpired() {
                // On an expired token, a new one is fetched. On success, that call comes back here
                // with a fresh key, so repeated expiry leads to repeated attempts.
                getNewRecordToken(file, messageVoiceBean);
            }

            @Override
            public void onFailure(ResponseInfo info) {
                ThreadManager.runOnUiThread(() -> updateAdapterFailedStatus(messageVoiceBean));
                VoiceUploadFailedUtils.getInstance().saveUploadFailedVoiceMsg(messageVoiceBean
                        , "");
            }
        });
    }

    /**
     * The URL is the CDN host with the response key appended: host "h/" and key "k" give "h/k". If
     * "key" is missing, name, hash and the appended part are absent and the URL stays the bare
     * host. If only "hash" is missing, name is set but the URL is not extended. The registration
     * still runs in both cases.
     */
    private void uploadRecordSuccess(File file, QiniuToken qiniuToken, JSONObject response,
                                     MessageVoiceBean messageVoiceBean){
        String name = null;
        String hash = null;
        String url = null;
        try {
            url = qiniuToken.getCdnhost();
            name = response.getString("key");
            hash = response.getString("hash");
            url += name;
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "" + e.getMessage());
        }

        QiniuUploadParams qiniuUploadParams = new QiniuUploadParams();
        qiniuUploadParams.setType("audio");
        // The size is sent as the file length in bytes, written as a decimal string.
        qiniuUploadParams.setSize("" + file.length());
        qiniuUploadParams.setName(name);
        qiniuUploadParams.setHash(hash);
        qiniuUploadParams.setImgUrl(url);
        List<QiniuUploadParams> list = new ArrayList<>();
        list.add(qiniuUploadParams);

        uploadFileService.uploadVoiceFile("voice", file
                , "N", list, messageVoiceBean, new UploadVoiceCallback<UpLoadBean>() {
            @Override
            public void onSuccess(UpLoadBean upLoadBean, MessageVoiceBean messageVoiceBean) {
                sendVoiceMessage(upLoadBean, messageVoiceBean);
            }

            @Override
            public void onFail(int code, String msg, MessageVoiceBean messageVoiceBean) {
                updateAdapterFailedStatus(messageVoiceBean);
                VoiceUploadFailedUtils.getInstance().saveUploadFailedVoiceMsg(messageVoiceBean
                        , "");
                Log.e("TAG", code + " " + msg);
            }
        });
    }

    private void sendVoiceMessage(UpLoadBean upLoadBean, MessageVoiceBean messageVoiceBean) {
        // A null upLoadBean still sends a message, with an empty remote URL but the local file
        // path and duration kept.
        CustomMessage customMessage = null;
        if(null != upLoadBean) {
            customMessage = new CustomMessage
                    (new CustomVoiceInfo(upLoadBean.url, messageVoiceBean.getDuration(), messageVoiceBean.getFilePath(),
                            messageVoiceBean.getTarget_id()));
        }
        else {
            customMessage = new CustomMessage
                    (new CustomVoiceInfo("", messageVoiceBean.getDuration(), messageVoiceBean.getFilePath(),
                            messageVoiceBean.getTarget_id()));
        }
        SendMessage.getInstance().sendCustomVoiceMsgCheckEx(customMessage, messageVoiceBean);
    }



    /**
     * Clears threadFlag, starts each item's upload and removes it. An exception is printed, the
     * item is still removed, and the loop moves on. Because uploadVoiceFile sleeps, each item
     * holds the lock for at least 130 ms.
     */
    synchronized boolean dispose_voice__message() {
        try {
            threadFlag = false;
            Iterator<MessageVoiceBean> iterator = messageVoiceBeanList.iterator();
            MessageVoiceBean messageVoiceBean;

            while (iterator.hasNext()) {
                try {
                    messageVoiceBean = iterator.next();
                    uploadVoiceFile(messageVoiceBean);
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
                    while (messageVoiceBeanList.size() > 0) {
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
    public void addListAndDispose(MessageVoiceBean messageVoiceBean) {
        // The list is changed under the same instance lock the drain holds, so an add waits until
        // the current pass has finished.
        synchronized (this) {
            messageVoiceBeanList.add(messageVoiceBean);
        }
        dispose_voice_queue_message();
    }
}
