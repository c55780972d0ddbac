package com.lanlanix.youtan.douyin.adapter

import android.media.MediaPlayer

    /**
     * 播放错误监听
     */
    internal object SVFragmentAdapterConvertClosure3 : MediaPlayer.OnErrorListener {
        /**
         * Returning true marks the error as handled, which stops VideoView's default error dialog
         * and its completion callback.
         */
        override fun onError(player: MediaPlayer?, what: Int, extra: Int): Boolean {
            return true
        }

    }
