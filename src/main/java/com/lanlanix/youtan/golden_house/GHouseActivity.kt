/*
 * Shows one house's posts and lets the viewer add text, pictures or a gift to it. start or intent
 * packs the house id, the other user's id and a HouseList list item into an Intent, and
 * getIntentData copies them into the public fields that initView, onClick and the helper classes
 * below read. initData asks for the house info, which HouseInfoCallback turns into reward gold and
 * list visibility, and also loads the posts into list, which the adapter displays. Pictures go
 * through uploadTrendPic, HousePicUploadTokenCallback and send, and every successful post or gift
 * ends in addListData, which refetches the whole feed.
 */
package com.lanlanix.youtan.golden_house

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import com.lanlanix.youtan.R
import com.lanlanix.youtan.common.base.MichatBaseActivity
import com.lanlanix.youtan.common.callback.ReqCallback
import com.lanlanix.youtan.douyin.entity.SResult
import com.lanlanix.youtan.golden_house.adapter.HouseMainAdapter
import com.lanlanix.youtan.golden_house.entry.HouseInfo
import com.lanlanix.youtan.golden_house.entry.HouseItem
import com.lanlanix.youtan.golden_house.entry.HouseList
import com.lanlanix.youtan.home.entity.QiniuToken
import com.lanlanix.youtan.home.service.QiniuService
import com.lanlanix.youtan.personal.model.QiniuFileBean
import com.lanlanix.youtan.personal.model.QiniuUploadParams
import com.lanlanix.youtan.personal.service.UserService
import com.lanlanix.youtan.utils.MD5Utils
import com.lanlanix.youtan.utils.ToastUtil
import com.lanlanix.youtan.utils.dialog.DialogUtil
import com.lanlanix.youtan.utils.dialog.GHGiftDialog
import com.lanlanix.youtan.utils.dialog.GHPastTimeDialog
import com.qiniu.android.http.ResponseInfo
import java.io.File

/**
 * 金屋 (the man's golden house of a woman): the house's posts (love letters, photos, voices, videos,
 * greetings), a text post box, the house gift and the settings. The house's names and heads come from
 * the list item it was opened from; its expiry and reward gold from the server (getHouseInfo).
 */
open class GHouseActivity : MichatBaseActivity() {

    /**
     * start launches this class; intent takes the target class as a parameter so a subclass such
     * as GHouseGirlActivity builds the same extras for itself.
     */
    companion object {
        @JvmStatic
        fun start(context: Context, houseId: String?, otherUserId: String?, bean: HouseList.DataBean.ListBean) {
            context.startActivity(intent(context, GHouseActivity::class.java, houseId, otherUserId, bean))
        }

        /**
         * Null ids become empty strings here, so getIntentData finds a string under both keys; the
         * bean travels as a Parcelable, which ListBean writes as one JSON string.
         */
        fun intent(context: Context, cls: Class<*>, houseId: String?, otherUserId: String?, bean: HouseList.DataBean.ListBean): Intent {
            return Intent(context, cls)
                    .putExtra("house_id", houseId ?: "")
                    .putExtra("other_user_id", otherUserId ?: "")
                    .putExtra("bean", bean)
        }
    }

    /**
     * These fields are public because HouseInfoCallback, SendHouseGiftListener and the upload
     * callbacks read them from outside the class; an empty string means the value was not
     * supplied.
     */
    var house_id = ""
    var otherUserId = ""
    var girlName = ""
    var boyName = ""
    var boyHead = ""
    var girlHead = ""
    var autograph = ""
    var productId = ""
    /**
     * Filled by addDataInfo from the house info reply and empty until it arrives, so opening the
     * gift dialog before then passes an empty gold value.
     */
    var rewardGold = ""
    val qiniuService: QiniuService = QiniuService.getInstance()
    /**
     * The same list object is given to HouseMainAdapter and is later cleared and refilled in place
     * by addListData before notifyDataSetChanged.
     */
    val list = ArrayList<HouseItem.DataBean>()
    /**
     * Assigned in initView; addListData's callback uses it, so initView has to run first.
     */
    lateinit var adapter: HouseMainAdapter

    override fun getLayoutResId(): Int = R.layout.activity_ghouse

