/*
 * Supplies banner pages: createView inflates the item layout and stores its ImageView in iv, and
 * onBind later loads that page's cover URL into the stored view with GlideUtils.
 */
package com.lanlanix.youtan.douyin.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.lanlanix.youtan.R
import com.lanlanix.youtan.common.utils.GlideUtils
import com.lanlanix.youtan.common.widget.MZbanner.holder.MZViewHolder
import com.lanlanix.youtan.douyin.entity.VideoEntity

class  BannerViewHolder :MZViewHolder<VideoEntity>{
    lateinit var iv: ImageView
    override fun createView(context: Context?): View {
        val view: View = LayoutInflater.from(context).inflate(R.layout.s_v_g_activity_item, null, false)
        iv = view.findViewById(R.id.iv)
        return view
    }

    /**
     * createView must have run first on this holder, since reading iv before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    override fun onBind(context: Context?, position: Int, data: VideoEntity) {

        val coverUrl = data.coverUrl
        GlideUtils.loadImageView(context,coverUrl,iv)
    }
}
