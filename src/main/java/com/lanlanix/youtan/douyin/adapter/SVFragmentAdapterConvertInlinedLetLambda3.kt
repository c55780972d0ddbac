package com.lanlanix.youtan.douyin.adapter

import android.view.View
import android.widget.ImageView
import android.widget.VideoView
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlanix.youtan.douyin.entity.SVList
import com.lanlanix.youtan.douyin.view.BarrageView
import com.lanlanix.youtan.new_login.UserLoginHelper
import com.lanlanix.youtan.utils.dialog.DialogUtil

    internal class SVFragmentAdapterConvertInlinedLetLambda3(val adapter: SVFragmentAdapter, private val iv: ImageView, private val videoView: VideoView, private val helper: BaseViewHolder, val item: SVList.DataBean, private val barrageView: BarrageView) : View.OnClickListener {
        override fun onClick(it: View) {
            // Returns without feedback when the user is not logged in. isLogin itself may prompt.
            if (!UserLoginHelper.isLogin(adapter.mContext)) {
                return
            }
            // The listener keeps this object so it can reach the adapter and item, and keeps the
            // clicked view so it can use its context when placing the call.
            DialogUtil.showSvVideoDialog(it.context, item.soundprice, item.videoprice, SVFragmentAdapterConvertLetLambda3Listener(this, it))
        }

    }