    override fun hasTitleBar(): Boolean = false

    /**
     * A missing bean leaves the names, heads and autograph empty, and each null field of a present
     * bean also falls back to an empty string.
     */
    override fun getIntentData() {
        house_id = intent.getStringExtra("house_id") ?: ""
        otherUserId = intent.getStringExtra("other_user_id") ?: ""
        val bean = intent.getParcelableExtra<HouseList.DataBean.ListBean>("bean")
        if (bean != null) {
            girlName = bean.girl_name ?: ""
            boyName = bean.boy_name ?: ""
            boyHead = bean.boy_head ?: ""
            girlHead = bean.girl_head ?: ""
            autograph = bean.desc ?: ""
        }
    }

    /**
     * The activity itself is the click listener for all four views, so onClick must handle each of
     * their ids.
     */
    override fun initView() {
        findViewById<TextView>(R.id.tv_title).text = autograph
        val rc = findViewById<RecyclerView>(R.id.rc)
        rc.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = HouseMainAdapter(list, IgnoredGreetingListener())
        rc.adapter = adapter
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        findViewById<View>(R.id.iv_set).setOnClickListener(this)
        findViewById<View>(R.id.iv_gift).setOnClickListener(this)
        findViewById<View>(R.id.tv_send).setOnClickListener(this)
    }

    /**
     * House info and posts are requested separately and may answer in either order;
     * HouseInfoCallback only sets the list's visibility and does not depend on the posts.
     */
    override fun initData() {
        UserService.getInstance().getHouseInfo(house_id, HouseInfoCallback(this))
        addListData()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            // Passes "1" where the expired-house path in HouseInfoCallback passes "0"; the other
            // arguments are the same in both calls.
            R.id.iv_set -> GHSetActivity.start(this, house_id, otherUserId, girlName, boyName, boyHead,
                    "1", autograph, boyHead, girlHead, productId)
            // rewardGold is whatever addDataInfo last stored, and the third text argument is
            // always empty here.
            R.id.iv_gift -> DialogUtil.showGHGiftDialog(this, girlName, rewardGold, "", SendHouseGiftListener(this))
            R.id.tv_send -> {
                val et = findViewById<EditText>(R.id.et_content)
                // Trimming makes whitespace-only input count as empty, so it shows the prompt and
                // sends nothing.
                val text = et.text.toString().trim()
                if (text.isEmpty()) {
                    ToastUtil.showShortToastCenter("请输入内容")
                    return
                }
                // The box is cleared before the request answers, so a failed post shows only the
                // server message and the typed text is gone.
                et.setText("")
                // Type 1 with no uploads is the text post; send uses type 2 with the uploaded
                // pictures.
                post(text, 1, ArrayList())
            }
        }
    }

    fun addDataInfo(info: HouseInfo) {
        rewardGold = info.data?.reward_gold ?: ""
    }

    /** Reloads the house's posts. */
    fun addListData() {
        // The second argument is passed empty. On success the list is replaced whole, so a null
        // body or null data empties the feed; on failure the old items stay.
        UserService.getInstance().getGHDanymic(house_id, "", object : ReqCallback<HouseItem> {
            override fun onSuccess(data: HouseItem?) {
                list.clear()
                data?.data?.let { list.addAll(it) }
                adapter.notifyDataSetChanged()
            }

            override fun onFail(error: Int, message: String?) {
                ToastUtil.showShortToastCenter(message)
            }
        })
    }

    /** Uploads the picked pictures, then posts them (see send). */
    fun uploadTrendPic(pictureList: ArrayList<File>) {
        // Loading stays up through the token fetch and upload and is dismissed by a token failure,
        // an upload failure, or post's callback after send.
        showLoading("")
        // The three strings go to the token request as they stand; HousePicUploadTokenCallback
        // continues with the files once a token or a failure arrives.
        qiniuService.getQiNiuToken("upload", "image", "blog", HousePicUploadTokenCallback(this, pictureList))
    }

    /** Posts uploaded pictures to the house. */
    fun send(qiniuUploadParamsList: List<QiniuUploadParams>) {
        post("", 2, qiniuUploadParamsList)
    }

    /**
     * Shared by text and picture posts: both outcomes dismiss the loading view, and only success
     * refetches the list so the new post appears.
     */
    private fun post(content: String, blogType: Int, uploads: List<QiniuUploadParams>) {
        UserService.getInstance().sentGhouse(house_id, content, blogType, uploads, object : ReqCallback<SResult> {
            override fun onSuccess(data: SResult?) {
                dismissLoading()
                addListData()
            }

            override fun onFail(error: Int, message: String?) {
                dismissLoading()
                ToastUtil.showShortToastCenter(message)
            }
        })
    }
}

