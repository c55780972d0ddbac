/*
 * Shows each recommended user as a row with an avatar and a nickname, plus a chat button that
 * opens a chat with that user. Each of the three constructors stores the hosting activity in
 * activit. The click handler casts activit to Activity to start the chat screen. The avatar is
 * loaded with the context of its own ImageView rather than the activity.
 */
package com.lanlanix.youtan.home.adapter

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlanix.youtan.R
import com.lanlanix.youtan.chat.ChatIntentManager
import com.lanlanix.youtan.common.base.MichatBaseActivity
import com.lanlanix.youtan.common.utils.GlideUtils
import com.lanlanix.youtan.home.entity.HonorsRecommend
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam
import com.lanlanix.youtan.utils.GetUnReadListTopUtils

class HonorsRecommendAdapter : BaseQuickAdapter<HonorsRecommend.DataBean.UserListBean, BaseViewHolder> {
    constructor(layoutResId: Int, data: MutableList<HonorsRecommend.DataBean.UserListBean>?, activit: MichatBaseActivity) : super(layoutResId, data) {
        this.activit = activit
    }

    constructor(data: MutableList<HonorsRecommend.DataBean.UserListBean>?, activit: MichatBaseActivity) : super(data) {
        this.activit = activit
    }

    constructor(layoutResId: Int, activit: MichatBaseActivity) : super(layoutResId) {
        this.activit = activit
    }

    /**
     * Every constructor assigns this, so it is always set before convert binds a row or a click
     * runs.
     */
    lateinit var activit: MichatBaseActivity
    override fun convert(helper: BaseViewHolder, item: HonorsRecommend.DataBean.UserListBean) {
        GlideUtils.loadImageView(helper.getView<ImageView>(R.id.iv_head).context, item.headpho, helper.getView(R.id.iv_head))
        helper.getView<TextView>(R.id.tv_nickname).text = item.nickname
        helper.getView<TextView>(R.id.tv_chat).setOnClickListener {
            val param = OtherUserInfoReqParam()
            param.userid = item.user_id
            // This runs before navigation and uses the same user id that the chat screen then
            // receives in param.
            GetUnReadListTopUtils.getInstance().getUnReadTop(param.userid, null)
            ChatIntentManager.navToMiChatActivity(activit as Activity, param)
        }
    }

}
