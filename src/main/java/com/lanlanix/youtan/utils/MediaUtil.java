/*
 * Plays voice clips from an open file stream through one static MediaPlayer, and uses the system
 * AudioManager to route audio between loudspeaker, earpiece and wired headset. getInstance returns
 * the singleton and recreates the player and the manager when they are null. stop releases the
 * player and sets it to null, so getInstance (or getDuration) has to run again before the next
 * play. The completion and error callbacks both end in stop. setSpeakerMode applies routing taken
 * from stored settings rather than fixed values.
 */
package com.lanlanix.youtan.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.call.ILiveSDKManager;

import java.io.FileInputStream;
import java.io.IOException;

public class MediaUtil {

    private static final String TAG = "MediaUtil";
    /**
     * Shared by every caller; getDuration swaps in a new player and stop nulls this one, so a
     * reference taken from getPlayer goes stale after those calls.
     */
    private static MediaPlayer player;

    /**
     * Fetched lazily from the application context. isWiredHeadsetOn uses it without a null check,
     * so getInstance or play must run first.
     */
    private static AudioManager mgr;
    private static MediaUtil instance = new MediaUtil();
    /**
     * The last stream passed to play, handed back by getFilepath; nothing here closes it, so the
     * caller keeps ownership.
     */
    FileInputStream inputStream;

    private MediaUtil() {
        player = new MediaPlayer();
    }

