/*
 * Downloads a message's video file or its cover image asynchronously with OkHttp and reports the
 * saved path through CustomVideoCallback. Each method builds a new client and enqueues the
 * request. On a successful response it streams the body into the file path that
 * MessageDBUtils.getCusttomSendVoiceCachePath returns for the message's user id. The callback
 * hears only of success: network failures, unsuccessful statuses and write errors are printed, and
 * the callback is not called.
 */
package com.lanlanix.youtan.utils;

import com.lanlanix.youtan.common.callback.CustomVideoCallback;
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

public class CustomVideoFileDownloadUtils {

    public static CustomVideoFileDownloadUtils customVideoFileDownloadUtils;

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static CustomVideoFileDownloadUtils getInstance() {
        if (customVideoFileDownloadUtils == null) {
            customVideoFileDownloadUtils = new CustomVideoFileDownloadUtils();
        }

        return customVideoFileDownloadUtils;
    }

    public CustomVideoFileDownloadUtils(){

    }

    /**
     * synchronized covers only building and enqueueing the call, which returns at once. The
     * download itself runs later on an OkHttp worker thread, so downloads can overlap.
     */
    public synchronized void downloadVideoFile(MessageBean messageBean, final CustomVideoCallback customVoiceCallback){
        //下载地址
        String voice_path = messageBean.getVoice_path();

        Request request = new Request.Builder().url(voice_path).build();
        OkHttpClient client = new OkHttpClient();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only printed; the callback gets no failure signal.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedSink sink = null;
                try {
                    String custtomSendVoiceCachePath=MessageDBUtils.getCusttomSendVoiceCachePath(messageBean.getUser_id());
                    // The destination depends only on the message's user id.
                    File dest = new File(custtomSendVoiceCachePath);

                    // An unsuccessful HTTP status closes the response to release the connection
                    // and returns without calling back.
                    if (!response.isSuccessful()) {
                        response.close();
                        return;
                    }

                    sink = Okio.buffer(Okio.sink(dest));
                    sink.writeAll(response.body().source());
                    // Closed here so the file is complete before its path is reported; the finally
                    // block closes it again on every path.
                    sink.close();

                    if(customVoiceCallback != null){
                        // Runs on the OkHttp worker thread, not the main thread; the second
                        // argument is always an empty string.
                        customVoiceCallback.success(messageBean,"",custtomSendVoiceCachePath);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }finally {
                    if (sink!=null){
                        sink.close();
                    }
                }
            }
        });
    }

    /**
     * Same flow as downloadVideoFile, but the URL is the bean's image_thumb_path.
     */
    public synchronized void downloadVideoCoverFile(MessageBean messageBean, final CustomVideoCallback customVoiceCallback){
        //下载地址
        String voice_path = messageBean.getImage_thumb_path();

        Request request = new Request.Builder().url(voice_path).build();
        OkHttpClient client = new OkHttpClient();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedSink sink = null;
                try {
                    // The destination is the same per-user path that downloadVideoFile uses.
                    String custtomSendVoiceCachePath=MessageDBUtils.getCusttomSendVoiceCachePath(messageBean.getUser_id());
                    File dest = new File(custtomSendVoiceCachePath);

                    if (!response.isSuccessful()) {
                        response.close();
                        return;
                    }

                    sink = Okio.buffer(Okio.sink(dest));
                    sink.writeAll(response.body().source());
                    sink.close();

                    if(customVoiceCallback != null){
                        customVoiceCallback.success(messageBean,"",custtomSendVoiceCachePath);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }finally {
                    if (sink!=null){
                        sink.close();
                    }
                }
            }
        });
    }

}
