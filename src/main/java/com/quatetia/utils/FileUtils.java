/*
 * Keeps a device identifier in one small UTF-8 text file so it can be read back later.
 * readFileBySD and writeFileToSD both locate the file through udidFile. udidFile prefers the app's
 * external files directory and falls back to internal storage when that directory is unavailable.
 * Failures never throw to the caller: reads give "" and writes give false.
 */
package com.quatetia.utils;

import android.content.Context;

import com.lanlanix.youtan.app.MiChatApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * 文件工具：设备标识(udid)保存在外部存储的应用目录下，清除偏好设置后仍可读回
 */
public class FileUtils {

    private static final String UDID_FILE = "udid.txt";

    public static File getFileByPath(String path) {
        return StringUtils.isEmpty(path) ? null : new File(path);
    }

    private static File udidFile() {
        Context context = MiChatApplication.getContext();
        // Before the application context exists there is no directory to use, so a read reports
        // nothing stored and a write fails.
        if (context == null) {
            return null;
        }
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return new File(dir, UDID_FILE);
    }

    /**
     * 读取已保存的 udid；没有时返回 ""
     */
    public static String readFileBySD() {
        File file = udidFile();
        if (file == null || !file.isFile()) {
            return "";
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length. One read call may return fewer bytes, so
            // the loop keeps reading until the buffer is full or the stream ends.
            byte[] buf = new byte[(int) file.length()];
            int n = 0;
            while (n < buf.length) {
                int r = in.read(buf, n, buf.length - n);
                if (r < 0) break;
                n += r;
            }
            // Only the n bytes actually read are decoded, and trim drops surrounding whitespace
            // such as a trailing newline.
            return new String(buf, 0, n, Charset.forName("UTF-8")).trim();
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * 保存 udid
     */
    public static boolean writeFileToSD(String content) {
        File file = udidFile();
        if (file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked. If the directory still does not exist, opening
            // the stream below throws and the method returns false.
            parent.mkdirs();
        }
        // The stream opens without append, so each write replaces the whole earlier content.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(String.valueOf(content).getBytes(Charset.forName("UTF-8")));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
