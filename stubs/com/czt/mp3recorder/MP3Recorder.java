/**
 * Stand-in for the MP3 recorder library's MP3Recorder (not served by any registry here):
 * records the microphone (16-bit mono PCM through AudioRecord) and encodes it to MP3 with
 * LameUtil into the given file, on a thread of its own, until stop().
 */
package com.czt.mp3recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.czt.mp3recorder.util.LameUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MP3Recorder {
    private static final int SAMPLE_RATE = 44100;
    private static final int BITRATE_KBPS = 32;
    private static final int LAME_QUALITY = 7;

    private final File recordFile;
    private volatile boolean recording;
    private Thread worker;

    public MP3Recorder(File recordFile) {
        this.recordFile = recordFile;
    }

    public void start() throws IOException {
        if (recording) return;
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (minBuffer <= 0) throw new IOException("no recording buffer size for " + SAMPLE_RATE + " Hz");
        final AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBuffer * 2);
        } catch (RuntimeException e) {
            throw new IOException("cannot open the microphone", e);
        }
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            throw new IOException("cannot open the microphone");
        }
        final FileOutputStream out = new FileOutputStream(recordFile);
        LameUtil.init(SAMPLE_RATE, 1, SAMPLE_RATE, BITRATE_KBPS, LAME_QUALITY);
        final short[] pcm = new short[minBuffer];
        final byte[] mp3 = new byte[(int) (7200 + pcm.length * 1.25)];
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            audioRecord.release();
            out.close();
            throw new IOException("cannot start recording", e);
        }
        recording = true;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (recording) {
                        int read = audioRecord.read(pcm, 0, pcm.length);
                        if (read <= 0) continue;
                        int encoded = LameUtil.encode(pcm, pcm, read, mp3);
                        if (encoded > 0) out.write(mp3, 0, encoded);
                    }
                    int flushed = LameUtil.flush(mp3);
                    if (flushed > 0) out.write(mp3, 0, flushed);
                } catch (IOException ignored) {
                    // the file stays as far as it was written
                } finally {
                    try {
                        audioRecord.stop();
                    } catch (IllegalStateException ignored) {
                    }
                    audioRecord.release();
                    LameUtil.close();
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }, "MP3Recorder");
        worker.start();
    }

    /** Stops recording and waits until the file is complete. */
    public void stop() {
        if (!recording) return;
        recording = false;
        try {
            worker.join(2000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public boolean isRecording() {
        return recording;
    }
}
