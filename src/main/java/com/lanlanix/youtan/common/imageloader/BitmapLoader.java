/*
 * Downloads a url with the shared OkHttp client and decodes the body into a Bitmap, yielding null
 * on any failure.
 */
package com.lanlanix.youtan.common.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanlanix.youtan.common.http.MichatOkHttpUtils;

import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads a picture from a url on the calling thread (call it off the main thread).
 */
public class BitmapLoader {

    /** The decoded picture, or null when the url cannot be read. */
    public static Bitmap getBitmapFromUrl(String url) {
        if (url == null || url.length() == 0) {
            return null;
        }
        // Try-with-resources closes the response, and with it the connection, on every path.
        try (Response response = MichatOkHttpUtils.getInstance().getOkHttpClient()
                .newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            try (InputStream in = response.body().byteStream()) {
                // BitmapFactory returns null when the bytes are not a decodable picture.
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        }
    }
}
