/*
 * Plays short sounds from raw resources through one shared MediaPlayer and controls volume and
 * output routing. play reuses or creates the player, loops the two ringing tones and lets other
 * sounds stop and release the player when they finish, while stop releases it and clears the
 * field. The volume helpers choose a stream from the current AudioManager mode, or always use
 * music. The routing helpers act only while a player exists and share one cached AudioManager.
 */
package com.lanlanix.youtan.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.mm.framework.klog.KLog;

public class PlayMedia {

    static String TAG = "PlayMedia";
    private static MediaPlayer mediaPlayer;

    /**
     * Raw resource ids; play compares the one it gets against the first two to decide whether to
     * loop.
     */
    public static int CALL_WAIT = R.raw.call_wait; // 主叫响铃
    public static int CALLED_WAIT = R.raw.called_wait;// 被叫响铃
    public static int NEW_MESSAGE = R.raw.new_message; // 收到新消息
    public static int SEND_MESSAGE = R.raw.send_message; // 发送消息

    public static String CALLER_FILE_NAME = "raw/called_wait.mp3"; // 被叫响铃
    public static String CALL_FILE_NAME = "raw/call_wait.mp3"; // 主叫响铃
    public static String RECEIVE_MSG_FILE_NAME = "raw/new_message.mp3"; // 收到新消息
    public static String SEND_MSG_FILE_NAME = "raw/send_message.mp3"; // 送出新消息

