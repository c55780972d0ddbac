/*
 * Plays an audio URL through one MediaPlayer held in a static field and reports start, stop and
 * failure to a single OnPlayerListener. getInstance lazily builds the one instance.
 * setPlayerListener should be called before openPlayer or stopPlayer, since both call the listener
 * without a null check. stopPlayer releases the player and clears the field, so the next
 * openPlayer creates a fresh one.
 */
package com.lanlanix.youtan.common.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class MediaPlayerUtile {
    private static MediaPlayerUtile mInstance;
    private static MediaPlayer mediaPlayer;

    public static MediaPlayerUtile getInstance() {
        if (mInstance == null) {
            synchronized (MediaPlayerUtile.class) {
                if (mInstance == null) {
                    mInstance = new MediaPlayerUtile();
                }
            }
        }
        return mInstance;
    }

    /**
     * Static like the player; returns 0 once stopPlayer has cleared it.
     */
    public static int getCurrentPosition() {
        if (null != mediaPlayer) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public void openPlayer(String url,
                           MediaPlayer.OnCompletionListener completionListener,
                           MediaPlayer.OnErrorListener errorListener) {
        if (null == mediaPlayer) {
            mediaPlayer = new MediaPlayer();
        }

        // If the player is already playing, only the listener is told stopPlayer, and no new
        // source is set.
        if (null == mediaPlayer || mediaPlayer.isPlaying()) {
            playerListener.stopPlayer();
            return;
        }

        try {
            // startPlayer fires before prepare, so a bad URL yields startPlayer and then
            // onException.
            playerListener.startPlayer();

            mediaPlayer.setDataSource(url);
            mediaPlayer.setVolume(0.7f, 0.7f);
            // prepare is synchronous and blocks the calling thread until the source is ready.
            mediaPlayer.prepare();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.start();
        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            playerListener.onException();
            // stopPlayer releases the player and also calls the listener's stopPlayer.
            stopPlayer();
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopPlayer() {
        if (null != mediaPlayer) {
            try {
                // stop comes first; an idle or failed player has nothing to stop, so that case is
                // passed over before reset.
                try {
                    mediaPlayer.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                mediaPlayer.reset();
                mediaPlayer.release();
                playerListener.stopPlayer();
            } catch (IllegalArgumentException e) {
                playerListener.onException();
                e.printStackTrace();
            } finally {
                // Cleared even if release throws, so a released player is not reused.
                mediaPlayer = null;
            }
        } else {
            playerListener.stopPlayer();
        }
    }

    private OnPlayerListener playerListener;

    public void setPlayerListener(OnPlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    public interface OnPlayerListener {
        void startPlayer();

        void stopPlayer();

        void onException();
    }
}
