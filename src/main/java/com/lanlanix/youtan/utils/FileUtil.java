/*
 * Gives every file place the app uses one root folder and offers small file helpers that never
 * throw: failures come back as false, null, "" or 0. ROOT is computed once when the class loads,
 * and every path constant is built from it, so the root cannot change later in the process.
 * createCacheDir makes the folders before they are written to; bitmap2File calls it itself, while
 * other writers such as RecorderUtil make their own folder. The device id text is kept in a single
 * file under the root and read back with readFileBySD.
 */
package com.lanlanix.youtan.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.lanlanix.youtan.app.MiChatApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's file places (cache, voice, video, recognizer recordings) and file helpers.
 * Everything lives under the app's external files folder, or its internal files folder
 * when there is no external storage.
 */
public class FileUtil {

    /**
     * Static fields are set in the order they are written, so ROOT has to stay above the fields
     * that use it; moved below them, those fields would see null and start with "null".
     */
    private static final String ROOT = rootPath();

    /** Cached files (chat pictures, video snapshots, shared images). */
    public static File cacheDir = new File(ROOT + "cache");
    public static final String VOICE_PATH = ROOT + "voice/";
    public static final String VIDEO_PATH = ROOT + "video/";
    public static final String PRIVATE_HEAD_PATH = ROOT + "head/private_head.jpg";
    public static final String BAIDU_VOICE_DIR = ROOT + "recognizer/";
    public static final String BAIDU_VOICE_PCM_PATH = BAIDU_VOICE_DIR + "outfile.pcm";
    public static final String BAIDU_VOICE_MP3_PATH = BAIDU_VOICE_DIR + "outfile.mp3";
    private static final String UDID_FILE = ROOT + "udid.txt";

    /**
     * If MiChatApplication has no context yet, the root is a "michat" folder under the JVM temp
     * folder. Since ROOT is fixed at class load, the paths then stay there for the whole process.
     */
    private static String rootPath() {
        Context context = MiChatApplication.getContext();
        if (context == null) {
            return System.getProperty("java.io.tmpdir") + "/michat/";
        }
        // getExternalFilesDir returns null when external storage is not available, so the internal
        // files folder is used instead.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // The trailing slash lets the constants above append names directly, for example ROOT +
        // "voice/".
        return dir.getAbsolutePath() + "/";
    }

    /**
     * mkdirs results are ignored, so a folder that cannot be made shows up only when a later write
     * fails.
     */
    public static void createCacheDir() {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        for (String path : new String[]{VOICE_PATH, VIDEO_PATH, BAIDU_VOICE_DIR}) {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
    }

    /** The path in the cache folder for a file name. */
    public static String getCacheFilePath(String fileName) {
        // A null or empty name gives the path of the cache folder itself.
        return new File(cacheDir, fileName == null ? "" : fileName).getPath();
    }

    public static boolean isCacheFileExist(String fileName) {
        return !StringUtil.isEmpty(fileName) && new File(cacheDir, fileName).exists();
    }

    public static boolean isFileExists(String path) {
        return !StringUtil.isEmpty(path) && new File(path).exists();
    }

    public static boolean fileIsExists(String path) {
        return isFileExists(path);
    }

    public static File getFileByPath(String path) {
        return StringUtil.isEmpty(path) ? null : new File(path);
    }

    public static long getFileLen(File file) {
        return file != null && file.exists() ? file.length() : 0;
    }

    /** The extension of a file name, without the dot; "" if none. */
    public static String getExtensionName(String filename) {
        if (filename == null) {
            return "";
        }
        int dot = filename.lastIndexOf('.');
        int slash = filename.lastIndexOf('/');
        // The dot must come after the last slash. For "a/b.tar.gz" this gives "gz"; for
        // "v1.0/readme" the dot is at 2 and the slash at 4, so the result is "".
        return dot > slash && dot > -1 ? filename.substring(dot + 1) : "";
    }

    public static String getFileExtension(File file) {
        return file == null ? "" : getExtensionName(file.getName());
    }

    public static boolean deleteFile(String path) {
        if (StringUtil.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // isFile makes this return false for folders and missing paths without trying to delete
        // them.
        return file.isFile() && file.delete();
    }

    /** Deletes a folder and everything in it. */
    public static boolean deleteDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists() || !dir.isDirectory()) {
            return false;
        }
        boolean ok = true;
        // listFiles returns null on an I/O error. In that case only the delete of the folder
        // itself is tried.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // The results are ANDed, so every child is still tried after one fails. The
                // failure keeps the folder and makes the whole call return false.
                ok &= f.isDirectory() ? deleteDirectory(f.getPath()) : f.delete();
            }
        }
        return ok && dir.delete();
    }

    public static boolean copyFile(String fromPath, String toPath) {
        File to = new File(toPath);
        if (to.getParentFile() != null) {
            to.getParentFile().mkdirs();
        }
        try (InputStream in = new FileInputStream(fromPath); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Saves the bitmap as a PNG in the cache folder; null on failure. */
    public static File bitmap2File(Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return null;
        }
        createCacheDir();
        File file = new File(cacheDir, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect. An existing file with the
            // same name is overwritten.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /** Saves the bitmap in the cache folder and gives its path; "" on failure. */
    public static String createCacheImageToFile(Bitmap bitmap, String fileName) {
        File file = bitmap2File(bitmap, fileName);
        return file == null ? "" : file.getPath();
    }

    /** Stores the device id text in the app's folder. */
    public static void writeFileToSD(String text) {
        File file = new File(UDID_FILE);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // false means the file is overwritten, so only the latest id is kept.
        try (FileWriter writer = new FileWriter(file, false)) {
            writer.write(text == null ? "" : text);
        } catch (IOException ignored) {
        }
    }

    /** The stored device id text, "" if none. */
    public static String readFileBySD() {
        File file = new File(UDID_FILE);
        if (!file.exists()) {
            return "";
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            // Only the first line is read, trimmed, matching the single string writeFileToSD
            // stores.
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (IOException e) {
            return "";
        }
    }
}
