package com.lanlanix.youtan.golden_house

import android.support.v7.widget.RecyclerView
import android.view.View

import com.lanlanix.youtan.R
import com.lanlanix.youtan.common.callback.ReqCallback
import com.lanlanix.youtan.golden_house.entry.HouseInfo
import com.lanlanix.youtan.utils.ToastUtil
import com.lanlanix.youtan.utils.dialog.DialogUtil
import com.lanlanix.youtan.utils.dialog.GHPastTimeDialog

class GHouseActivityInitDataInfoClosure(private val activity: GHouseActivity): ReqCallback<HouseInfo> {
    override fun onSuccess(data: HouseInfo?){
        // A null body is treated as a crash rather than a failure, so onFail is never reached for
        // it.
        data ?: throw NullPointerException()
        if(data.errno == 0){
            // Page data is filled before the expiry check, so the header shows even when the list
            // gets hidden.
            activity.addDataInfo(data)
            data.run {
                // A past_time of exactly "0" marks the house as expired; any other string,
                // including empty, shows the list.
                if (this.`data`.past_time == "0"){
                    DialogUtil.showGHPastTimeDialog(activity, 2, object : GHPastTimeDialog.DetermineLisenter {
                        override fun determine() {
                            // Confirming the expiry dialog opens the settings screen, passing "0"
                            // in the eighth slot and boyHead twice.
                            GHSetActivity.start(
                                    activity,
                                    activity.house_id,
                                    activity.otherUserId,
                                    activity.girlName,
                                    activity.boyName,
                                    activity.boyHead,
                                    "0",
                                    activity.autograph,
                                    activity.boyHead,
                                    activity.girlHead,
                                    activity.productId
                            )
                        }
                    })
                    // INVISIBLE rather than GONE keeps the list's space in the layout while
                    // expired.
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
