/*
 * Edits the settings of a shared two-person house: the signature, both nicknames and the user's
 * own avatar. Users whose AppConstants.SELF_SEX is "1" also get upgrade, renewal and a "black
 * house" action. initView loads the values that start put into the Intent, fills the views, shows
 * the expiry text and calls addData to fetch the product list. Text edits come back from
 * SetAutographActivity through onActivityResult, and gallery or camera picks are uploaded to Qiniu
 * and replace myHead. The save button sends the fields to setHouse, and purchases go through two
 * GHBuyDialog steps into buyHouse, which refreshes the expiry text.
 */
package com.lanlanix.youtan.golden_house

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.lanlanix.youtan.R
import com.lanlanix.youtan.common.base.MichatBaseActivity
import com.lanlanix.youtan.common.callback.ReqCallback
import com.lanlanix.youtan.common.constants.AppConstants
import com.lanlanix.youtan.common.utils.GlideInstance
import com.lanlanix.youtan.common.utils.GlideUtils
import com.lanlanix.youtan.common.utils.PictureSelectorUtil
import com.lanlanix.youtan.douyin.entity.GHResult
import com.lanlanix.youtan.douyin.entity.SResult
import com.lanlanix.youtan.golden_house.entry.HouseProduct
import com.lanlanix.youtan.home.entity.QiniuToken
import com.lanlanix.youtan.home.service.QiniuService
import com.lanlanix.youtan.home.ui.widget.SelectHeadPicDialog
import com.lanlanix.youtan.personal.model.QiniuUploadParams
import com.lanlanix.youtan.personal.service.UserService
import com.lanlanix.youtan.utils.FileUtil
import com.lanlanix.youtan.utils.MD5Utils
import com.lanlanix.youtan.utils.ProgressDialogUtils
import com.lanlanix.youtan.utils.SendGiftUtil
import com.lanlanix.youtan.utils.ToastUtil
import com.lanlanix.youtan.utils.dialog.DialogUtil
import com.lanlanix.youtan.utils.dialog.GHBuyDialog
import com.lanlanix.youtan.utils.dialog.GHTipsDialog
import com.mm.framework.widget.CircleImageView
import com.qiniu.android.http.ResponseInfo

import java.io.File

import org.json.JSONException
import org.json.JSONObject

class GHSetActivity : MichatBaseActivity(), View.OnClickListener {

    /**
     * boyName and girlName hold both partners' names. Which one is "mine" depends on SELF_SEX: for
     * "1" the user's own name is boyName, otherwise it is girlName.
     */
    var boyName: String = ""
    var girlName: String = ""
    /**
     * The user's current avatar URL. It is replaced after a successful upload and reaches the
     * server only when the user saves, copied into boyHead or girlHead.
     */
    var myHead: String = ""
    /**
     * "0" shows as expired and also triggers renewal once products load, "-1" shows as permanent,
     * and any other value is shown as a number of days.
     */
    var pastTime: String = ""
    var autograph: String = ""
    var boyHead: String = ""
    var girlHead: String = ""

    /**
     * Matched against the ids in houseProduct.data by renewal to find the product the house
     * already has.
     */
    var productId: String = ""

    /**
     * Stays unset until getProducts succeeds with errno 0 and a non-empty list, so tapping upgrade
     * or renewal before then does nothing.
     */
    lateinit var houseProduct: HouseProduct

    private val qiniuService = QiniuService.getInstance()

