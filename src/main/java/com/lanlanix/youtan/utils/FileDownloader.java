/*
 * Streams a url into a local file using the app's shared OkHttp client on a new thread.
 * setSavePath must come before downFile, since the path is read only when the thread runs. Each
 * outcome goes through one helper that either posts it to the main thread or calls it directly on
 * the download thread. Exactly one final call, failure or completion, follows any number of
 * progress calls.
 */
package com.lanlanix.youtan.utils;

import android.os.Handler;
import android.os.Looper;

import com.lanlanix.youtan.common.http.MichatOkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a url to a file on a background thread, telling the callback the progress and the
 * result (on the main thread when asked).
 */
public class FileDownloader {

    /** Told how a download goes. */
    public interface DownloaderCallback {
        void downloadFailed(int errorcode);

        void downloadComplete(String localpath);

        void downloading(int progress);
    }

    /**
     * Error codes passed to downloadFailed: network for a failed request, http for a bad status or
     * empty body, file for bad input or a failed write.
     */
    public static final int ERROR_NETWORK = 1;
    public static final int ERROR_HTTP = 2;
    public static final int ERROR_FILE = 3;

    private final String url;
    private final DownloaderCallback callback;
    private final boolean callbackOnMainThread;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String savePath;

    public FileDownloader(String url, DownloaderCallback callback, boolean callbackOnMainThread) {
        this.url = url;
        this.callback = callback;
        this.callbackOnMainThread = callbackOnMainThread;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void downFile() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }, "FileDownloader").start();
    }

    /**
     * Without a callback nothing is reported. When callbackOnMainThread is false, callbacks run on
     * the download thread.
     */
    private void post(Runnable runnable) {
        if (callback == null) {
            return;
        }
        if (callbackOnMainThread) {
            handler.post(runnable);
        } else {
            runnable.run();
        }
    }

    private void fail(final int code) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.downloadFailed(code);
            }
        });
    }

    private void download() {
        // A missing url or save path fails at once with the file error, without any request.
        if (StringUtil.isEmpty(url) || StringUtil.isEmpty(savePath)) {
            fail(ERROR_FILE);
            return;
        }
        Response response;
        try {
            response = MichatOkHttpUtils.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        } catch (Exception e) {
            fail(ERROR_NETWORK);
            return;
        }
        ResponseBody body = response.body();
        // Closes the response before failing so that its connection is released.
        if (!response.isSuccessful() || body == null) {
            response.close();
            fail(ERROR_HTTP);
            return;
        }
        File file = new File(savePath);
        // Creates the missing parent folders before the file is opened.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // contentLength is -1 when the server sends no length; progress is then never reported.
        long total = body.contentLength();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastProgress = -1;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (total > 0) {
                    // Computes in long before dividing, so large files do not overflow. For
                    // example, 1,000,000 of 2,000,000 bytes gives 50.
                    final int progress = (int) (done * 100 / total);
                    // Reports only when the whole percent changes, so there are at most 101
                    // progress calls however small the reads are.
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                callback.downloading(progress);
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            // Removes the partly written file so that no incomplete download is left at the save
            // path.
            file.delete();
            fail(ERROR_FILE);
            return;
        } finally {
            // Runs on every path out of the stream block, the failure return included.
            response.close();
        }
        // Reached only after the whole body has been written and the streams are closed.
        post(new Runnable() {
            @Override
            public void run() {
                callback.downloadComplete(savePath);
            }
        });
    }
}
