/*
 * Records one AAC voice clip at a time into a time-stamped file in the voice folder. A start is
 * paired with a stop, and the length read afterwards belongs to the last stop.
 */
package com.lanlanix.youtan.utils;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;

/**
 * Records a voice message from the microphone into the voice folder and tells how long it ran.
 */
public class RecorderUtil {
    private static final String TAG = "RecorderUtil";

    private MediaRecorder mRecorder;
    private String mFilePath;
    private long startTime;
    private long timeInterval;
    /**
     * Guards both start and stop, so repeated calls do nothing.
     */
    private boolean isRecording;

    public void startRecording() {
        if (isRecording) {
            return;
        }
        File dir = new File(FileUtil.VOICE_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file name is the start time in milliseconds, so each recording gets a new file.
        mFilePath = FileUtil.VOICE_PATH + System.currentTimeMillis() + ".aac";
        try {
            mRecorder = new MediaRecorder();
            // MediaRecorder needs this order: source, format, encoder, output file, prepare,
            // start. Out of order it throws IllegalStateException.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mFilePath);
            mRecorder.prepare();
            mRecorder.start();
            startTime = System.currentTimeMillis();
            isRecording = true;
        } catch (Exception e) {
            Log.e(TAG, "startRecording: " + e);
            release();
        }
    }

    public void stopRecording() {
        if (!isRecording) {
            return;
        }
        // The length is measured before stop.
        timeInterval = System.currentTimeMillis() - startTime;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            Log.e(TAG, "stopRecording: " + e);
            timeInterval = 0;
        }
        release();
    }

    private void release() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
        isRecording = false;
    }

    public String getFilePath() {
        return mFilePath;
    }

    /** Length of the last recording in whole seconds. */
    public int getTimeInterval() {
        // Whole seconds, truncated: 1999 ms gives 1.
        return (int) (timeInterval / 1000);
    }
}