    override fun getLayoutResId(): Int {
        return R.layout.activity_ghset
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        // start supplies every extra read here. The properties are non-null, so launching the
        // activity without one of these extras makes the assignment fail at runtime.
        girlName = intent.getStringExtra("girlName")
        boyName = intent.getStringExtra("boyName")
        myHead = intent.getStringExtra("myHead")
        boyHead = intent.getStringExtra("boyHead")
        girlHead = intent.getStringExtra("girlHead")
        pastTime = intent.getStringExtra("pastTime")
        autograph = intent.getStringExtra("autograph")
        houseId = intent.getStringExtra("house_id")
        girlId = intent.getStringExtra("girl_id")
        productId = intent.getStringExtra("productId")
        findViewById<RelativeLayout>(R.id.rl_autograph).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_head).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_my_nick).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_other_nick).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_upgrade).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_renewal).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_black).setOnClickListener(this)

        findViewById<TextView>(R.id.tv_preservation).setOnClickListener(this)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)

        findViewById<TextView>(R.id.tv_autograph).text = autograph

        // Only SELF_SEX "1" keeps the black, upgrade and renewal rows. Everyone else has them
        // hidden, so those purchase paths can't be reached from the UI.
        if (AppConstants.SELF_SEX == "1") {
            findViewById<TextView>(R.id.tv_other_nick).text = girlName
            findViewById<TextView>(R.id.tv_my_nick).text = boyName
        } else {
            findViewById<TextView>(R.id.tv_other_nick).text = boyName
            findViewById<TextView>(R.id.tv_my_nick).text = girlName
            findViewById<RelativeLayout>(R.id.rl_black).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_upgrade).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_renewal).visibility = View.GONE
        }

        GlideUtils.loadImageView(this, myHead, findViewById<CircleImageView>(R.id.civ_head))

        // All three branches call addData, so the product list is fetched whatever the expiry
        // state is.
        when (pastTime) {
            "0" -> {
                findViewById<TextView>(R.id.tv_renewal_time).text = "已过期"
                addData()
            }
            "-1" -> {
                findViewById<TextView>(R.id.tv_renewal_time).text = "永久"
                addData()
            }
            else -> {
                findViewById<TextView>(R.id.tv_renewal_time).text = "还有 $pastTime 天到期"
                addData()
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.tv_preservation -> {
                // The avatar edit is kept in myHead and only merged into the matching head slot
                // here, right before saving. The activity closes only when the server answers
                // errno 0; a null response shows a fixed failure toast.
                if (AppConstants.SELF_SEX == "1")
                    boyHead = myHead
                else
                    girlHead = myHead
                UserService.getInstance().setHouse(boyHead, girlHead, autograph, boyName, girlName, houseId, object : ReqCallback<SResult> {
                    override fun onSuccess(data: SResult?) {
                        if (data == null) {
                            ToastUtil.showShortToastCenter("保存失败")
                            return
                        }
                        ToastUtil.showShortToastCenter(data.content)
                        if (data.errno == 0)
                            finish()
                    }

                    override fun onFail(error: Int, message: String?) {
                        ToastUtil.showShortToastCenter(message)
                    }

                })
            }
            R.id.rl_autograph -> {
                // Request codes 113, 114 and 115 go with types 1, 2 and 3. onActivityResult
                // accepts a result only when the result code equals the request code, so
                // SetAutographActivity has to return the same number.
                startActivityForResult(Intent(this, SetAutographActivity::class.java).putExtra("memotext", autograph).putExtra("type", 1), 113)
            }
            R.id.rl_head -> {
                showSelectHeadPicDialog()
            }
            R.id.rl_my_nick -> {
                // Passes the nickname currently shown rather than a field, so it works for either
                // SELF_SEX.
                startActivityForResult(Intent(this, SetAutographActivity::class.java).putExtra("memotext", findViewById<TextView>(R.id.tv_my_nick).text).putExtra("type", 2), 114)
            }
            R.id.rl_other_nick -> {
                startActivityForResult(Intent(this, SetAutographActivity::class.java).putExtra("memotext", findViewById<TextView>(R.id.tv_other_nick).text).putExtra("type", 3), 115)
            }
            R.id.rl_upgrade -> {
                // Until addData has stored a product list this tap is ignored, because the dialog
                // and renewal both index into houseProduct.
                if (!::houseProduct.isInitialized) return
                // The first dialog (mode 1, opened on product 0) picks a product index, and
                // chooseProduct then opens the price dialog for that index.
                DialogUtil.showGHBuyDialog(this, 1, object : GHBuyDialog.DetermineLisenter {
                    override fun determine(chooseIndex: Int) {
                        chooseProduct(chooseIndex)
                    }
                }, houseProduct, 0)
            }
            R.id.rl_renewal -> {
                if (!::houseProduct.isInitialized) return
                renewal()
            }
            R.id.rl_black -> {
                // The user confirms in a tips dialog (mode 2) before toBlackHouse is sent.
                DialogUtil.showGHTipsDialog(this, 2, object : GHTipsDialog.TipsClickLisenter {
                    override fun determine() {
                        toBlackHouse()
                    }
                })
            }
        }
    }

    /**
     * Opens the price dialog for the product whose id matches productId. If nothing matches,
     * nothing happens; if several entries share the id, a dialog opens for each.
     */
    private fun renewal() {
        for (i in 0 until houseProduct.data.size) {
            if (productId == houseProduct.data[i].id) {
                chooseProduct(i)
            }
        }
    }

    /**
     * 选择产品
     */
    private fun chooseProduct(chooseIn: Int) {
        // Mode 2 shows the prices of product chooseIn. The index returned is a position in that
        // product's price_list, so chooseIn 1 with chooseIndex 2 buys data[1].price_list[2].id.
        DialogUtil.showGHBuyDialog(this, 2, object : GHBuyDialog.DetermineLisenter {
            override fun determine(chooseIndex: Int) {
                buyHouse(houseProduct.data[chooseIn].price_list[chooseIndex].id, houseId)
            }
        }, houseProduct, chooseIn)
    }

    /**
     * 选择拍照/相册
     */
    private fun showSelectHeadPicDialog() {
        // The gallery uses request code 103 and the camera 188. onActivityResult sends them down
        // different upload paths.
        val dialog = SelectHeadPicDialog()
        dialog.setOnClickListener(object : SelectHeadPicDialog.OnClickListener {
            override fun openGallery() {
                PictureSelectorUtil.selectHeadPho(this@GHSetActivity, 103)
            }

            override fun openCamera() {
                PictureSelectorUtil.openCameraRatioOne(this@GHSetActivity, 188)
            }
        })
        dialog.show(supportFragmentManager, "SelectHeadPicDialog")
    }

    private fun toBlackHouse() {
        // The result only produces a toast; no state here changes.
        UserService.getInstance().toBlackHouse(girlId, houseId, ToBlackHouseCallback())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result that comes without an Intent is ignored for every request code.
        if (data == null) {
            return
        }
        // Request and result codes must both match for the signature, my-nickname and
        // other-nickname edits.
        if (requestCode == 113 && resultCode == 113) {
            val stringExtra = data.getStringExtra("memotext")
            this.autograph = stringExtra
            val tv_autograph = findViewById<TextView>(R.id.tv_autograph)
            tv_autograph.text = autograph
        } else {
            if (requestCode == 114 && resultCode == 114) {
                // The "my" nickname slot is boyName for SELF_SEX "1" and girlName otherwise. The
                // 115 branch below writes the opposite field.
                if (AppConstants.SELF_SEX == "1") {
                    this.boyName = data.getStringExtra("memotext")
                    findViewById<TextView>(R.id.tv_my_nick).text = boyName
                } else {
                    this.girlName = data.getStringExtra("memotext")
                    findViewById<TextView>(R.id.tv_my_nick).text = girlName
                }
            } else {
                if (requestCode == 115 && resultCode == 115) {
                    if (AppConstants.SELF_SEX == "1") {
                        this.girlName = data.getStringExtra("memotext")
                        findViewById<TextView>(R.id.tv_other_nick).text = girlName
                    } else {
                        this.boyName = data.getStringExtra("memotext")
                        findViewById<TextView>(R.id.tv_other_nick).text = boyName
                    }
                } else {
                    // The gallery pick uses the compressed file when there is one, otherwise the
                    // cropped file, and uploads it through getAvatarToken.
                    if (resultCode == RESULT_OK && requestCode == 103) {
                        val picList = PictureSelector
                                .obtainMultipleResult(data)
                        if (picList.size != 0) {
                            val file: File
                            file = if (picList[0].isCompressed) {
                                FileUtil.getFileByPath(picList[0].compressPath)
                            } else {
                                FileUtil.getFileByPath(picList[0].cutPath)
                            }
                            getAvatarToken(file)
                        }
                    } else if (resultCode == RESULT_OK && requestCode == 188) {
                        uploadAuthPho(data)
                    }
                }
            }
        }
    }

    /**
     * Tries the token returned directly by the no-callback getQiNiuToken first and falls back to
     * an async fetch when it is null. Both routes use the three-argument upload, which closes the
     * loading view.
     */
    private fun getAvatarToken(file: File) {
        showLoading(getResourceString(R.string.uploading_picture))
        val qiniuToken = qiniuService.getQiNiuToken("upload",
                "image", "head")
        if (qiniuToken != null)
            executeUploadAvatar(file, qiniuToken, true)
        else getNewAvatarToken(file, true)
    }

    /**
     * The callback always forwards true, so a retry after token expiry stays on the three-argument
     * upload path.
     */
    private fun getNewAvatarToken(file: File, isChangeHeadPic: Boolean) {
        qiniuService.getQiNiuToken("upload", "image", "head", object : QiniuService.IQiniuToken {
            override fun onFailure() {
                uploadAvatarFailure()
            }

            override fun onResponse(qiniuToken: QiniuToken) {
                executeUploadAvatar(file, qiniuToken, true)
            }
        })
    }


    /**
     * Token refresh for the two-argument upload. On success it retries that same overload, so the
     * two keep calling each other on each expiry.
     */
    private fun getNewAvatarToken(file: File) {
        qiniuService.getQiNiuToken("upload", "image", "head", object : QiniuService.IQiniuToken {
            override fun onFailure() {
                uploadAvatarFailure()
            }

            override fun onResponse(qiniuToken: QiniuToken) {
                executeUploadAvatar(file, qiniuToken)
            }
        })
    }


    private fun executeUploadAvatar(file: File, qiniuToken: QiniuToken) {
        // The key is savepath followed by MD5Utils.encrypt16 of the current milliseconds joined
        // with the file name. Uploading the same file twice therefore gives different keys.
        val saveName = qiniuToken.savepath + MD5Utils.encrypt16(System.currentTimeMillis().toString() + file.name)
        qiniuService.upload(file, saveName, qiniuToken, object : QiniuService.IQiniuUpload {
            override fun onSuccess(info: ResponseInfo, res: JSONObject) {
                uploadAvatarSuccess(qiniuToken, res, file)
            }

            override fun onFailure(info: ResponseInfo) {
                uploadAvatarFailure()
            }

            override fun onTokenExpired() {
                getNewAvatarToken(file)
            }
        })

    }

    private fun executeUploadAvatar(file: File, qiniuToken: QiniuToken, isChangeHeadPic: Boolean) {
        // Same key scheme as the two-argument overload. This one closes the loading view on
        // success or failure and updates the avatar image.
        val saveName = qiniuToken.savepath + MD5Utils.encrypt16(System.currentTimeMillis().toString() + file.name)
        qiniuService.upload(file, saveName, qiniuToken, object : QiniuService.IQiniuUpload {
            override fun onSuccess(info: ResponseInfo, res: JSONObject) {
                dismissLoading()
                uploadAvatarSuccess(qiniuToken, res)
            }

            override fun onFailure(info: ResponseInfo) {
                dismissLoading()
                uploadAvatarFailure()
            }

            // On expiry it fetches a fresh token and uploads again. The loading view stays up
            // until that retry finishes.
            override fun onTokenExpired() {
                getNewAvatarToken(file, isChangeHeadPic)
            }
        })
    }


    /**
     * The URL is cdnhost followed by the "key" field of the upload response. If reading "key"
     * throws, headUrl keeps the bare cdnhost value; if cdnhost is null, the later !! throws.
     */
    private fun uploadAvatarSuccess(qiniuToken: QiniuToken, res: JSONObject) {
        var headUrl: String? = null
        var cdnhost: String? = null
        var name: String? = null
        try {
            cdnhost = qiniuToken.cdnhost
            headUrl = cdnhost
            name = res.getString("key")
            headUrl = cdnhost + name
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Only the local URL and the image view change; the server learns of it on save.
        myHead = headUrl!!
        GlideInstance.with(this).load(headUrl).into(findViewById<CircleImageView>(R.id.civ_head))
    }

    /**
     * Builds upload parameters from the response, with the size as the file length in bytes as
     * text. It sets myHead but does not reload civ_head.
     */
    private fun uploadAvatarSuccess(qiniuToken: QiniuToken, res: JSONObject, file: File) {
        var headUrl: String? = null
        var cdnhost: String? = null
        var name: String? = null
        var hash: String? = null
        try {
            cdnhost = qiniuToken.cdnhost
            headUrl = cdnhost
            name = res.getString("key")
            hash = res.getString("hash")
            headUrl = cdnhost + name
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val params = QiniuUploadParams()
        params.type = "image"
        params.size = file.length().toString() + ""
        params.name = name
        params.hash = hash
        params.imgUrl = headUrl
        myHead = headUrl!!
    }

    /**
     * Closes both the loading view and the progress dialog, because callers reach this from either
     * upload path.
     */
    private fun uploadAvatarFailure() {
        dismissLoading()
        ProgressDialogUtils.closeProgressDialog()
        showShortToast("上传失败")
    }

    /**
     * 上传图片
     */
    private fun uploadAuthPho(data: Intent) {
        // The progress dialog opened here is closed by uploadAvatar's success or failure callback.
        ProgressDialogUtils.showProgressDialog(this, getResourceString(R.string.uploading_picture))
        val picList = PictureSelector
                .obtainMultipleResult(data)
        if (picList.size != 0) {
            var file: File
            file = if (picList[0].isCompressed) {
                FileUtil.getFileByPath(picList[0].compressPath)
            } else {
                FileUtil.getFileByPath(picList[0].cutPath)
            }
            uploadAvatar(file)
        }
    }

    private fun uploadAvatar(file: File) {
        // qiniuService.qiniuUpload gets the token and uploads in one call, then returns the built
        // parameter list.
        qiniuService.qiniuUpload(file, "upload", "image", "head", object : QiniuService.IQiniuUploadRes {
            override fun onSuccess(qiniuToken: QiniuToken, info: ResponseInfo, res: JSONObject, paramsList: MutableList<out QiniuUploadParams>?) {
                // The new head is applied only when the first params entry has an imgUrl. The
                // progress dialog is closed first.
                ProgressDialogUtils.closeProgressDialog()
                if (paramsList != null && paramsList.size > 0 && paramsList[0].imgUrl != null) {
                    myHead = paramsList[0].imgUrl!!
                    GlideInstance.with(this@GHSetActivity).load(myHead).into(findViewById<CircleImageView>(R.id.civ_head))
                }
            }

            // The failure toast is shown before the progress dialog is closed.
            override fun onFailure(info: ResponseInfo?) {
                showShortToast("图片上传失败")
                ProgressDialogUtils.closeProgressDialog()
            }
        })
    }

    /**
     * Filled in initView. houseId goes to setHouse, buyHouse and toBlackHouse; girlId goes to
     * buyHouse and toBlackHouse.
     */
    var houseId = ""
    var girlId = ""

    companion object {
        /**
         * Every value becomes a string extra under the key initView reads. A later putExtra with
         * the same key replaces the earlier value, so boyHead and girlHead end up as the boyHead
         * and girlHead arguments.
         */
        fun start(context: Context, houseId: String, girlId: String, girlName: String, boyName: String, myHead: String,
                  pastTime: String, autograph: String, boyHead: String, girlHead: String, productId: String) {
            val intent = Intent(context, GHSetActivity::class.java)
            intent.putExtra("house_id", houseId)
            intent.putExtra("girl_id", girlId)
            intent.putExtra("girlName", girlName)
            intent.putExtra("boyName", boyName)
            intent.putExtra("myHead", myHead)
            intent.putExtra("pastTime", pastTime)
            intent.putExtra("autograph", autograph)
            intent.putExtra("boyHead", autograph)
            intent.putExtra("girlHead", autograph)
            intent.putExtra("boyHead", boyHead)
            intent.putExtra("girlHead", girlHead)
            intent.putExtra("productId", productId)
            context.startActivity(intent)
        }
    }


    /**
     * On errno 0 the expiry text is rebuilt from past_time, using the same mapping as initView,
     * but the pastTime field is left as it was. Errno 104, whether in the response or as the
     * failure code, is handed to SendGiftUtil.analysisGiftData.
     */
    private fun buyHouse(proId: String, houseId: String) {
        UserService.getInstance().buyHouse(houseId, proId, girlId, object : ReqCallback<GHResult> {
            override fun onSuccess(data: GHResult) {
                ToastUtil.showShortToastCenter(data.content)
                if (data.errno == 0) {
                    when (data.past_time) {
                        "0" -> {
                            findViewById<TextView>(R.id.tv_renewal_time).text = "已过期"
                            return
                        }
                        "-1" -> {
                            findViewById<TextView>(R.id.tv_renewal_time).text = "永久"
                            return
                        }
                        else -> {
                            // A null past_time falls back to the old pastTime. For example,
                            // past_time "30" yields the day-count text with 30 in it.
                            findViewById<TextView>(R.id.tv_renewal_time).text = "还有 ${data.past_time ?: pastTime} 天到期"
                            return
                        }
                    }
                } else if (data.errno == 104) {
                    val sendGiftUtil = SendGiftUtil()
                    sendGiftUtil.analysisGiftData(this@GHSetActivity, data.data.quick_pay, 0)
                }
            }

            override fun onFail(error: Int, message: String?) {
                // A failure without a message shows nothing.
                if (message != null) {
                    if (error == 104) {
                        SendGiftUtil().analysisGiftData(this@GHSetActivity, message, 0)
                    } else {
                        ToastUtil.showShortToastCenter(message)
                    }
                }
            }
        })
    }


    /**
     * Marks the first product and the first price of every product as chosen and all others as not
     * chosen, so both dialogs open with defaults. The list is then stored in houseProduct.
     */
    private fun addData() {
        UserService.getInstance().getProducts(object : ReqCallback<HouseProduct> {
            override fun onSuccess(data: HouseProduct) {
                // A non-zero errno or an empty list leaves houseProduct unset and shows the
                // server's content; a request failure is silent.
                if (data.errno == 0 && data.data.size > 0) {
                    for (index in 0 until data.data.size) {
                        if (index == 0)
                            data.data[0].choose = true
                        else
                            data.data[index].choose = false
                        for (index2 in 0 until data.data[index].price_list.size) {
                            if (index2 == 0)
                                data.data[index].price_list[0].choose = true
                            else
                                data.data[index].price_list[index2].choose = false
                        }
                    }
                    houseProduct = data
                    // An expired house goes straight into renewal as soon as products arrive,
                    // without a tap.
                    if (pastTime == "0") {
                        renewal()
                    }

                } else ToastUtil.showShortToastCenter(data.content)
            }

            override fun onFail(error: Int, message: String?) {

            }

        })
    }


}

/**
 * Reports the result of the black-house request as a centred toast, using the server content on
 * success and the message on failure.
 */
class ToBlackHouseCallback internal constructor() : ReqCallback<SResult> {

    override fun onSuccess(data: SResult) {
        ToastUtil.showShortToastCenter(data.content)
    }

    override fun onFail(error: Int, message: String?) {
        ToastUtil.showShortToastCenter(message)
    }
}
