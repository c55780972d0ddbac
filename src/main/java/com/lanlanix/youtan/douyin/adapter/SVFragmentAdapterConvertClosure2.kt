package com.lanlanix.youtan.douyin.adapter

import android.media.MediaPlayer
import android.widget.VideoView

    /**
     * 视频播放准备就绪的回调
     */
    internal class SVFragmentAdapterConvertClosure2(val adapter: SVFragmentAdapter, val videoView: VideoView) : MediaPlayer.OnPreparedListener {
        override fun onPrepared(player: MediaPlayer?) {
            if (player == null) {
                return
            }
            // Size changes are only listened for once the player is prepared, and a null player is
            // skipped.
            player.setOnVideoSizeChangedListener(SVFragmentAdapterConvertVideoSizeListener(this))

        }

    }