/**
 * Listener for the gift dialog: each send posts a gift for this house, then reloads the activity's
 * list so the new gift appears.
 */
class SendHouseGiftListener(private val activity: GHouseActivity) : GHGiftDialog.GHSendGiftLisenter {
    override fun send() {
        UserService.getInstance().ghSendGift(activity.house_id, object : ReqCallback<SResult> {
            override fun onSuccess(data: SResult?) {
                ToastUtil.showLongToastTop(data?.content)
                // Reload only on success; a failure leaves the list as it was and shows the server
                // message.
                activity.addListData()
            }

            override fun onFail(error: Int, message: String?) {
                ToastUtil.showShortToastCenter(message)
            }
        })
    }
}

/**
 * Handles the house info reply for GHouseActivity; errno 0 stores the reward gold and sets the
 * list's visibility, any other errno only shows content.
 */
class HouseInfoCallback(private val activity: GHouseActivity): ReqCallback<HouseInfo> {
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
            // A nonzero errno leaves rewardGold and the list's visibility as they were.
            ToastUtil.showShortToastCenter(data.content)
        }
    }

    override fun onFail(error: Int, message: String?) {
        ToastUtil.showShortToastCenter(message)
    }
}

/**
 * Greeting clicks are accepted but do nothing on this screen.
 */
class IgnoredGreetingListener : HouseMainAdapter.GreetingLisenter{
    override fun click() {

    }
}

/**
 * Stateless dismiss listener for the gift popup; dismissing needs no cleanup here.
 */
internal object GiftPopupDismissListener : PopupWindow.OnDismissListener {
    override fun onDismiss() {

    }
}

/**
 * Second step of a picture post: names each file under the token's save path, uploads them as one
 * batch and hands the results to send.
 */
class HousePicUploadTokenCallback(private val activity: GHouseActivity, private val pictureList: ArrayList<File>) : QiniuService.IQiniuToken {
    /**
     * A token failure only hides the loading view; no message is shown and nothing is retried.
     */
    override fun onFailure() {
        activity.dismissLoading()
    }

    /**
     * Called once the upload token arrives; builds one upload entry per picture, then uploads them
     * as a batch.
     */
    override fun onResponse(qiniuToken: QiniuToken) {
        val mList = ArrayList<QiniuFileBean>()
        for (file in pictureList) {
            val qiniuFileBean = QiniuFileBean()
            val savePath = qiniuToken.savepath
            // Name is the current millisecond plus the file name, hashed, so two pictures in the
            // same millisecond still differ by name.
            val fileName = System.currentTimeMillis().toString()
            // The pieces are joined with no separator: for savepath "img/", file a.jpg and time
            // 123, the path is "img/" followed by MD5Utils.encrypt16("123a.jpg").
            val formatPath = savePath + MD5Utils.encrypt16(fileName + file.getName())
            qiniuFileBean.file = file
            qiniuFileBean.fileName = formatPath
            mList.add(qiniuFileBean)
        }
        // The batch starts at index 0 of mList, and all results of one batch go into a single type
        // 2 post through send.
        activity.qiniuService.batchUpload(mList, 0, qiniuToken, "image", object : QiniuService.IQiniuBatchUpload {
            override fun onFailure(info: ResponseInfo?) {
                activity.dismissLoading()
                // The size-limit toast appears only when info is null; a non-null failure only
                // hides the loading view.
                info ?: activity.runOnUiThread { ToastUtil.showShortToastCenter("文件大小超出限制") }
            }

            override fun onSuccess(qiniuUploadParamsList: List<QiniuUploadParams>) {
                // Upload results go to the activity, which posts them; loading is not dismissed
                // here.
                activity.send(qiniuUploadParamsList)
            }
        })
    }

}
