/*
 * Plays raw 16 kHz mono 16-bit PCM files through AudioTrack in two ways. playPcm loads a whole
 * file into memory and writes it in one call on the caller's thread, using a track kept in a field
 * that stop() stops and releases. test instead streams a file in chunks from a new thread, with
 * its own local track and a byte offset held on the shared instance.
 */
package com.lanlanix.youtan.utils;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

public class Mp3PlayTraceAudioUtils {

    /**
     * Created lazily by getInstance without locking; every caller gets this one instance, so
     * audioTrack and offset are shared between calls.
     */
    public static Mp3PlayTraceAudioUtils mp3PlayTraceAudioUtils;
    String TAG = Mp3PlayTraceAudioUtils.class.getSimpleName();
    AudioTrack audioTrack = null;
    int sampleRateInHz = 16000;
    int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO; //单声道
    int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    FileInputStream fileInputStream;

    public static Mp3PlayTraceAudioUtils getInstance(){
        if (mp3PlayTraceAudioUtils==null){
            mp3PlayTraceAudioUtils = new Mp3PlayTraceAudioUtils();
        }
        return mp3PlayTraceAudioUtils;
    }

    /**
     * 停止播放
     */
    public void stop() {
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
        }
    }

    public void playPcm(File pcm) {
        if (pcm == null)
            return;
        //读取pcm文件
        int sourceLen = (int) (pcm.length() / 2);
        // Each 16-bit sample takes two bytes, so sourceLen is half the file length; a 32000-byte
        // file gives 16000 samples, one second at 16000 Hz mono.
        short[] source = new short[sourceLen];
        try {
            FileInputStream fis = new FileInputStream(pcm);
            BufferedInputStream bis = new BufferedInputStream(fis);
            DataInputStream dis = new DataInputStream(bis);
            //填充source数组
            int p = 0;
            // DataInputStream.readShort reads big-endian, so each sample is taken high byte first
            // from the file.
            while (dis.available() > 0) {
                source[p] = dis.readShort();
                p++;
            }
            dis.close();
            //构造AudioTrack
            if (audioTrack == null)
                audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRateInHz,
                        channelConfig, audioFormat, sourceLen*2, AudioTrack.MODE_STREAM);
            // The track is built only when the field is null, with a buffer the size of the whole
            // file in bytes (sourceLen*2), and then kept; later calls reuse it and its first
            // buffer size until stop() releases it.
            audioTrack.play();
            audioTrack.write(source, 0, sourceLen);
            audioTrack.stop();
        } catch (Throwable t) {
            Log.e(TAG, "\u64ad\u653e\u5931\u8d25");
        }
    }

    int offset=0;
    private int audioBufSize;

    public void test(String path){
        audioBufSize = AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        // This local track hides the field, so stop() cannot end this playback; only running out
        // of file data stops and releases it.
        final AudioTrack  audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRateInHz, channelConfig, audioFormat, audioBufSize*2, AudioTrack.MODE_STREAM);
        // The marker counts frames, and a 16-bit mono frame is two bytes, so it fires after
        // audioBufSize*2 bytes have played, the same size as one chunk read below.
        audioTrack.setNotificationMarkerPosition(audioBufSize);
        audioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
            @Override
            public void onMarkerReached(AudioTrack track) {
                Log.i(TAG, "onMarkerReached");
            }

            @Override
            public void onPeriodicNotification(AudioTrack track) {
                Log.i(TAG, "onPeriodicNotification");
            }
        });
        final byte[] data = new byte[audioBufSize*2];
        final File file = new File(path);
        audioTrack.play();
        new Thread(new Runnable() {
            @Override
            public void run() {
                //循环播放
                while (true){
                    try {
                        // The file is reopened on every pass and skipped forward by offset, so
                        // each read continues where the last chunk ended; offset lives on the
                        // instance and keeps its value after the loop ends.
                        fileInputStream = new FileInputStream(file);
                        fileInputStream.skip(offset);
                        int len = fileInputStream.read(data,0,audioBufSize*2);
                        fileInputStream.close();
                        // A read of 0 or -1 means no bytes remain past offset, and that is the
                        // only exit from the loop.
                        if (len <= 0) {
                            break;
                        }
                        offset+=len;
                        audioTrack.write(data,0,len);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                audioTrack.stop();
                audioTrack.release();
            }
        }).start();
    }

    public void play(String file_name) {
    }
}
