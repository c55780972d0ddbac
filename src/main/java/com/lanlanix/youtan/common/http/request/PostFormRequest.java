/*
 * Builds a form POST. With no files, the parameters go into a url-encoded form body. With files,
 * every parameter and file becomes a part of a multipart form, and each file part takes its type
 * from its filename. When there are files and a callback, the body is wrapped so that each chunk
 * written reports the fraction sent to the callback's inProgress through the platform executor.
 */
package com.lanlanix.youtan.common.http.request;

import com.lanlanix.youtan.common.http.MichatOkHttpUtils;
import com.lanlanix.youtan.common.http.builder.PostFormBuilder;
import com.lanlanix.youtan.common.http.callback.Callback;

import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/** A form POST: url-encoded without files, multipart with them (upload progress to the callback). */
public class PostFormRequest extends OkHttpRequest {
    private final List<PostFormBuilder.FileInput> files;

    public PostFormRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                           List<PostFormBuilder.FileInput> files, long id) {
        super(url, tag, params, headers, id);
        this.files = files;
    }

    @Override
    protected RequestBody buildRequestBody() {
        // An empty file list and a null one both give a url-encoded body, even when there are no
        // parameters at all.
        if (files == null || files.isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();
            if (params != null) {
                for (String key : params.keySet()) {
                    builder.add(key, params.get(key));
                }
            }
            return builder.build();
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (String key : params.keySet()) {
                // Parameters come first, in map order, followed by the file parts in the order
                // they were added.
                builder.addFormDataPart(key, params.get(key));
            }
        }
        for (PostFormBuilder.FileInput fileInput : files) {
            // The media type is guessed from the filename sent, not from the file's contents.
            RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(fileInput.filename)), fileInput.file);
            builder.addFormDataPart(fileInput.key, fileInput.filename, fileBody);
        }
        return builder.build();
    }

    /**
     * Looks up the type by the name's extension in the JVM's file name map; a failed lookup or an
     * unknown extension gives application/octet-stream.
     */
    private static String guessMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentType = null;
        try {
            contentType = fileNameMap.getContentTypeFor(path);
        } catch (Exception ignored) {
        }
        return contentType == null ? "application/octet-stream" : contentType;
    }

    @Override
    protected RequestBody wrapRequestBody(final RequestBody requestBody, final Callback callback) {
        // Progress is counted only for multipart uploads that have a callback; every other body is
        // sent unwrapped.
        if (callback == null || files == null || files.isEmpty()) {
            return requestBody;
        }
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return requestBody.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return requestBody.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // Read once per write-out; if the length is unknown (-1) or zero, every report
                // says 0.
                final long total = contentLength();
                Sink counting = new ForwardingSink(sink) {
                    long written = 0;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        // Counts after forwarding, so progress reflects bytes already handed on;
                        // with total 1000 and writes of 400 and 600, the reports are 0.4 then 1.0.
                        written += byteCount;
                        final float progress = total > 0 ? written * 1.0f / total : 0;
                        // progress is a fresh final copy on each write, so each queued Runnable
                        // reports its own value even if it runs later.
                        MichatOkHttpUtils.getInstance().getPlatform().execute(new Runnable() {
                            @Override
                            public void run() {
                                callback.inProgress(progress, total, id);
                            }
                        });
                    }
                };
                // Buffering over the counting sink lets the inner body write in its own chunks;
                // flush pushes the last buffered bytes through the counter so they are counted
                // too.
                BufferedSink buffered = Okio.buffer(counting);
                requestBody.writeTo(buffered);
                buffered.flush();
            }
        };
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        return builder.post(requestBody).build();
    }
}
