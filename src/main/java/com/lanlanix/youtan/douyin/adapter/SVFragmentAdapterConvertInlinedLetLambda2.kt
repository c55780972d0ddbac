package com.lanlanix.youtan.douyin.adapter

import android.view.View
import android.widget.ImageView
import android.widget.VideoView
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlanix.youtan.app.MiChatApplication
import com.lanlanix.youtan.douyin.entity.SVList
import com.lanlanix.youtan.douyin.view.BarrageView
import com.lanlanix.youtan.home.HomeIntentManager
import com.lanlanix.youtan.utils.UmengMobClickAgent

    //点击头像还是礼物
    internal class SVFragmentAdapterConvertInlinedLetLambda2(private val adapter: SVFragmentAdapter, private val iv: ImageView, private val videoView: VideoView, private val helper: BaseViewHolder, private val item: SVList.DataBean, private val barrageView: BarrageView) : View.OnClickListener {
        /**
         * When the adapter type is "girl", a tap only calls toBack and returns, so no analytics
         * event is sent and no profile is opened.
         */
        override fun onClick(it: View) {
            if (adapter.type == "girl") {
                adapter.sendGiftLisener?.toBack()
                return
            }
            val hashMap = UmengMobClickAgent.newHashMap("obj_id", item.userid)
            hashMap["item_id"] = item.id
            UmengMobClickAgent.getInstance().OnEvent("vc_click_head", hashMap)
            // The "isSv" flag is stored before navigating, so the profile screen can read it once
            // it opens.
            MiChatApplication.getContext().setDate("isSv", "1")

            HomeIntentManager.navToOtherUserInfoActivity(adapter.activity, item.userid)
        }

    }
