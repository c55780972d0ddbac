/*
 * Camera abstraction. open takes a size, a facing and an aspect-ratio flag, and returns a
 * CameraSupport for chaining. Callers take pictures, record video by starting and then either
 * finishing (which returns a String) or cancelling, and call release when done.
 */
package com.lanlanix.youtan.chat.ui.widget;

import com.lanlanix.youtan.chat.ui.widget.listener.OnCameraCallbackListener;

import java.io.File;

public interface CameraSupport {

    CameraSupport open(int width, int height, int cameraFacing, boolean flagCompulsoryAspectRatio);

    void release();

    void setCameraCallbackListener(OnCameraCallbackListener cameraCallbackListener);

    void takePicture();

    int getOrientation(int rotation);

    void setOutputFile(File output);

    void startRecordingVideo();

    String finishRecordingVideo();

    void cancelRecordingVideo();
}
