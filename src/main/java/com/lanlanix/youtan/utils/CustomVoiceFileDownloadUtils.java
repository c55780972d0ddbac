/*
 * Downloads a voice message's audio with OkHttp and either records the saved path or hands it to a
 * caller for playback. downloadFile streams the body into the per-user cache path from
 * MessageDBUtils. If the file is non-empty, it then posts an UpdateVoiceDownloadPath event and
 * stores the path in the message database; an empty file is only logged to the SD log.
 * downloadFileAndPlay writes the same file and passes its path to CustomVoiceCallback. Both take
 * the URL from the bean's video_path and do all file work on an OkHttp worker thread.
 */
package com.lanlanix.youtan.utils;

import android.util.Log;

import com.lanlanix.youtan.chat.event.UpdateVoiceDownloadPath;
import com.lanlanix.youtan.common.callback.CustomVoiceCallback;
import com.lanlanix.youtan.new_message_db.MessageBean;
import com.lanlanix.youtan.new_message_db.MessageDBUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;

public class CustomVoiceFileDownloadUtils {

    public static CustomVoiceFileDownloadUtils customVoiceFileDownloadUtils;

    public static CustomVoiceFileDownloadUtils getInstance() {
        if (customVoiceFileDownloadUtils == null) {
            customVoiceFileDownloadUtils = new CustomVoiceFileDownloadUtils();
        }

        return customVoiceFileDownloadUtils;
    }

    public CustomVoiceFileDownloadUtils(){
    }

    /**
     * 下载文件并且显示
     * @param messageBean
     */
    public synchronized void downloadFile(MessageBean messageBean){
        // The start time is captured here and read inside the callback to log the total time, so
        // the figure covers queueing as well as transfer.
        long startTime = System.currentTimeMillis();
        Log.i("DOWNLOAD","startTime="+startTime);

        //下载地址
        Request request = new Request.Builder().url(messageBean.getVideo_path()).build();
        OkHttpClient client = new OkHttpClient();

        //下载操作在后台线程中进行
        //下载文件
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // Nothing is posted or stored on failure, so listeners are never told about it.
                Log.i("DOWNLOAD","download failed");


            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedSink sink = null;
                try {
                    String custtomSendVoiceCachePath=MessageDBUtils.getCusttomSendVoiceCachePath(messageBean.getUser_id());
                    File dest = new File(custtomSendVoiceCachePath);

                    if (!response.isSuccessful()) {
                        response.close();
                        // response.code() is status metadata and stays readable after the body is
                        // closed.
                        Log.i("DOWNLOAD","download failed, code="+response.code());
                        return;
                    }

                    sink = Okio.buffer(Okio.sink(dest));
                    sink.writeAll(response.body().source());
                    // Closed before the length check so that the size reflects every byte written.
                    sink.close();

                    File file=new File(custtomSendVoiceCachePath);
                    long fileLen=FileUtil.getFileLen(file);

                    // Example: a successful reply with a 0-byte body writes an empty file, skips
                    // the event and the database update, and is only logged.
                    if(fileLen > 0){
                        // The event carries the user id, msg id and msg seq so listeners can match
                        // the message; it is posted before the database is updated.
                        EventBus.getDefault().post(new UpdateVoiceDownloadPath(messageBean.getUser_id(),messageBean.getMsg_id(),messageBean.getMsg_seq(),custtomSendVoiceCachePath));
                        MessageDBUtils.updateCustomVoicePath(messageBean,custtomSendVoiceCachePath);
                    }else{
                        WriteLogFileUtil.writeFileToSD("CustomVoiceFileDownloadUtils","downloadFile size is 0");
                    }


                    // Logged as success even when the file was empty.
                    Log.i("DOWNLOAD","download success");
                    long endTime = System.currentTimeMillis();
                    Log.i("DOWNLOAD","totalTime="+(endTime-startTime));

                }catch (Exception e){
                    e.printStackTrace();
                    Log.i("DOWNLOAD","download failed");
                }finally {
                    if (sink!=null){
                        sink.close();
                    }
                }
            }
        });

    }

    /**
     * Same download steps as downloadFile, but without the size check, event or database update;
     * the caller receives the path instead.
     */
    public synchronized void downloadFileAndPlay(MessageBean messageBean,final CustomVoiceCallback customVoiceCallback){
        long startTime = System.currentTimeMillis();
        Log.i("DOWNLOAD","startTime="+startTime);

        //下载地址
        String voice_path = messageBean.getVideo_path();

        Request request = new Request.Builder().url(voice_path).build();
        OkHttpClient client = new OkHttpClient();

        //下载操作在后台线程中进行
        //下载文件
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedSink sink = null;
                try {
                    String custtomSendVoiceCachePath=MessageDBUtils.getCusttomSendVoiceCachePath(messageBean.getUser_id());
                    File dest = new File(custtomSendVoiceCachePath);

                    if (!response.isSuccessful()) {
                        response.close();
                        Log.i("DOWNLOAD","download failed, code="+response.code());
                        return;
                    }

                    sink = Okio.buffer(Okio.sink(dest));
                    sink.writeAll(response.body().source());
                    sink.close();

                    // Called on the OkHttp worker thread, so UI work in the callback needs a
                    // switch to the main thread. Any exception it throws is caught below and
                    // logged as a download failure.
                    customVoiceCallback.success(messageBean,custtomSendVoiceCachePath);

                }catch (Exception e){
                    e.printStackTrace();
                    Log.i("DOWNLOAD","download failed");
                }finally {
                    if (sink!=null){
                        sink.close();
                    }
                }
            }
        });

    }

}
