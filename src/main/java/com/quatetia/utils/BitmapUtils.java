/*
 * Static helper; getBitmap decodes the file at its full size, since no decode options are passed.
 */
package com.quatetia.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片工具
 */
public class BitmapUtils {

    /**
     * 读取本地图片；路径为空或无法解码时返回 null
     */
    public static Bitmap getBitmap(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }
}
