/*
 * Callbacks from CameraNew; paths are absolute file paths, and the finished video path is null
 * when recording failed.
 */
package com.lanlanix.youtan.chat.ui.widget.listener;

/** What a CameraSupport reports: a picture taken, a video recording started, cancelled or finished. */
public interface OnCameraCallbackListener {
    void onTakePictureCompleted(String photoPath);

    void onStartVideoRecord();

    void onCancelVideoRecord();

    void onFinishVideoRecord(String videoPath);
}
