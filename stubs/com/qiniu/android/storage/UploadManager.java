package com.qiniu.android.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the Qiniu SDK's UploadManager (the real SDK resolves its upload host through
 * Qiniu's servers, which are not reachable here). put() sends the file as Qiniu's form upload
 * does - a multipart POST with the fields "token", "key", the "x:" params and "file" - to the
 * app's own backend, at the host kept under "currenthost" in the app's "sys_setting" preferences:
 * https://HOST/qiniu/upload (a host that names its scheme is used as given). A 200 answer carries
 * {"key": ..., "hash": ...}; any other status reaches the handler with the answer's "error".
 * The handler runs on the main thread.
 */
public final class UploadManager {

    public static final String UPLOAD_PATH = "/qiniu/upload";
    private static final String PREFERENCES = "sys_setting";
    private static final String KEY_HOST = "currenthost";

    private final OkHttpClient client = new OkHttpClient();

    public UploadManager() {
    }

    public void put(File file, final String key, String token, final UpCompletionHandler completionHandler,
                    UploadOptions options) {
        final long start = System.currentTimeMillis();
        if (completionHandler == null) {
            throw new IllegalArgumentException("no UpCompletionHandler");
        }
        if (file == null || !file.isFile()) {
            finish(completionHandler, key, new ResponseInfo(ResponseInfo.InvalidArgument, null,
                    "file is missing: " + file, null, 0), null);
            return;
        }
        if (file.length() == 0) {
            finish(completionHandler, key, new ResponseInfo(ResponseInfo.ZeroSizeFile, null,
                    "file is empty", null, 0), null);
            return;
        }
        if (token == null || token.isEmpty()) {
            finish(completionHandler, key, new ResponseInfo(ResponseInfo.InvalidToken, null,
                    "invalid token", null, 0), null);
            return;
        }
        final String host = uploadHost();
        if (host == null) {
            finish(completionHandler, key, new ResponseInfo(ResponseInfo.UnknownHost, null,
                    "no upload host in the app settings", null, 0), null);
            return;
        }
        if (options == null) {
            options = new UploadOptions(null, null);
        }
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token);
        if (key != null) {
            form.addFormDataPart("key", key);
        }
        for (Map.Entry<String, String> param : options.params.entrySet()) {
            if (param.getKey().startsWith("x:") && param.getValue() != null) {
                form.addFormDataPart(param.getKey(), param.getValue());
            }
        }
        form.addFormDataPart("file", key != null ? key : file.getName(),
                RequestBody.create(MediaType.parse(options.mimeType), file));
        String url = (host.contains("://") ? host : "https://" + host) + UPLOAD_PATH;
        final Request request;
        try {
            request = new Request.Builder().url(url).post(form.build()).build();
        } catch (IllegalArgumentException e) {
            finish(completionHandler, key, new ResponseInfo(ResponseInfo.InvalidArgument, null,
                    "bad upload address: " + url, host, 0), null);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                int status = ResponseInfo.NetworkError;
                if (e instanceof UnknownHostException) {
                    status = ResponseInfo.UnknownHost;
                } else if (e instanceof ConnectException) {
                    status = ResponseInfo.CannotConnectToHost;
                } else if (e instanceof InterruptedIOException) {
                    status = ResponseInfo.TimedOut;
                }
                finish(completionHandler, key, new ResponseInfo(status, null, e.toString(), host,
                        seconds(start)), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : "";
                String reqId = response.header("X-Reqid");
                JSONObject json = null;
                try {
                    json = body.isEmpty() ? null : new JSONObject(body);
                } catch (JSONException ignored) {
                    // not JSON: reported below
                }
                String error = null;
                if (response.code() != 200) {
                    error = json != null ? json.optString("error", "status " + response.code()) : "status " + response.code();
                } else if (json == null) {
                    error = "unreadable answer: " + body;
                }
                ResponseInfo info = new ResponseInfo(response.code(), reqId, error, host, seconds(start));
                finish(completionHandler, key, info, error == null ? json : null);
            }
        });
    }

    private static double seconds(long start) {
        return (System.currentTimeMillis() - start) / 1000.0;
    }

    private static void finish(final UpCompletionHandler handler, final String key, final ResponseInfo info,
                               final JSONObject response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.complete(key, info, response);
            }
        });
    }

    /** The backend host the app is set to, or null. */
    private static String uploadHost() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Context context = (Context) activityThread.getMethod("currentApplication").invoke(null);
            if (context == null) {
                return null;
            }
            SharedPreferences prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
            String host = prefs.getString(KEY_HOST, null);
            return host == null || host.trim().isEmpty() ? null : host.trim();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
