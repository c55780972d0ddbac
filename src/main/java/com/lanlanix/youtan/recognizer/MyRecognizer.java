/*
 * start spawns one worker thread that owns the AudioRecord and the output file. stop and cancel
 * only flip volatile flags that the loop reads. The worker posts its callbacks through a
 * main-thread Handler, in the order they are issued. A session is over when onAsrExit arrives, and
 * release waits at most one second for the worker.
 */
package com.lanlanix.youtan.recognizer;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.util.Map;

/**
 * The voice-message recorder with speech recognition: start records 16 kHz mono 16-bit PCM into
 * params "outfile" (handing the audio to onAsrAudio when "accept-audio-data" is true) until stop
 * or cancel; then reports the end of speech, the recognition result and the exit, on the main
 * thread. No recognition engine runs on this device, so the result is an error (ERROR_NO_ENGINE)
 * and the recording is sent without text.
 */
public class MyRecognizer {

    public static final int SAMPLE_RATE = 16000;
    /** Recognition error: no speech engine on this device. */
    public static final int ERROR_NO_ENGINE = 9;

    private final IRecogListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Written by start, stop and cancel on the caller's thread and read by the worker loop, hence
     * volatile. The loop exits on its next pass after this turns false.
     */
    private volatile boolean recording;
    private volatile boolean cancelled;
    private Thread worker;

    public MyRecognizer(Context context, IRecogListener listener) {
        this.listener = listener;
    }

    /**
     * With null params, recording runs with no output file and no audio callbacks.
     */
    public synchronized void start(Map<String, Object> params) {
        // recording stays true until stop or cancel, so a second start before either of them is
        // dropped.
        if (recording) return;
        final String outfile = params == null ? null : (String) params.get("outfile");
        final boolean acceptAudio = params != null && Boolean.TRUE.equals(params.get("accept-audio-data"));
        recording = true;
        cancelled = false;
        worker = new Thread(() -> record(outfile, acceptAudio), "MyRecognizer");
        worker.start();
    }

    private void record(String outfile, boolean acceptAudio) {
        // At least 3200 bytes, which at 16000 two-byte mono samples per second is 100 ms of audio
        // per read.
        int bufSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), 3200);
        AudioRecord audioRecord = null;
        boolean ok = false;
        // A null outfile opens no stream, and try-with-resources skips closing a null resource.
        try (FileOutputStream out = outfile == null ? null : new FileOutputStream(outfile)) {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufSize);
            audioRecord.startRecording();
            post(listener::onAsrReady);
            post(listener::onAsrBegin);
            byte[] buf = new byte[bufSize];
            while (recording) {
                int n = audioRecord.read(buf, 0, buf.length);
                // A read that returns nothing or an error code is skipped after a 20 ms pause
                // rather than ending the session.
                if (n <= 0) {
                    Thread.sleep(20);
                    continue;
                }
                if (out != null) out.write(buf, 0, n);
                if (acceptAudio) {
                    // The next read reuses buf, so each posted chunk gets its own copy before it
                    // crosses to the main thread.
                    final byte[] chunk = new byte[n];
                    System.arraycopy(buf, 0, chunk, 0, n);
                    post(() -> listener.onAsrAudio(chunk, 0, chunk.length));
                }
            }
            ok = true;
        } catch (Exception e) {
            final String message = String.valueOf(e.getMessage());
            // Any failure, from opening the file to a write, is reported once as an error. ok then
            // stays false, so onAsrEnd and the no-engine result are skipped.
            post(() -> listener.onAsrFinishError(3, 3001, "录音失败", message));
        } finally {
            if (audioRecord != null) {
                try {
                    audioRecord.stop();
                } catch (Exception ignored) {
                }
                audioRecord.release();
            }
        }
        // A cancelled session reports only onAsrExit. A stopped one reports end, then the
        // no-engine error, then exit.
        if (ok && !cancelled) {
            post(listener::onAsrEnd);
            post(() -> listener.onAsrFinishError(ERROR_NO_ENGINE, 0, "no speech engine", "语音识别不可用"));
        }
        post(listener::onAsrExit);
    }

    private void post(Runnable r) {
        if (listener != null) main.post(r);
    }

    /** Ends the recording; the result follows. */
    public void stop() {
        recording = false;
    }

    /** Ends the recording without a result. */
    public void cancel() {
        cancelled = true;
        recording = false;
    }

    public void release() {
        cancel();
        Thread t = worker;
        if (t != null) {
            try {
                t.join(1000);
            } catch (InterruptedException ignored) {
            }
        }
    }
}
