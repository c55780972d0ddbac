/*
 * Plays raw audio resources through one shared instance. StartPlay loops a sound on the player
 * held in mPlayer until StopPlay releases it. StartOnePlay plays a sound once on a separate player
 * that releases itself when playback completes.
 */
package com.lanlanix.youtan.newcall;

import android.content.Context;
import android.media.MediaPlayer;

public class MediaUtils {
    private static MediaUtils instance = new MediaUtils();
    public static MediaUtils getInstance() {
        return instance;
    }
    private MediaPlayer mPlayer;

    public void StartPlay(Context context, int resid) {
        mPlayer = MediaPlayer.create(context, resid);
        mPlayer.setLooping(true);
        mPlayer.start();
    }

    public void StopPlay() {
        if (mPlayer != null) {
            mPlayer.release();
        }
    }

    /**
     * This player is kept only in a local variable, so StopPlay has no handle on it; it ends only
     * when it completes.
     */
    public void StartOnePlay(Context context, int resid) {
        final MediaPlayer mPlayers = MediaPlayer.create(context, resid);
        mPlayers.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (mPlayers != null) {
                    mPlayers.release();
                }
            }
        });
        mPlayers.start();
    }
}
