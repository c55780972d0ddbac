/**
 * Stand-in for the DVMediaSelector library's chooser screens (not served by any registry here):
 * a window-less activity that asks the system's document picker or camera, copies each chosen
 * item into the app's cache and reports the file paths to MediaSelectorManager's listener.
 * Must be declared in the app manifest (the real library's manifest declares its screens).
 */
package com.devil.library.media;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.devil.library.media.enumtype.DVMediaType;
import com.devil.library.media.listener.OnSelectMediaListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MediaSelectActivity extends Activity {
    static final String EXTRA_CAMERA = "dv_camera";
    static final String EXTRA_TYPE = "dv_type";
    static final String EXTRA_MAX = "dv_max";
    static final String EXTRA_DURATION = "dv_duration";
    private static final int REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        DVMediaType type = DVMediaType.valueOf(getIntent().getStringExtra(EXTRA_TYPE));
        Intent request;
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            if (type == DVMediaType.VIDEO) {
                request = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                int seconds = getIntent().getIntExtra(EXTRA_DURATION, 0);
                if (seconds > 0) request.putExtra(MediaStore.EXTRA_DURATION_LIMIT, seconds);
            } else {
                // No EXTRA_OUTPUT is given, so the camera app may send back only a small bitmap in
                // the extras, which uris() does not read; the listener then gets no path, whereas
                // the real library's camera returns the photo file.
                request = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            }
        } else {
            request = new Intent(Intent.ACTION_GET_CONTENT);
            request.addCategory(Intent.CATEGORY_OPENABLE);
            request.setType(type == DVMediaType.VIDEO ? "video/*" : type == DVMediaType.PHOTO ? "image/*" : "*/*");
            request.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX, 1) > 1);
        }
        try {
            startActivityForResult(request, REQUEST);
        } catch (android.content.ActivityNotFoundException e) {
            finishWith(new ArrayList<String>());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST) return;
        List<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            int max = Math.max(1, getIntent().getIntExtra(EXTRA_MAX, 1));
            for (Uri uri : uris(data)) {
                // The system picker does not stop the user at maxNum the way the real chooser
                // does, so any items past max are dropped here.
                if (paths.size() >= max) break;
                String path = copy(uri);
                if (path != null) paths.add(path);
            }
        }
        finishWith(paths);
    }

    private void finishWith(List<String> paths) {
        OnSelectMediaListener listener = MediaSelectorManager.pendingListener;
        MediaSelectorManager.pendingListener = null;
        finish();
        if (listener != null && !paths.isEmpty()) listener.onSelectMedia(paths);
    }

    private static List<Uri> uris(Intent data) {
        List<Uri> list = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) list.add(clip.getItemAt(i).getUri());
            }
        }
        if (list.isEmpty() && data.getData() != null) list.add(data.getData());
        return list;
    }

    private String copy(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        String mime = getContentResolver().getType(uri);
        String ext = mime == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
        File base = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File dir = new File(base, "dv_media");
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + (ext == null ? "" : "." + ext));
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buffer = new byte[16384];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            file.delete();
            return null;
        }
    }
}
