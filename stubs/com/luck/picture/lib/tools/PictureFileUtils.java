/** Stand-in for PictureSelector's PictureFileUtils (not served by any registry here): the chooser's copy folder and its clean-up. */
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public class PictureFileUtils {
    private static final String CACHE_FOLDER = "picture_selector";

    /** Where picked files are copied so that callers get plain file paths. */
    public static File getCacheDir(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) base = context.getCacheDir();
        File dir = new File(base, CACHE_FOLDER);
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    /** Deletes the copies the chooser made. */
    public static void deleteCacheDirFile(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) base = context.getCacheDir();
        File[] files = new File(base, CACHE_FOLDER).listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isFile()) file.delete();
        }
    }
}
