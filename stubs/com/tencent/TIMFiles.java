package com.tencent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the Tencent IM SDK stand-in (not served by any registry here): the file side of media
 * elements. A "download" copies the sender's local file to the path asked for and answers on
 * the main thread.
 */
final class TIMFiles {

    static final int ERR_FILE = 6004;
    private static final AtomicLong counter = new AtomicLong();

    private TIMFiles() {
    }

    static String newUuid(String kind) {
        return kind + "_" + System.currentTimeMillis() + "_" + counter.incrementAndGet();
    }

    static long size(String path) {
        return path == null || path.isEmpty() ? 0 : new File(path).length();
    }

    static void copyTo(String from, String to, final TIMCallBack callBack) {
        final String error = copy(from, to);
        if (callBack == null) {
            return;
        }
        TIMLocalServer.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callBack.onSuccess();
                } else {
                    callBack.onError(ERR_FILE, error);
                }
            }
        });
    }

    /** null when done, else why not. */
    private static String copy(String from, String to) {
        if (from == null || from.isEmpty() || !new File(from).isFile()) {
            return "file not found: " + from;
        }
        if (to == null || to.isEmpty()) {
            return "no destination";
        }
        File target = new File(to);
        if (target.getAbsoluteFile().equals(new File(from).getAbsoluteFile())) {
            return null;
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return null;
        } catch (IOException e) {
            return e.toString();
        }
    }
}