    /**
     * 播放静态声音
     *
     * @param resId 数据ID
     */
    public static synchronized void play(int resId) {
        try {
            if (mediaPlayer == null) {
                // A player left from an earlier sound is reset before reuse, so setDataSource
                // starts from the idle state.
                mediaPlayer = new MediaPlayer();
            } else {
                mediaPlayer.reset();
            }

            // The descriptor points into the packaged resources at an offset, so setDataSource is
            // given the start offset and length along with it.
            AssetFileDescriptor file = MiChatApplication.getContext().getResources()
                    .openRawResourceFd(resId);

            // Set before prepare; every sound plays on the ring stream, so the ringer volume
            // governs it.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(),
                    file.getLength());
            mediaPlayer.prepare();
            // Both ringing tones loop until stop is called; other sounds play once and run stop()
            // on completion, which releases the player, so the next play builds a new one.
            if(resId==CALL_WAIT||resId==CALLED_WAIT) {
                mediaPlayer.setLooping(true);
                WriteLogFileUtil.writeFileToSD(TAG,"--"+resId);
            }else{
                mediaPlayer.setLooping(false);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        Log.d(TAG, "\u64ad\u653e\u5b8c\u6bd5");
                        WriteLogFileUtil.writeFileToSD(TAG,"--setOnCompletionListener");
                        stop();
                    }
                });
            }



            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.d(TAG, "\u64ad\u653e\u9519\u8bef");
                    mediaPlayer.reset();
                    stop();
                    WriteLogFileUtil.writeFileToSD(TAG,"setOnErrorListener");
                    return true;
                }
            });
            // prepare above is synchronous, so the player is ready to seek and start here.
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 播放器存在即返回 true，不区分是否正在播放
    public static boolean isPlaying() {
        if (mediaPlayer == null) {
            Log.i(TAG, "isPlaying = false");
            return false;
        }
        if (mediaPlayer.isPlaying()) {
            Log.i(TAG, "isPlaying = true");
            return true;
        } else {
            return true;
        }
    }

    /**
     * 停止播放并释放
     */
    public static void stop() {
        try{
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                // A released player cannot be reused, so the field is cleared and the next play
                // creates a fresh one.
                mediaPlayer = null;

                Log.i(TAG, "stop");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public static void setCallUpVolume(AudioManager mgr) {
        int currtype = getCurrVoiceType(mgr);
        KLog.e("playmedia","setCallUpVolume----curtype----" + currtype + "----currvolume----" + (mgr.getStreamVolume(currtype)) + "----maxvolume----" + (mgr.getStreamMaxVolume(currtype)));
        // Raises one step only while below the maximum: at volume 7 of 7 nothing happens, at 6 of
        // 7 it goes to 7.
        if ((mgr.getStreamVolume(currtype) + 1) <= (mgr.getStreamMaxVolume(currtype)))
            mgr.adjustStreamVolume(currtype, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
    }

    public static void setCallDownVolume(AudioManager mgr) {
        int currtype = getCurrVoiceType(mgr);
        KLog.e("playmedia","setCallDownVolume----curtype----" + currtype + "----currvolume----" + (mgr.getStreamVolume(currtype)));
        // This check passes whenever the reported volume is 0 or more.
        if ((mgr.getStreamVolume(currtype)) >= 0)
            mgr.adjustStreamVolume(currtype, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }

    /**
     * Maps the audio mode to the stream the volume keys should change: both call modes to the
     * voice call stream, ringtone mode to ring, and normal or any other mode to music. In
     * MODE_IN_COMMUNICATION, for example, the voice call stream is adjusted.
     */
    public static int getCurrVoiceType(AudioManager mgr) {
        int currmode = mgr.getMode();
        int currtype;
        switch (currmode) {
            case AudioManager.MODE_NORMAL:
                currtype = android.media.AudioManager.STREAM_MUSIC;
                break;
            case AudioManager.MODE_RINGTONE:
                currtype = android.media.AudioManager.STREAM_RING;
                break;
            case AudioManager.MODE_IN_CALL:
                currtype = android.media.AudioManager.STREAM_VOICE_CALL;
                break;
            case AudioManager.MODE_IN_COMMUNICATION:
                currtype = android.media.AudioManager.STREAM_VOICE_CALL;
                break;

            default:
                currtype = android.media.AudioManager.STREAM_MUSIC;
                break;
        }
        return currtype;
    }

    /**
     * Unlike the call variants, these always adjust the music stream, whatever the mode, and with
     * no limit check.
     */
    public static void setUpVolume(AudioManager mgr) {
        mgr.adjustStreamVolume(android.media.AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
    }

    public static void setDownVolume(AudioManager mgr) {
        mgr.adjustStreamVolume(android.media.AudioManager.STREAM_MUSIC,
                AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }


    /**
     * Fetched from the application context on first use and shared by the three routing methods.
     */
    private static AudioManager mgr;
    // 切换到扬声器
    public static void changeToSpeaker() {
        // isPlaying is true whenever a player object exists, so routing changes even while a sound
        // is prepared but not playing; with no player this does nothing.
        if (!isPlaying())
            return;
        if (mgr == null)
            mgr = (AudioManager) MiChatApplication.getContext().getSystemService(
                    Context.AUDIO_SERVICE);
        if (mgr != null) {
            // Normal mode is set first, then the speakerphone is switched on.
            mgr.setMode(AudioManager.MODE_NORMAL);
            mgr.setSpeakerphoneOn(true);
        }
    }

    // 切换到耳机模式
    public static void changeToHeadset() {
        if (!isPlaying())
            return;
        if (mgr == null)
            mgr = (AudioManager) MiChatApplication.getContext().getSystemService(
                    Context.AUDIO_SERVICE);
        if (mgr != null) {
            // Only the speakerphone is turned off here; the audio mode is left as it was.
            mgr.setSpeakerphoneOn(false);
        }
    }

    // 切换到听筒模式
    public static void changeToReceiver() {
        if (!isPlaying())
            return;
        if (mgr == null)
            mgr = (AudioManager) MiChatApplication.getContext().getSystemService(
                    Context.AUDIO_SERVICE);
        if (mgr != null) {
            mgr.setSpeakerphoneOn(false);
                // MODE_IN_COMMUNICATION exists from API level 11; older releases fall back to
                // MODE_IN_CALL.
                if (Build.VERSION.SDK_INT >= 11){
                    mgr.setMode(AudioManager.MODE_IN_COMMUNICATION);
                }
                else{
                    mgr.setMode(AudioManager.MODE_IN_CALL);
                }

        }
    }
}
