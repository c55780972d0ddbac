/*
 * Records microphone audio as 16 kHz mono 16-bit PCM and feeds it in 640-byte pieces to
 * Pcm2Mp3Utils, which writes into a file under the voice cache path. startRecord runs the whole
 * capture loop on the calling thread. It only returns after a failure, or after stopRecord, called
 * from another thread, clears the volatile isRecording flag. The file path chosen by startRecord
 * is then available from getMp3FilePath, or null if recording threw.
 */
package com.lanlanix.youtan.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.lanlanix.youtan.new_message_db.MessageDBUtils;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class RecordPcmUtils {
    String TAG = RecordPcmUtils.class.getSimpleName();
    public static RecordPcmUtils RecordPcmUtils;

    public static RecordPcmUtils getInstance() {
        if (RecordPcmUtils == null) {
            RecordPcmUtils = new RecordPcmUtils();
        }
        return RecordPcmUtils;
    }

    volatile boolean isRecording = false;
    public AudioRecord audioRecord = null;
    /**
     * Set by each startRecord. It keeps the new path if file creation fails and becomes null if
     * the recording loop throws.
     */
    public String mp3Path = "";

    public String getMp3FilePath() {
        return this.mp3Path;
    }

    public synchronized void startRecord(String tmpPath) {
        isRecording = true;

        File actualcacheDir = new File(FileUtil.VOICE_PATH);
        if (!actualcacheDir.exists()) {
            actualcacheDir.mkdirs();
        }
        mp3Path = MessageDBUtils.getCusttomSendVoiceCachePath(tmpPath);

        File file = new File(mp3Path);

        // Any earlier file at the same path is removed so createNewFile can succeed. If it still
        // returns false or throws, the method resets the flag and returns without recording.
        if (file.exists()) {
            file.delete();
        }

        boolean localInput = false;
        try {
            localInput = file.createNewFile();
        } catch (IOException E) {
            E.printStackTrace();
            localInput = false;
        }

        if (!localInput) {
            isRecording = false;
            return;
        }


        OutputStream output = null;
        BufferedOutputStream bufferedOutput = null;
        DataOutputStream dataOutput = null;
        try {
            output = new FileOutputStream(file);
            bufferedOutput = new BufferedOutputStream(output);
            dataOutput = new DataOutputStream(bufferedOutput);
            // 1280 bytes is the recorder's internal buffer size: 40 ms of audio at 16000 samples
            // per second and 2 bytes per sample.
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000,
                    AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, 1280);
            byte[] buffer = new byte[1280 * 4];

            // write_buffer collects reads until 1280 bytes are ready. Each read adds at most 1280
            // bytes and the inner loop drains it below 1280, so it never holds more than 2559
            // bytes.
            byte[] write_buffer = new byte[1280 * 6];
            byte[] tmp_buffer = new byte[1280 * 6];

            int write_index = 0;
            audioRecord.startRecording();
            while (isRecording) {
                int readsize = audioRecord.read(buffer, 0, 1280);
                if (readsize > 0) {
                    System.arraycopy(buffer, 0, write_buffer, write_index, readsize);
                    write_index = write_index + readsize;

                    // 每满1280字节，分两段640字节编码写入
                    while (write_index >= 1280) {
                        byte[] send = new byte[640];
                        byte[] temp = new byte[640];
                        System.arraycopy(write_buffer, 0, send, 0, 640);
                        System.arraycopy(write_buffer, 640, temp, 0, 640);

                        Pcm2Mp3Utils.getInstance().pcmBuffeerToMp3(send, 640, dataOutput);
                        Pcm2Mp3Utils.getInstance().pcmBuffeerToMp3(temp, 640, dataOutput);

                        // The unencoded remainder is moved to the front through tmp_buffer. E.g.
                        // reads of 1000 and 1000 bytes give 2000; one pass encodes 1280 and leaves
                        // 720 at index 0. A remainder under 1280 when the loop ends is never
                        // encoded.
                        write_index = write_index - 1280;
                        System.arraycopy(write_buffer, 1280, tmp_buffer, 0, write_index);
                        System.arraycopy(tmp_buffer, 0, write_buffer, 0, write_index);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "录音失败 "+e.toString());
            mp3Path = null;
        } finally {
            try {
                if (audioRecord != null) {
                    audioRecord.stop();
                    audioRecord.release();
                    audioRecord = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                audioRecord = null;
            }
            try {
                if (dataOutput != null) {
                    dataOutput.close();
                }
                if (bufferedOutput != null) {
                    bufferedOutput.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Only clears the flag. The recording loop sees it after its current read returns, and the
     * cleanup then runs on the recording thread.
     */
    public void stopRecord() {

        try {

            isRecording = false;


        } catch (Exception e) {

            e.printStackTrace();

        }

    }
}
