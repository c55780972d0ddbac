/*
 * Drives one Camera at a time. open releases any previous camera, opens the given facing and
 * previews into the texture view's surface. takePicture and the video methods write to the output
 * file or to a timestamped cache file, and report through the callback listener. release cancels
 * any recording before freeing the camera, so the recorder never outlives it.
 */
package com.lanlanix.youtan.chat.ui.widget;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.TextureView;

import com.lanlanix.youtan.chat.ui.widget.listener.OnCameraCallbackListener;

import java.io.File;
import java.io.FileOutputStream;

/** CameraSupport on android.hardware.Camera, previewing into a TextureView; pictures and videos go to the output file. */
public class CameraNew implements CameraSupport {
    private final Context context;
    private final TextureView textureView;
    private Camera camera;
    /**
     * Camera id given to open, reused by getOrientation.
     */
    private int facing;
    private MediaRecorder recorder;
    /**
     * Set by setOutputFile or by startRecordingVideo; outputFile reuses it only when its name ends
     * with the wanted suffix.
     */
    private File output;
    private OnCameraCallbackListener listener;

    public CameraNew(Context context, TextureView textureView) {
        this.context = context;
        this.textureView = textureView;
    }

    @Override
    public CameraSupport open(int width, int height, int cameraFacing, boolean flagCompulsoryAspectRatio) {
        // Any earlier camera and recording are freed first, so calling open again, for example to
        // switch facing, does not leave the old camera held.
        release();
        facing = cameraFacing;
        try {
            camera = Camera.open(cameraFacing);
            // The preview is bound only when the texture view already has its surface.
            if (textureView != null && textureView.getSurfaceTexture() != null) {
                camera.setPreviewTexture(textureView.getSurfaceTexture());
            }
            camera.startPreview();
        } catch (Exception e) {
            if (camera != null) camera.release();
            camera = null;
        }
        return this;
    }

    @Override
    public void release() {
        cancelRecordingVideo();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    @Override
    public void setCameraCallbackListener(OnCameraCallbackListener cameraCallbackListener) {
        listener = cameraCallbackListener;
    }

    @Override
    public void takePicture() {
        if (camera == null) return;
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                // The Camera API stops the preview after a capture, so it is restarted before the
                // file is written.
                if (cam != null) cam.startPreview();
                File file = outputFile(".jpg");
                // On a write error no callback runs; null data still produces an empty file, which
                // is reported.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    if (data != null) out.write(data);
                } catch (Exception e) {
                    return;
                }
                if (listener != null) listener.onTakePictureCompleted(file.getAbsolutePath());
            }
        });
    }

    @Override
    public int getOrientation(int rotation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(facing, info);
        int degrees = rotation * 90;
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (360 - (info.orientation + degrees) % 360) % 360
                : (info.orientation - degrees + 360) % 360;
    }

    @Override
    public void setOutputFile(File output) {
        this.output = output;
    }

    @Override
    public void startRecordingVideo() {
        // Always an .mp4 name: output is reused only if it already ends in .mp4. The chosen file
        // is stored back into output for finishRecordingVideo and cancelRecordingVideo.
        File file = outputFile(".mp4");
        output = file;
        try {
            recorder = new MediaRecorder();
            if (camera != null) {
                // unlock hands the camera over to the recorder and must come before setCamera.
                camera.unlock();
                recorder.setCamera(camera);
            }
            // MediaRecorder needs its setters in this order: sources, then output format, then
            // encoders and file, then prepare and start.
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // On failure the recorder is freed and no start event is sent.
            if (recorder != null) recorder.release();
            recorder = null;
            return;
        }
        if (listener != null) listener.onStartVideoRecord();
    }

    @Override
    public String finishRecordingVideo() {
        // stopped stays true only when a recorder existed and stop did not throw;
        // MediaRecorder.stop throws when nothing valid was recorded.
        boolean stopped = recorder != null;
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Exception ignored) {
                stopped = false;
            }
            recorder.release();
            recorder = null;
        }
        // The path is null when nothing was recorded or stop failed; the listener always receives
        // the same value that is returned, even when it is null.
        String path = output == null || !stopped ? null : output.getAbsolutePath();
        if (listener != null) listener.onFinishVideoRecord(path);
        return path;
    }

    @Override
    public void cancelRecordingVideo() {
        // With no recording in progress it returns at once, with no cancel event.
        if (recorder == null) return;
        try {
            recorder.stop();
        } catch (Exception ignored) {
        }
        recorder.release();
        recorder = null;
        // The partial file is deleted, including a file set through setOutputFile if the recording
        // used it.
        if (output != null) output.delete();
        if (listener != null) listener.onCancelVideoRecord();
    }

    private File outputFile(String suffix) {
        // For example, with output named clip.mp4 and suffix .jpg, a new file named <millis>.jpg
        // is made in the external cache, or in the internal cache when external is unavailable.
        if (output != null && output.getName().endsWith(suffix)) return output;
        return new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(),
                System.currentTimeMillis() + suffix);
    }
}
