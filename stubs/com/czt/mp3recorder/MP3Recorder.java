/**
 * Stand-in for the MP3 recorder library's MP3Recorder (not served by any registry here):
 * records the microphone into the given file. Without the native LAME encoder it records
 * AAC (ADTS stream), which the platform's players read whatever the file's name.
 */
package com.czt.mp3recorder;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

public class MP3Recorder {
    private final File recordFile;
    private MediaRecorder recorder;
    private boolean recording;

    public MP3Recorder(File recordFile) {
        this.recordFile = recordFile;
    }

    public void start() throws IOException {
        if (recording) return;
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setAudioSamplingRate(44100);
            r.setAudioEncodingBitRate(32000);
            r.setOutputFile(recordFile.getAbsolutePath());
            r.prepare();
            r.start();
        } catch (RuntimeException e) {
            r.release();
            throw new IOException("cannot start recording", e);
        }
        recorder = r;
        recording = true;
    }

    public void stop() {
        if (!recording) return;
        recording = false;
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
            // stopped before any audio arrived: the file stays empty
        } finally {
            recorder.release();
            recorder = null;
        }
    }

    public boolean isRecording() {
        return recording;
    }
}
