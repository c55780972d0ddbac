/*
 * Converts 16 kHz mono 16-bit PCM to MP3, passing each 640-byte chunk through noise suppression,
 * then automatic gain control, then the LAME encoder. getInstance sets up the encoder and both
 * processors once as statics. pcmToMp3 walks a whole file chunk by chunk into an output file,
 * while pcmBuffeerToMp3 handles one chunk supplied by the caller and writes into the caller's
 * stream.
 */
package com.lanlanix.youtan.utils;

import android.util.Log;

import com.czt.mp3recorder.util.LameUtil;
import com.szshanai.ap.agc;
import com.szshanai.ap.ns;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Pcm2Mp3Utils {
    public static Pcm2Mp3Utils mp3Utils;
    String TAG = Pcm2Mp3Utils.class.getSimpleName();

    private static int samplerate = 16000;
    private static int foramtEncode = 16;

    private static ns pcm_ns;
    private static agc pcm_agc;
    public static int agc_record_id = -1;

    /**
     * Only the first call initializes LAME and the two processors; both conversion methods use
     * these statics, so getInstance must run before either. samplerate/50 is 320, the sample count
     * in one 640-byte chunk.
     */
    public static Pcm2Mp3Utils getInstance() {
        if (mp3Utils == null) {
            LameUtil.init(samplerate, 1, samplerate, foramtEncode, 7);
            mp3Utils = new Pcm2Mp3Utils();

            pcm_ns = new ns();
            pcm_ns.Init(samplerate, samplerate / 50, 2);

            pcm_agc = new agc();
            agc_record_id = pcm_agc.Init(samplerate, samplerate / 50, 0, 255, 1);
            pcm_agc.SetConfig(agc_record_id, 3, 9, 1);
        }
        return mp3Utils;
    }

    public synchronized boolean pcmToMp3(String src, String desc) {
        long startTime = System.currentTimeMillis();

        try {
            File pcm = new File(src);
            FileOutputStream out = new FileOutputStream(desc);
            long sourceLen = pcm.length() / 2;

            byte[] input = new byte[samplerate / 25 + 1];
            byte[] output = new byte[20000];

            FileInputStream fis = new FileInputStream(pcm);
            BufferedInputStream bis = new BufferedInputStream(fis);
            DataInputStream dis = new DataInputStream(bis);

            // samplerate/25 is 640 bytes, 320 16-bit samples or 20 ms of 16 kHz mono, the chunk
            // handed to the processors on each pass.
            int ns_packet_len = samplerate / 25;
            byte[] outbuf = new byte[ns_packet_len];


            while (dis.available() > 0) {
                int bufferRead = 0;
                // The last read can be shorter: a 1000-byte file reads 640 then 360, and only
                // bufferRead/2 samples (320, then 180) reach the encoder, though the processors
                // still run over the whole buffer, including older bytes past the end.
                bufferRead = dis.read(input, 0, ns_packet_len);
                // 降噪后自动增益，结果写回 input
                pcm_ns.Process(input, outbuf);
                pcm_agc.ProcessStep3(agc_record_id, outbuf, input, 1);

                short[] buffer = BytesTransUtil.getInstance().Bytes2Shorts(input);
                int bytesEncoded = LameUtil.encode(buffer, buffer, bufferRead / 2, output);
                // A result of 0 or less means no MP3 bytes came out for this pass, so nothing is
                // written.
                if (bytesEncoded <= 0) {
                    continue;
                }
                try {
                    out.write(output, 0, bytesEncoded);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            out.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Failures return false, so callers can tell from the result whether the
            // conversion worked.
            return false;
        } finally {
            Log.i(TAG, "dispose time = " + (System.currentTimeMillis() - startTime));
        }
    }

    byte[] mp3Buffer = new byte[40000];
    int one_read_len = samplerate / 25;
    byte[] outbuf = new byte[one_read_len];

    /**
     * Runs the same pipeline on one chunk from the caller; pcmBuffer is overwritten with the
     * gain-controlled samples, and outbuf and mp3Buffer are instance buffers reused on every call.
     * recordLen is in bytes, so recordLen/2 samples go to the encoder, and a failed write is
     * logged, not rethrown.
     */
    public void pcmBuffeerToMp3(byte[] pcmBuffer, int recordLen, DataOutputStream dos) {

        try {
            long startTime = System.currentTimeMillis();

            pcm_ns.Process(pcmBuffer, outbuf);
            long startTime1 = System.currentTimeMillis();
            pcm_agc.ProcessStep3(agc_record_id, outbuf, pcmBuffer, 1);
            short[] buffer = BytesTransUtil.getInstance().Bytes2Shorts(pcmBuffer);

            long startTime2 = System.currentTimeMillis();

            int bytesEncoded = LameUtil.encode(buffer, buffer, recordLen / 2, mp3Buffer);
            if (bytesEncoded > 0) {
                try {
                    dos.write(mp3Buffer, 0, bytesEncoded);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
