package com.lanlanix.youtan.douyin.adapter

import android.view.View
import android.widget.ImageView
import android.widget.VideoView
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlanix.youtan.douyin.entity.SVList
import com.lanlanix.youtan.douyin.view.BarrageView
import com.lanlanix.youtan.new_login.UserLoginHelper
import com.lanlanix.youtan.utils.UmengMobClickAgent
import com.opensource.svgaplayer.SVGAImageView

    /**
     * svgaImg is kept so follow can play its animation alongside the clicked icon.
     */
    internal class SVFragmentAdapterConvertInlinedLetLambda9(private val svgaImg: SVGAImageView, private val adapter: SVFragmentAdapter, private val iv: ImageView, private val videoView: VideoView, private val helper: BaseViewHolder, private val item: SVList.DataBean, private val barrageView: BarrageView) : View.OnClickListener {
        override fun onClick(it: View) {
            // Logged-out taps return before the event, so "vc_follow" counts only logged-in
            // attempts.
            if (!UserLoginHelper.isLogin(adapter.mContext)) {
                return
            }
            val hashMap = UmengMobClickAgent.newHashMap("obj_id", item.userid)
            hashMap["item_id"] = item.id
            UmengMobClickAgent.getInstance().OnEvent("vc_follow", hashMap)
            // The cast assumes this listener is attached to an ImageView. Another view type would
            // throw ClassCastException.
            adapter.follow(item, it as ImageView, svgaImg)

        }

    }
