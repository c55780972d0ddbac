package com.lanlanix.youtan.golden_house

import android.support.v7.widget.RecyclerView
import android.view.View

import com.lanlanix.youtan.R
import com.lanlanix.youtan.chat.ChatIntentManager
import com.lanlanix.youtan.common.callback.ReqCallback
import com.lanlanix.youtan.golden_house.entry.HouseInfo
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam
import com.lanlanix.youtan.utils.GetUnReadListTopUtils
import com.lanlanix.youtan.utils.ToastUtil
import com.lanlanix.youtan.utils.dialog.DialogUtil
import com.lanlanix.youtan.utils.dialog.GHPastTimeDialog

class GHouseGirlActivityInitDataInfoClosure(private val activity: GHouseGirlActivity): ReqCallback<HouseInfo> {
    override fun onSuccess(data: HouseInfo?){
        // A null body throws instead of showing an error; onFail is not used for it.
        data ?: throw NullPointerException()
        if(data.errno == 0){
            activity.addDataInfo(data)
            data.run {
                val rewardGold = this.`data`.reward_gold
                // Reward gold and list data load before the expiry check, so they are set even for
                // an expired house.
                activity.setGreetingMoney(rewardGold)
                activity.addListData()
                // Only the exact string "0" counts as expired; other values keep the list visible.
                if (this.`data`.past_time == "0"){
                    // The dialog is kept on the activity so the confirm handler can close it after
                    // opening chat.
                    activity.showGHPastTimeDialog = DialogUtil.showGHPastTimeDialog(activity, 1, object : GHPastTimeDialog.DetermineLisenter {
                        override fun determine() {
                            val param = OtherUserInfoReqParam()
                            param.userid = activity.otherUserId
                            // Unread state for the other user is refreshed before opening the chat
                            // with that user.
                            GetUnReadListTopUtils.getInstance().getUnReadTop(param.userid, null)
                            ChatIntentManager.navToMiChatActivity2(activity, param, "default_msg2")
                            activity.showGHPastTimeDialog?.dismiss()
                        }
                    })
                    // INVISIBLE keeps the list's layout space while it is hidden.
                    activity.findViewById<RecyclerView>(R.id.rc).visibility = View.INVISIBLE
                }else{
                    activity.findViewById<RecyclerView>(R.id.rc).visibility = View.VISIBLE
                }
            }
        }else{
            ToastUtil.showShortToastCenter(data.content)
        }
    }

    override fun onFail(error: Int, message: String?) {
        ToastUtil.showShortToastCenter(message)
    }

}