    /**
     * Recreates the player if stop released it, so call this before each play once playback has
     * ended.
     */
    public static MediaUtil getInstance() {
        if (player == null) {
            player = new MediaPlayer();
        }
        if (null == instance)
            instance = new MediaUtil();

        if (mgr == null){
            //AudioManager对象负责管理系统的音频。
            mgr = (AudioManager) MiChatApplication.getContext().
                    getSystemService(Context.AUDIO_SERVICE);
        }
        return instance;
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    //设置播放完成监听器，播放完毕时通知监听者并停止播放
    public void setEventListener(final EventListener eventListener) {
        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    eventListener.onStop();
                    Log.d(TAG, "onCompletion");
                    //停止
                    stop();
                }
            });
        }
        this.eventListener = eventListener;
    }

    //获取当前播放的音频输入流
    public FileInputStream getFilepath() {
        return inputStream;
    }

    private EventListener eventListener;

    public interface EventListener {
        public void onStop();
    }

    public static interface PlayCallback {
        public void onStop();
        public void onPrepared();
        public void onComplete();
    }

    /**
     * 播放语音，利用已打开文件的FileDescriptor作为播放源
     *
     * @param inputStream
     */
    public void play(FileInputStream inputStream) {
        try {
            if (mgr == null){
                //AudioManager对象负责管理系统的音频。
                mgr = (AudioManager) MiChatApplication.getContext().
                        getSystemService(Context.AUDIO_SERVICE);
            }
            //保存音频输入流
            this.inputStream = inputStream;
            // Each play notifies the listener once before loading the new clip, even when nothing
            // was playing.
            if (null != eventListener) {
                eventListener.onStop();
            }
            //处理与应用程序的音频工作可能会选择适当的使用的 Android 的音频流类型。
            // 你应该使用调用播放音频 AudioTrack 或 MediaPlayer 对象的 setAudioStreamType (int) 方法。
            // 音频流类型的声明列表并定义在 AudioManager
            player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            // Both branches set the same communication mode; only the speakerphone differs, off
            // with a wired headset and on without one. MODE_IN_COMMUNICATION only exists from API
            // level 11, hence the MODE_IN_CALL fallback.
            if (isWiredHeadsetOn()) {
                if (android.os.Build.VERSION.SDK_INT >= 11) {
                    //当前音频模式列表定义在 AudioManager
                    mgr.setMode(AudioManager.MODE_IN_COMMUNICATION);
                } else {
                    mgr.setMode(AudioManager.MODE_IN_CALL);
                }
                mgr.setSpeakerphoneOn(false);// 关闭扬声器
            } else {
                if (android.os.Build.VERSION.SDK_INT >= 11) {
                    mgr.setMode(AudioManager.MODE_IN_COMMUNICATION);
                } else {
                    mgr.setMode(AudioManager.MODE_IN_CALL);
                }
                // 打开扬声器播放
                mgr.setSpeakerphoneOn(true);//打开扬声器
            }
            //调用此方法将MediaPlayer对象重置为未初始化的状态。
            player.reset();
            //设置指定的 FileDescriptor 作为播放源。
            player.setDataSource(inputStream.getFD());
            //对于流播放以及本地文件，你必须调用这个方法,才能使MediaPlayer到达准备播放状态。
            player.prepare();
            //关闭循环播放
            player.setLooping(false);
            // onPrepared seeks to 0 and starts, and the completed seek calls start again; calling
            // start on a player that is already playing keeps it playing. Because seek() also
            // triggers onSeekComplete, calling it restarts the clip from the beginning.
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer arg0) {
                    player.seekTo(0);
                    //从头开始播放
                    player.start();
                    Log.i("MediaUtil", "onPrepared");
                }
            });
            //播放出错时停止播放，返回true表示错误已处理
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    // Returning true marks the error as handled, so MediaPlayer does not also fire
                    // the completion listener.
                    Log.i("MediaUtil", "onError---int i--" + i + "-----i1---" + i1);
                    stop();
                    return true;
                }
            });
            //定位完成后开始播放
            player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {

                @Override
                public void onSeekComplete(MediaPlayer mediaPlayer) {
                    Log.i("MediaUtil", "onSeekComplete");
                    player.start();
                }
            });
        } catch (IOException e) {
            // Only an IOException from setDataSource or prepare lands here; the player is released
            // and has to be recreated through getInstance.
            Log.e(TAG, "play error:" + e);
            stop();
        }
    }

    public boolean isPlaying() {
        try {
            if (player != null && player.isPlaying()) {
                Log.i("MediaUtil", "isPlaying");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //定位到音频开头
    public void seek(){
        try{
            if(player!=null){
                player.seekTo(0);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    //停止播放并释放播放器
    public void stop() {
        try {
            if (null != player) {
                // 使mediaPlayer进入停止状态
                player.stop();
                // 对于状态未知的mediaplayer, 调用这个方法来重置引擎将其变为空闲态
                player.reset();
                // 释放内部mediaplayer使用到的内部资源，像解码器等
                player.release();
                player = null;
                Log.i("MediaUtil", "stop");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the shared player and replaces it with one created for this url.
     * MediaPlayer.create returns null on failure, and getDuration then throws.
     */
    public long getDuration(String url) {
        stop();
        //外部读取初始化MediaPlayer
        player = MediaPlayer.create(MiChatApplication.getContext(), Uri.parse(url));
        //获取资源的时间长度
        return player.getDuration();
    }

    //扬声器播放
    public void changeToSpeaker() {
        // If the manager has not been fetched yet, this call only fetches it and leaves the
        // speakerphone unchanged; the next call does the switch. The log records how long the call
        // took.
        try {
            long time1 = System.currentTimeMillis();
            if (mgr == null){
                mgr = (AudioManager) MiChatApplication.getContext().
                        getSystemService(Context.AUDIO_SERVICE);
            } else {
                //设置打开扬声器
                //如果这个设置为真，声音会从扬声器输出
                mgr.setSpeakerphoneOn(true);
            }
            Log.i("MediaUtil", "changeToSpeaker time =  " + (System.currentTimeMillis() - time1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //恢复耳机播放
    public void changeToHeadset() {
        try {
            // Same first-call behaviour as changeToSpeaker; unlike changeToReceiver, it leaves the
            // audio mode as it is.
            if (mgr == null){
                mgr = (AudioManager) MiChatApplication.getContext().
                        getSystemService(Context.AUDIO_SERVICE);
            } else {
                //设置关闭扬声器（打开耳机）
                //如果这个设置为假，声音会从耳机输出
                mgr.setSpeakerphoneOn(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //恢复听筒播放
    public void changeToReceiver() {
        try {
            long time1 = System.currentTimeMillis();
            // The first call only fetches the manager; later calls set the communication mode as
            // play does and turn the speakerphone off.
            if (mgr == null){
                mgr = (AudioManager) MiChatApplication.getContext().
                        getSystemService(Context.AUDIO_SERVICE);
            } else {
                if (android.os.Build.VERSION.SDK_INT >= 11) {
                    //根据sdk版本设置音频模式
                    mgr.setMode(AudioManager.MODE_IN_COMMUNICATION);
                } else {
                    mgr.setMode(AudioManager.MODE_IN_CALL);
                }
                //设置关闭扬声器（打开听筒）
                //如果这个设置为假，声音会从听筒输出
                mgr.setSpeakerphoneOn(false);
            }
            Log.i("MediaUtil", "changeToReceiver time =  " + (System.currentTimeMillis() - time1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //判断是否连接了耳机
    public boolean isWiredHeadsetOn() {
        return mgr.isWiredHeadsetOn();
    }

    /**
     * 扬声器模式和非扬声器模式下分别设置AudioManager的几种模式
     *
     * @param mgr2
     * @param speakerOn
     * @param isVideo
     */
    public void setSpeakerMode(AudioManager mgr2, boolean speakerOn, boolean isVideo) {
        // Mode and route come from stored settings read through SPUtil, and are applied to the
        // passed mgr2 rather than the shared manager. For video, speakerOn selects the SPEAKAUDIO
        // pair and the other case the INSIDEAUDIO pair; for voice, both cases read the INSIDEAUDIO
        // pair.
        int mode = 0;
        int route = 0;

        if (isVideo) {//视频
            mode = SPUtil.readSystemSettingSP(SPUtil.SPEAKAUDIOMODECONFTYPE);
            route = SPUtil.readSystemSettingSP(SPUtil.SPEAKAUDIOROUTE);
            int mode_i = SPUtil.readSystemSettingSP(SPUtil.INSIDEAUDIOMODECONFTYPE);
            int route_i = SPUtil.readSystemSettingSP(SPUtil.INSIDEAUDIOROUTE);
            if (speakerOn) {
                if (mgr2.getMode() != mode) {//与所选模式不一致时，再次设置
                    mgr2.setMode(mode);
                }
                // A stored route of 0 toggles the speakerphone on mgr2 directly. Any other value
                // hands routing to ILiveSDKManager.setForceUseWrapper, passing 1 for speaker and 0
                // otherwise. setMode runs only when the current mode differs.
                if (route == 0) {
                    mgr2.setSpeakerphoneOn(true);
                } else {
                    ILiveSDKManager.setForceUseWrapper(0,1);
                }

            } else {
                if (mgr2.getMode() != mode_i) {
                    mgr2.setMode(mode_i);
                }
                if (route_i == 0) {
                    mgr2.setSpeakerphoneOn(false);
                } else {
                    ILiveSDKManager.setForceUseWrapper(0,0);
                }
            }
        } else {//语音
            // Example: voice with speakerOn true takes its mode from INSIDEAUDIOMODECONFTYPE, and
            // if the stored INSIDEAUDIOROUTE is 0, the speakerphone is turned on.
            mode = SPUtil.readSystemSettingSP(SPUtil.INSIDEAUDIOMODECONFTYPE);
            route = SPUtil.readSystemSettingSP(SPUtil.INSIDEAUDIOROUTE);
            int mode_i = SPUtil.readSystemSettingSP(SPUtil.INSIDEAUDIOMODECONFTYPE);
            int route_i = SPUtil.readSystemSettingSP(SPUtil.INSIDEAUDIOROUTE);

            if (speakerOn) {
                if (mgr2.getMode() != mode) {
                    mgr2.setMode(mode);
                }
                if (route == 0) {
                    mgr2.setSpeakerphoneOn(true);
                } else {
                    ILiveSDKManager.setForceUseWrapper(0,1);
                }
            } else {
                if (mgr2.getMode() != mode_i) {
                    mgr2.setMode(mode_i);
                }
                if (route_i == 0) {
                    mgr2.setSpeakerphoneOn(false);
                } else {
                    ILiveSDKManager.setForceUseWrapper(0,0);
                }
            }
        }
    }
}
