/*
 * Gives the other side of a house a reduced version of GHouseActivity: the settings and gift
 * buttons are hidden and a greeting money label is filled instead. It reuses the parent's intent
 * builder, layout, list and posting code, but initData only fetches house info;
 * GirlHouseInfoCallback then sets the money, loads the posts and, for an expired house, shows a
 * dialog whose confirm opens a chat with otherUserId. showGHPastTimeDialog holds that dialog so
 * its confirm handler can close it.
 */
package com.lanlanix.youtan.golden_house

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.lanlanix.youtan.R
import com.lanlanix.youtan.chat.ChatIntentManager
import com.lanlanix.youtan.common.callback.ReqCallback
import com.lanlanix.youtan.golden_house.entry.HouseInfo
import com.lanlanix.youtan.golden_house.entry.HouseList
import com.lanlanix.youtan.home.entity.QiniuToken
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam
import com.lanlanix.youtan.home.service.QiniuService
import com.lanlanix.youtan.personal.model.QiniuFileBean
import com.lanlanix.youtan.personal.model.QiniuUploadParams
import com.lanlanix.youtan.personal.service.UserService
import com.lanlanix.youtan.utils.GetUnReadListTopUtils
import com.lanlanix.youtan.utils.MD5Utils
import com.lanlanix.youtan.utils.ToastUtil
import com.lanlanix.youtan.utils.dialog.DialogUtil
import com.lanlanix.youtan.utils.dialog.GHPastTimeDialog
import com.qiniu.android.http.ResponseInfo
import java.io.File

/**
 * 金屋 as the woman sees it: the same posts, with the gold a greeting earns her in place of the
 * settings and the gift; an expired house offers a chat with the man instead.
 */
class GHouseGirlActivity : GHouseActivity() {

    /**
     * Reuses the parent's intent so the extras match what the inherited getIntentData reads.
     */
    companion object {
        @JvmStatic
        fun start(context: Context, houseId: String?, otherUserId: String?, bean: HouseList.DataBean.ListBean) {
            context.startActivity(intent(context, GHouseGirlActivity::class.java, houseId, otherUserId, bean))
        }
    }

    /**
     * Null until the expiry dialog is shown; the confirm handler reaches it with ?., so a null
     * value skips the dismiss.
     */
    var showGHPastTimeDialog: GHPastTimeDialog? = null

    /**
     * super runs first so the views and their click listeners exist; GONE removes the two buttons
     * and their space, so the parent's settings and gift branches are never clicked here.
     */
    override fun initView() {
        super.initView()
        findViewById<View>(R.id.iv_set).visibility = View.GONE
        findViewById<View>(R.id.iv_gift).visibility = View.GONE
    }

    /**
     * Does not call super, so the posts load only after a successful house info reply, from
     * GirlHouseInfoCallback; a failed reply leaves the list empty.
     */
    override fun initData() {
        UserService.getInstance().getHouseInfo(house_id, GirlHouseInfoCallback(this))
    }

    /**
     * A null money value shows an empty label.
     */
    fun setGreetingMoney(money: String?) {
        findViewById<TextView>(R.id.tv_money).text = money ?: ""
    }
}

/**
 * Unlike HouseInfoCallback, this one also fills the money label and starts the post load.
 */
class GirlHouseInfoCallback(private val activity: GHouseGirlActivity): ReqCallback<HouseInfo> {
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
                            // The id comes from the intent extra, so a missing extra passes an
                            // empty id through unchanged.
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
            // A nonzero errno shows content and skips the post load, leaving the list empty.
            ToastUtil.showShortToastCenter(data.content)
        }
    }

    /**
     * A failed request likewise never loads the posts.
     */
    override fun onFail(error: Int, message: String?) {
        ToastUtil.showShortToastCenter(message)
    }

}

/**
 * Dismiss listener for the gift popup that does nothing on close.
 */
internal object GirlGiftPopupDismissListener : PopupWindow.OnDismissListener {
    override fun onDismiss() {

    }
}

/**
 * Uploads picked pictures using a fetched token; a token failure just hides the loading view.
 */
class GirlHousePicUploadTokenCallback(private val activity: GHouseGirlActivity, private val pictureList: ArrayList<File>) : QiniuService.IQiniuToken {
    override fun onFailure() {
        activity.dismissLoading()
    }

    /**
     * Same naming as HousePicUploadTokenCallback: each path is savepath plus MD5Utils.encrypt16 of
     * the millisecond time joined to the file name.
     */
    override fun onResponse(qiniuToken: QiniuToken) {
        val mList = ArrayList<QiniuFileBean>()
        for (file in pictureList) {
            val qiniuFileBean = QiniuFileBean()
            val savePath = qiniuToken.savepath
            // Timestamp plus file name is hashed so repeated uploads of one file get distinct
            // paths.
            val fileName = System.currentTimeMillis().toString()
            val formatPath = savePath + MD5Utils.encrypt16(fileName + file.getName())
            qiniuFileBean.file = file
            qiniuFileBean.fileName = formatPath
            mList.add(qiniuFileBean)
        }
        activity.qiniuService.batchUpload(mList, 0, qiniuToken, "image", object : QiniuService.IQiniuBatchUpload {
            override fun onFailure(info: ResponseInfo?) {
                activity.dismissLoading()
                // Only a null info shows the size-limit toast, run on the UI thread.
                info ?: activity.runOnUiThread { ToastUtil.showShortToastCenter("文件大小超出限制") }
            }

            // send is inherited from GHouseActivity, so this post takes the same type 2 path and
            // its callback dismisses the loading view.
            override fun onSuccess(qiniuUploadParamsList: List<QiniuUploadParams>) {
                // On success the upload results are handed to the activity to post.
                activity.send(qiniuUploadParamsList)
            }
        })
    }

}
