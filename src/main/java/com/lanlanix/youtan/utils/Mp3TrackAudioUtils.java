/*
 * Plays an audio file by decoding it to 16-bit mono PCM with the native JniUtils decoder and
 * streaming the samples into an AudioTrack from a background thread at urgent audio priority. play
 * stops any earlier playback, opens the decoder, builds a track at the decoder's sample rate,
 * starts the thread and then the track, and calls the callback's start. Playback ends through
 * stop, which clears the running flag, releases the track, closes the decoder and calls complete
 * when told the playback is over. One instance is shared, and the mThread field decides which
 * thread may end it.
 */
package com.lanlanix.youtan.utils;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import com.lanlanix.youtan.common.callback.TrackAudioCallback;
import com.mm.chat.audio.JniUtils;

public class Mp3TrackAudioUtils {

    private static Mp3TrackAudioUtils mp3TrackAudioUtils;
    private String TAG = Mp3TrackAudioUtils.class.getSimpleName();

    private JniUtils jniUtils = null;
    TrackAudioCallback trackAudioCallback = null;
    private boolean mThreadFlag;

    private AudioTrack mAudioTrack;
    private int samplerate;
    private int mAudioMinBufSize;
    private Thread mThread;


    /**
     * The class lock is taken only while the instance is still null, and the second check keeps
     * two threads that both saw null from each creating one.
     */
    public static Mp3TrackAudioUtils getInstance() {
        if (mp3TrackAudioUtils==null){
            synchronized (Mp3TrackAudioUtils.class){
                if (mp3TrackAudioUtils==null){
                    mp3TrackAudioUtils = new Mp3TrackAudioUtils();
                }
            }
        }
        return mp3TrackAudioUtils;
    }

    /**
     * True from a successful decoder open in play until stop runs, whether called by a caller, at
     * end of stream or after a write failure.
     */
    public boolean isPlaying(){
        return  mThreadFlag;
    }

    public synchronized void play(String file_name, TrackAudioCallback callback) {
        try{
            // Tears down any previous track and decoder first without calling complete on the old
            // callback; it also sets mAudioTrack to null, so when the decoder fails to open (-1)
            // the state check below is skipped and neither start nor complete is reported.
            stop(false);
            this.trackAudioCallback=callback;
            jniUtils=new JniUtils();
            int k=jniUtils.initAudioPlayer(file_name,0);

            if(k!=-1){
                mThreadFlag=true;
                // Has to follow the decoder's initAudioPlayer, since the track's sample rate is
                // read from the decoder.
                initAudioPlayer();
                final short[] audioBuffer=new short[1024*1024];
                // The thread works on these captured objects rather than the fields, so stop
                // clearing the fields does not change what a running loop holds.
                final AudioTrack track = mAudioTrack;
                final JniUtils decoder = jniUtils;
                mThread = new Thread(new Runnable() {
                    public void run() {
                        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
                        // A later play replaces mThread, so an older thread sees it is no longer
                        // current and exits even after the flag has been set true again.
                        while (mThreadFlag && mThread == Thread.currentThread()) {
                            if(track!=null){
                                if(track.getPlayState()!=AudioTrack.PLAYSTATE_PAUSED){
                                    int k=0;
                                    // getMinBufferSize gives a byte count, but the same number is
                                    // used here as a count of shorts, both for decoding and for
                                    // writing.
                                    k = decoder.getAudioBuf(audioBuffer, mAudioMinBufSize);

                                    try {
                                        track.write(audioBuffer, 0, mAudioMinBufSize);
                                    } catch (Exception e) {
                                        stopIfCurrent();
                                    }
                                    // A count of 0 or less from the decoder marks end of stream
                                    // and ends playback with complete; otherwise the 1 ms sleep
                                    // yields between chunks.
                                    if (k <= 0) {
                                        stopIfCurrent();
                                    } else {
                                        try {
                                            Thread.sleep(1);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }

                    }

                });

                mThread.start();
            }
            if(mAudioTrack!=null){
                // A freshly built track reports stopped, so the normal path starts it here and
                // fires start; any state other than stopped or paused is treated as failure and
                // ends with complete.
                if (mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_STOPPED){
                    mAudioTrack.play();
                    callback.start();
                }else if (mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED){
                    mAudioTrack.play();
                    callback.start();
                }else {
                    stop(true);
                }
            }

        } catch (Exception e){
            e.printStackTrace();
            Log.i(TAG,"exception  info2222 = "+e.toString());
            stop(true);
        }
    }
    /**
     * Only the thread that owns the current playback may stop it, so an older thread reaching its
     * end cannot end a newer file.
     */
    private synchronized void stopIfCurrent() {
        if (mThread == Thread.currentThread()) {
            stop(true);
        }
    }

    private void initAudioPlayer() {
        samplerate=jniUtils.getAudioSamplerate();
        Log.i(TAG,"samplerate  = "+samplerate);

        mAudioMinBufSize = AudioTrack.getMinBufferSize(samplerate,
                AudioFormat.CHANNEL_OUT_MONO /*单声道*/,
                AudioFormat.ENCODING_PCM_16BIT /*16位*/);
        // 设置播放的数据流类型：AudioManager.STREAM_MUSIC（音乐回放即媒体音量）
        // 采样率大小，采用每秒 samplerate Hz
        // 音频模式：STREAM：在这种模式下，通过write一次次把音频数据写到AudioTrack中
        mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, samplerate,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, mAudioMinBufSize,
                AudioTrack.MODE_STREAM);

    }

    /**
     * Stops and releases the track only, leaving the decoder open and the callback unnotified;
     * stop falls back on it when its own teardown throws.
     */
    void closeAudio() {
        try{
            if (mAudioTrack != null) {
                if (mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED)// 初始化成功
                    mAudioTrack.stop();// 停止播放
                if (mAudioTrack != null) {
                    // 将占用的资源释放
                    mAudioTrack.release();
                    mAudioTrack = null;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * isOver selects whether complete is sent: true when playback ended by itself or failed, false
     * when a new play replaces the old one.
     */
    public void stop(boolean isOver) {
        try {
            Log.i(TAG,"stop");
            mThreadFlag=false;
            if (mAudioTrack != null) {
                // The track is stopped only when it initialized, but it is released in either
                // case.
                if (mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED)// 初始化成功
                    mAudioTrack.stop();// 停止播放
                if (mAudioTrack != null) {
                    // 将占用的资源释放
                    mAudioTrack.release();
                    mAudioTrack = null;
                }
            }
            if(jniUtils!=null)
                jniUtils.closeAduioFile();
           if(trackAudioCallback!=null&&isOver){
               trackAudioCallback.complete();
           }
       }catch (Exception e){
            e.printStackTrace();
            closeAudio();
            Log.i(TAG,"exception  info = "+e.toString());
        }

    }
}
