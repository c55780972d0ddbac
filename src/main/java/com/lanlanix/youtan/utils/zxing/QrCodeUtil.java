/*
 * Each public check starts a new background thread, decodes one or more pictures with ZXing's
 * QRCodeReader, and posts exactly one answer through a shared main-looper Handler. For a list, the
 * check stops at the first picture that yields a code. A local picture is read from its compressed
 * path when it has one, else from its original path. Any failure to read or decode counts as no
 * code, so the listener gets OnNext.
 */
package com.lanlanix.youtan.utils.zxing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Checks pictures the user picked (or a head picture's address) for a QR code before they are
 * sent or uploaded: a picture holding a QR code is refused (OnQrResult with the code's text),
 * any other goes on (OnNext). The decoding runs off the main thread; the answer comes on it.
 */
public class QrCodeUtil {

    public interface OnResultListener {
        /** No picture holds a QR code. */
        void OnNext();

        /** A picture holds a QR code with this text. */
        void OnQrResult(String result);
    }

    /**
     * Bound to the main looper, so answers arrive on the main thread whichever worker produced
     * them.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void isQrCodePicture(final LocalMedia media, final OnResultListener listener) {
        // A null media gives a null path, and so OnNext.
        new Thread(() -> answer(decodeFile(pathOf(media)), listener)).start();
    }

    public static void isQrCodePicture(final List<LocalMedia> medias, final OnResultListener listener) {
        new Thread(() -> {
            String found = null;
            // A null or empty list, or one where no picture decodes, answers OnNext.
            if (medias != null) {
                for (LocalMedia media : medias) {
                    found = decodeFile(pathOf(media));
                    if (found != null) break;
                }
            }
            answer(found, listener);
        }).start();
    }

    public static void isQrCodeUrl(final String url, final OnResultListener listener) {
        new Thread(() -> {
            String found = null;
            // A null or malformed address, a network failure or an unreadable stream all land in
            // the catch with found still null, which answers OnNext.
            try (InputStream in = new URL(url).openStream()) {
                found = decode(BitmapFactory.decodeStream(in));
            } catch (Exception ignored) {
            }
            answer(found, listener);
        }).start();
    }

    /** The QR code text in the picture, or null. */
    public static String decode(Bitmap bitmap) {
        if (bitmap == null) return null;
        try {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            // One ARGB int per pixel in row order with stride w, as RGBLuminanceSource expects;
            // for example, a 100x50 picture fills 5000 ints.
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            // HybridBinarizer turns the luminance into black and white. decode throws when no QR
            // code is found, and the catch turns that into null.
            Result result = new QRCodeReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))));
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }

    private static String decodeFile(String path) {
        if (path == null || path.isEmpty()) return null;
        return decode(BitmapFactory.decodeFile(path));
    }

    private static String pathOf(LocalMedia media) {
        if (media == null) return null;
        String path = media.getCompressPath();
        // An empty compressed path counts as none, so the original path is used.
        return path == null || path.isEmpty() ? media.getPath() : path;
    }

    /**
     * A null listener drops the answer; a non-null one gets exactly one of the two callbacks.
     */
    private static void answer(final String found, final OnResultListener listener) {
        if (listener == null) return;
        MAIN.post(() -> {
            if (found != null) listener.OnQrResult(found);
            else listener.OnNext();
        });
    }
}
