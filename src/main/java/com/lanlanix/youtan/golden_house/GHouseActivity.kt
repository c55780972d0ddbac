package com.lanlanix.youtan.golden_house

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lanlanix.youtan.R
import com.lanlanix.youtan.common.base.MichatBaseActivity
import com.lanlanix.youtan.common.callback.ReqCallback
import com.lanlanix.youtan.douyin.entity.SResult
import com.lanlanix.youtan.golden_house.adapter.HouseMainAdapter
import com.lanlanix.youtan.golden_house.entry.HouseInfo
import com.lanlanix.youtan.golden_house.entry.HouseItem
import com.lanlanix.youtan.golden_house.entry.HouseList
import com.lanlanix.youtan.home.service.QiniuService
import com.lanlanix.youtan.personal.model.QiniuUploadParams
import com.lanlanix.youtan.personal.service.UserService
import com.lanlanix.youtan.utils.ToastUtil
import com.lanlanix.youtan.utils.dialog.DialogUtil
import java.io.File

/**
 * 金屋 (the man's golden house of a woman): the house's posts (love letters, photos, voices, videos,
 * greetings), a text post box, the house gift and the settings. The house's names and heads come from
 * the list item it was opened from; its expiry and reward gold from the server (getHouseInfo).
 */
open class GHouseActivity : MichatBaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, houseId: String?, otherUserId: String?, bean: HouseList.DataBean.ListBean) {
            context.startActivity(intent(context, GHouseActivity::class.java, houseId, otherUserId, bean))
        }

        fun intent(context: Context, cls: Class<*>, houseId: String?, otherUserId: String?, bean: HouseList.DataBean.ListBean): Intent {
            return Intent(context, cls)
                    .putExtra("house_id", houseId ?: "")
                    .putExtra("other_user_id", otherUserId ?: "")
                    .putExtra("bean", bean)
        }
    }

    var house_id = ""
    var otherUserId = ""
    var girlName = ""
    var boyName = ""
    var boyHead = ""
    var girlHead = ""
    var autograph = ""
    var productId = ""
    var rewardGold = ""
    val qiniuService: QiniuService = QiniuService.getInstance()
    val list = ArrayList<HouseItem.DataBean>()
    lateinit var adapter: HouseMainAdapter

    override fun getLayoutResId(): Int = R.layout.activity_ghouse

    override fun hasTitleBar(): Boolean = false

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

    override fun initView() {
        findViewById<TextView>(R.id.tv_title).text = autograph
        val rc = findViewById<RecyclerView>(R.id.rc)
        rc.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = HouseMainAdapter(list, GHouseActivityInitListClosure())
        rc.adapter = adapter
        findViewById<View>(R.id.iv_back).setOnClickListener(this)
        findViewById<View>(R.id.iv_set).setOnClickListener(this)
        findViewById<View>(R.id.iv_gift).setOnClickListener(this)
        findViewById<View>(R.id.tv_send).setOnClickListener(this)
    }

    override fun initData() {
        UserService.getInstance().getHouseInfo(house_id, GHouseActivityInitDataInfoClosure(this))
        addListData()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.iv_set -> GHSetActivity.start(this, house_id, otherUserId, girlName, boyName, boyHead,
                    "1", autograph, boyHead, girlHead, productId)
            R.id.iv_gift -> DialogUtil.showGHGiftDialog(this, girlName, rewardGold, "", GHouseActivityAddDataInfoInlinedLetLambda2(this))
            R.id.tv_send -> {
                val et = findViewById<EditText>(R.id.et_content)
                val text = et.text.toString().trim()
                if (text.isEmpty()) {
                    ToastUtil.showShortToastCenter("请输入内容")
                    return
                }
                et.setText("")
                post(text, 1, ArrayList())
            }
        }
    }

    fun addDataInfo(info: HouseInfo) {
        rewardGold = info.data?.reward_gold ?: ""
    }

    /** Reloads the house's posts. */
    fun addListData() {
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
        showLoading("")
        qiniuService.getQiNiuToken("upload", "image", "blog", GHouseActivityUploadTrendPicClosure(this, pictureList))
    }

    /** Posts uploaded pictures to the house. */
    fun send(qiniuUploadParamsList: List<QiniuUploadParams>) {
        post("", 2, qiniuUploadParamsList)
    }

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
