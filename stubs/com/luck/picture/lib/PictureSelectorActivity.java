/**
 * Stand-in for the PictureSelector library's chooser screens (not served by any registry here):
 * a window-less activity that asks the system's document picker (or camera) for media, copies
 * each picked item into the app's cache so callers get plain file paths, optionally writes a
 * centre-cropped copy (to the aspect ratio asked, in place of the library's crop screen) and a
 * compressed JPEG copy of pictures, and returns the list as PictureConfig.EXTRA_RESULT_SELECTION.
 * Must be declared in the app manifest (the real library's manifest declares its screens).
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MIME_TYPE = "picture_mime_type";
    static final String EXTRA_CAMERA = "picture_camera";
    static final String EXTRA_SELECTION_MODE = "picture_selection_mode";
    static final String EXTRA_MAX_NUM = "picture_max_num";
    static final String EXTRA_COMPRESS = "picture_compress";
    static final String EXTRA_QUALITY = "picture_quality";
    static final String EXTRA_RECORD_SECONDS = "picture_record_seconds";
    static final String EXTRA_VIDEO_QUALITY = "picture_video_quality";
    static final String EXTRA_HINT = "picture_hint";
    static final String EXTRA_CROP = "picture_crop";
    static final String EXTRA_ASPECT_X = "picture_aspect_x";
    static final String EXTRA_ASPECT_Y = "picture_aspect_y";
    static final String EXTRA_CROP_WIDTH = "picture_crop_width";
    static final String EXTRA_CROP_HEIGHT = "picture_crop_height";

    private static final int REQUEST_PICK = 1;
    private static final int MAX_COMPRESSED_SIDE = 1280;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Intent config = getIntent();
        int mimeType = config.getIntExtra(EXTRA_MIME_TYPE, PictureMimeType.ofImage());
        Intent request;
        if (config.getBooleanExtra(EXTRA_CAMERA, false)) {
            if (mimeType == PictureMimeType.ofVideo()) {
                request = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                int seconds = config.getIntExtra(EXTRA_RECORD_SECONDS, 0);
                if (seconds > 0) request.putExtra(MediaStore.EXTRA_DURATION_LIMIT, seconds);
                request.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, config.getIntExtra(EXTRA_VIDEO_QUALITY, 1));
            } else {
                request = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            }
        } else {
            request = new Intent(Intent.ACTION_GET_CONTENT);
            request.addCategory(Intent.CATEGORY_OPENABLE);
            request.setType(PictureMimeType.intentType(mimeType));
            if (mimeType == PictureMimeType.ofAll()) {
                request.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            }
            boolean multiple = config.getIntExtra(EXTRA_SELECTION_MODE, PictureConfig.MULTIPLE) == PictureConfig.MULTIPLE
                    && config.getIntExtra(EXTRA_MAX_NUM, 9) > 1;
            request.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
            String hint = config.getStringExtra(EXTRA_HINT);
            if (hint != null && !hint.isEmpty()) request = Intent.createChooser(request, hint);
        }
        try {
            startActivityForResult(request, REQUEST_PICK);
        } catch (android.content.ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        int max = getIntent().getIntExtra(EXTRA_SELECTION_MODE, PictureConfig.MULTIPLE) == PictureConfig.SINGLE
                ? 1 : Math.max(1, getIntent().getIntExtra(EXTRA_MAX_NUM, 9));
        for (Uri uri : pickedUris(data)) {
            // The library's gallery does not let the user choose more than the maximum, but the
            // system picker cannot be capped, so this stub drops every item past max (one in
            // single mode) without telling the user.
            if (picked.size() >= max) break;
            LocalMedia media = toLocalMedia(uri);
            if (media != null) picked.add(media);
        }
        if (picked.isEmpty() && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            // A camera asked without an output file hands back its picture in the "data" extra.
            LocalMedia media = fromBitmap((Bitmap) data.getExtras().get("data"));
            if (media != null) picked.add(media);
        }
        Intent result = new Intent();
        result.putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked);
        setResult(picked.isEmpty() ? RESULT_CANCELED : RESULT_OK, result);
        finish();
    }

    private static List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) uris.add(uri);
            }
        }
        if (uris.isEmpty() && data.getData() != null) uris.add(data.getData());
        return uris;
    }

    private LocalMedia toLocalMedia(Uri uri) {
        ContentResolver resolver = getContentResolver();
        String type = resolver.getType(uri);
        String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File file;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.getPath() != null) {
            file = new File(uri.getPath());
            if (extension == null) extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        } else {
            file = new File(PictureFileUtils.getCacheDir(this),
                    System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + (extension == null ? "" : "." + extension));
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                if (in == null) return null;
                byte[] buffer = new byte[16384];
                int n;
                while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            } catch (IOException | SecurityException e) {
                file.delete();
                return null;
            }
        }
        if (type == null && extension != null) type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        boolean video = type != null && type.startsWith("video/");
        LocalMedia media = new LocalMedia(file.getAbsolutePath(), 0,
                video ? PictureMimeType.ofVideo() : PictureMimeType.ofImage(), type == null ? "image/jpeg" : type);
        if (video) {
            describeVideo(media, file);
            return media;
        }
        processPicture(media, file);
        return media;
    }

    private LocalMedia fromBitmap(Bitmap bitmap) {
        File file = new File(PictureFileUtils.getCacheDir(this), System.currentTimeMillis() + ".jpg");
        if (!writeJpeg(bitmap, file, 95)) return null;
        LocalMedia media = new LocalMedia(file.getAbsolutePath(), 0, PictureMimeType.ofImage(), "image/jpeg");
        processPicture(media, file);
        return media;
    }

    /** Crops and compresses a picture as the caller asked. */
    private void processPicture(LocalMedia media, File file) {
        if (getIntent().getBooleanExtra(EXTRA_CROP, false)) crop(media, file);
        if (getIntent().getBooleanExtra(EXTRA_COMPRESS, false)) {
            compress(media, media.isCut() ? new File(media.getCutPath()) : file);
        }
    }

    /** Reads the video's length and saves its first frame as the cover. */
    private void describeVideo(LocalMedia media, File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration != null) media.setDuration(Long.parseLong(duration));
            Bitmap frame = retriever.getFrameAtTime();
            if (frame != null) {
                File cover = new File(PictureFileUtils.getCacheDir(this), file.getName() + "_cover.jpg");
                if (writeJpeg(frame, cover, 90)) media.setCoverPath(cover.getAbsolutePath());
            }
        } catch (RuntimeException ignored) {
            // not a readable video: keep the path only
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Cuts the largest centred area of the asked aspect ratio (1:1 by default), scaled to cropWH when given. */
    private void crop(LocalMedia media, File file) {
        Bitmap source = decodeBounded(file, 2048);
        if (source == null) return;
        int ax = Math.max(1, getIntent().getIntExtra(EXTRA_ASPECT_X, 1));
        int ay = Math.max(1, getIntent().getIntExtra(EXTRA_ASPECT_Y, 1));
        int w = source.getWidth(), h = source.getHeight();
        int cw = w, ch = (int) ((long) w * ay / ax);
        if (ch > h) {
            ch = h;
            cw = (int) ((long) h * ax / ay);
        }
        Bitmap cut = Bitmap.createBitmap(source, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
        int outW = getIntent().getIntExtra(EXTRA_CROP_WIDTH, 0);
        int outH = getIntent().getIntExtra(EXTRA_CROP_HEIGHT, 0);
        if (outW > 0 && outH > 0) cut = Bitmap.createScaledBitmap(cut, outW, outH, true);
        File out = new File(PictureFileUtils.getCacheDir(this), file.getName() + "_cut.jpg");
        if (writeJpeg(cut, out, getIntent().getIntExtra(EXTRA_QUALITY, 90))) {
            media.setCutPath(out.getAbsolutePath());
            media.setCut(true);
        }
    }

    private static Bitmap decodeBounded(File file, int maxSide) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /** Writes a JPEG no larger than MAX_COMPRESSED_SIDE on its long side as the compressed copy. */
    private void compress(LocalMedia media, File file) {
        Bitmap bitmap = decodeBounded(file, MAX_COMPRESSED_SIDE);
        if (bitmap == null) return;
        File out = new File(PictureFileUtils.getCacheDir(this), file.getName() + "_compressed.jpg");
        if (writeJpeg(bitmap, out, getIntent().getIntExtra(EXTRA_QUALITY, 80))) {
            media.setCompressPath(out.getAbsolutePath());
            media.setCompressed(true);
        }
    }

    private static boolean writeJpeg(Bitmap bitmap, File file, int quality) {
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
