package com.lanlanix.youtan.douyin.adapter

import android.media.MediaPlayer

    /**
     * 视频尺寸变化时重新调整宽高
     */
    internal class SVFragmentAdapterConvertVideoSizeListener(private val parent: SVFragmentAdapterConvertClosure2) : MediaPlayer.OnVideoSizeChangedListener {
        /**
         * The reported width and height are ignored, and resetWH reads the size from the player.
         */
        override fun onVideoSizeChanged(player: MediaPlayer, width: Int, height: Int) {
            parent.adapter.resetWH(parent.videoView, player)
        }

    }
