package com.lanlanix.youtan.douyin.adapter

import android.view.View
import android.widget.ImageView
import android.widget.VideoView
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlanix.youtan.chat.ChatIntentManager
import com.lanlanix.youtan.common.constants.AppConstants
import com.lanlanix.youtan.douyin.entity.SVList
import com.lanlanix.youtan.douyin.view.BarrageView
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam
import com.lanlanix.youtan.new_login.UserLoginHelper
import com.lanlanix.youtan.utils.GetUnReadListTopUtils
import com.lanlanix.youtan.utils.ToastUtil
import com.lanlanix.youtan.utils.UmengMobClickAgent

    internal class SVFragmentAdapterConvertInlinedLetLambda5(private val adapter: SVFragmentAdapter, private val iv: ImageView, private val videoView: VideoView, private val helper: BaseViewHolder, private val item: SVList.DataBean, private val barrageView: BarrageView) : View.OnClickListener {
        override fun onClick(it: View) {
            // Login is checked before the sex rule, so a logged-out user never sees the same-sex
            // toast.
            if (!UserLoginHelper.isLogin(adapter.mContext)) {
                return
            }//会话跳转
            if (AppConstants.SELF_SEX == "2") {
                ToastUtil.showShortToastCenter("女生不能和女生聊天")
                return
            }
            val hashMap = UmengMobClickAgent.newHashMap("obj_id", item.userid)
            hashMap["item_id"] = item.id
            UmengMobClickAgent.getInstance().OnEvent("vc_chat", hashMap)
            // Only userid is set on the request parameter, and the chat screen receives just that
            // id.
            val otherUserInfoReqParam = OtherUserInfoReqParam()
            otherUserInfoReqParam.userid = item.userid
            // Unread-top lookup for this user is triggered before navigation. A null second
            // argument is passed.
            GetUnReadListTopUtils.getInstance().getUnReadTop(otherUserInfoReqParam.userid, null)
            ChatIntentManager.navToMiChatActivity(adapter.activity, otherUserInfoReqParam)
        }

    }
