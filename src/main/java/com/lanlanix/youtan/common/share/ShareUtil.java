/*
 * Converts a Bitmap to PNG bytes; null input or an exception during compression yields null.
 */
package com.lanlanix.youtan.common.share;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ShareUtil {

    private static final int MAX_DECODE_PICTURE_SIZE = 1920 * 1440;


    public static byte[] bmpToByteArray(final Bitmap bmp) {
        if (bmp == null) {
            return null;
        }
        byte[] result = null;
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 80 is ignored.
            bmp.compress(Bitmap.CompressFormat.PNG, 80, output);
            result = output.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


}
