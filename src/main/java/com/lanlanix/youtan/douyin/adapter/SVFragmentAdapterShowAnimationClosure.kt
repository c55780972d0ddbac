package com.lanlanix.youtan.douyin.adapter

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

    class SVFragmentAdapterShowAnimationClosure(private val svgaImageView: SVGAImageView) : SVGAParser.ParseCompletion {
        /**
         * Playback starts right after the drawable is set. A parse failure leaves the view
         * unchanged.
         */
        override fun onComplete(videoItem: SVGAVideoEntity) {
            val drawable = SVGADrawable(videoItem)
            svgaImageView.setImageDrawable(drawable)
            //开始播放动画
            svgaImageView.startAnimation()
        }

        override fun onError() {
        }

    }
