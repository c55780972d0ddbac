/*
 * Lets the user pick or record a video, previews its cover, then uploads it to Qiniu storage and
 * publishes it with a title. Choosing a video goes through an action sheet to selectVideo or the
 * camera selector, and either one fills svList and reveals the cl_video preview. Submitting then
 * runs a strict chain: commitSv fetches a token, uploadSv turns svList into named files and
 * batch-uploads them, and releaseVideo sends the upload results and title to the server. svList is
 * the only state shared between the selection and upload steps. The loading dialog opened in
 * commitSv stays up until a failure callback or the final publish result closes it.
 */
package com.lanlanix.youtan.douyin

import android.content.Context
import android.content.Intent
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.luck.picture.lib.entity.LocalMedia
import com.lanlanix.youtan.R
import com.lanlanix.youtan.chat.event.RefreshSvEvent
import com.lanlanix.youtan.common.base.MichatBaseActivity
import com.lanlanix.youtan.common.callback.ReqCallback
import com.lanlanix.youtan.common.utils.GlideUtils
import com.lanlanix.youtan.common.utils.MediaSelectorUtil
import com.lanlanix.youtan.home.entity.QiniuToken
import com.lanlanix.youtan.home.service.QiniuService
import com.lanlanix.youtan.personal.entity.AddTrendsGridBean
import com.lanlanix.youtan.personal.model.QiniuFileBean
import com.lanlanix.youtan.personal.model.QiniuUploadParams
import com.lanlanix.youtan.personal.service.UserService
import com.lanlanix.youtan.utils.FileUtil
import com.lanlanix.youtan.utils.MD5Utils
import com.lanlanix.youtan.utils.ToastUtil
import com.mm.framework.actionsheet.ActionSheetDialog
import com.qiniu.android.http.ResponseInfo

import java.io.File
import java.io.IOException

import org.greenrobot.eventbus.EventBus

open class AddSVActivity : MichatBaseActivity() {

    /**
     * Null until a selection returns at least one item. Each selection replaces it with a new
     * list, so only the latest pick is uploaded. Delete empties it but leaves it non-null.
     */
    var svList: ArrayList<AddTrendsGridBean>? = null
    val qiniuService = QiniuService.getInstance()

    companion object {
        fun start(context: Context){
            val intent = Intent(context, AddSVActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            // Both cases mean nothing is ready to upload: null means no pick yet, and empty means
            // the pick was deleted.
            if(svList == null || svList!!.isEmpty()){
                ToastUtil.showShortToastCenter("请选择视频")
                return@setOnClickListener
            }
            commitSv()
        }

        findViewById<TextView>(R.id.tv_upload).setOnClickListener {
            selectFrom()
        }

        findViewById<ImageView>(R.id.iv_topback).setOnClickListener {
            this@AddSVActivity.finish()
        }

        // Hiding the preview and clearing the list together keeps the screen in step with the
        // submit guard in the tv_right handler.
        findViewById<ImageView>(R.id.iv_delete).setOnClickListener{
            this.findViewById<ConstraintLayout>(R.id.cl_video).visibility = View.GONE
            svList!!.clear()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_add_sv
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    private fun selectFrom() {
        val listener = object : ActionSheetDialog.OnSheetItemClickListener {
            override fun onClick(which: Int) {
                // The branch numbers follow the order the items are added below. 1 is the first
                // item, which picks from the library, and 2 is the second, which records with the
                // camera.
                when (which) {
                    1 -> {
                        selectVideo()
                    }
                    2 -> {
                        MediaSelectorUtil.selectFromCamara(this@AddSVActivity, object : MediaSelectorUtil.Companion.SelectorResultLiener {
                            override fun selectorResult(result: java.util.ArrayList<LocalMedia>) {
                                if (result.isNotEmpty()) {
                                    // Only the first result's cover is shown, but every result is
                                    // added to svList.
                                    GlideUtils.loadImageView(this@AddSVActivity,result[0].coverPath, findViewById(R.id.iv_video))
                                    this@AddSVActivity.findViewById<ConstraintLayout>(R.id.cl_video).visibility = View.VISIBLE
                                    svList = ArrayList()
                                    for (item in result) {
                                        val addTrendsGridBean = AddTrendsGridBean()
                                        addTrendsGridBean.isVideo = true
                                        addTrendsGridBean.coverUrl = item.coverPath
                                        addTrendsGridBean.url = item.path
                                        svList!!.add(addTrendsGridBean)
                                    }
                                }
                            }
                        })
                    }
                }
            }
        }
        ActionSheetDialog(this)
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(true)
                .setCancelText(resources.getString(R.string.cancel))
                .addSheetItem(getResourceString(R.string.video), ActionSheetDialog.SheetItemColor.Blue, listener)
                .addSheetItem("拍摄视频", ActionSheetDialog.SheetItemColor.Blue, listener).show()
    }

    /**
     * Selects one video from the library and handles the result the same way as the camera branch
     * in selectFrom.
     */
    fun selectVideo() {
        MediaSelectorUtil.selectSingle(this@AddSVActivity, object : MediaSelectorUtil.Companion.SelectorResultLiener {
            override fun selectorResult(result: java.util.ArrayList<LocalMedia>) {
                if (result.isNotEmpty()) {
                    GlideUtils.loadImageView(this@AddSVActivity, result[0].coverPath, findViewById(R.id.iv_video))
                    this@AddSVActivity.findViewById<ConstraintLayout>(R.id.cl_video).visibility = View.VISIBLE
                    svList = ArrayList()
                    for (item in result) {
                        val addTrendsGridBean = AddTrendsGridBean()
                        addTrendsGridBean.isVideo = true
                        addTrendsGridBean.coverUrl = item.coverPath
                        addTrendsGridBean.url = item.path
                        svList!!.add(addTrendsGridBean)
                    }
                }
            }

        })
    }

    private fun commitSv(){
        showLoading("上传中")
        // On failure the loading dialog is closed here. On success the chain continues, and the
        // dialog stays open for uploadSv.
        qiniuService.getQiNiuToken("upload", "video", "blog", object : QiniuService.IQiniuToken {
                override fun onFailure() {
                    dismissLoading()
                    ToastUtil.showShortToastCenter("上传失败")

                }
                override fun onResponse(qiniuToken: QiniuToken) {
                    uploadSv(qiniuToken)
                }
            })
    }

    private fun uploadSv(qiniuToken: QiniuToken){
        val files = ArrayList<File>()
        for (i in 0 until svList!!.size) {
            // If the path does not exist, its parent directory and an empty file are created, so
            // every svList entry still yields a File. An IOException is only logged.
            val file = FileUtil.getFileByPath(svList!![i].url)!!
            if (!file.exists()) {
                file.parentFile.mkdir()
                try {
                    file.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            files.add(file)
        }
        val qiniuFileBeanList = ArrayList<QiniuFileBean>()
        for (file in files) {
            val qiniuFileBean = QiniuFileBean()
            // The key is savepath plus MD5Utils.encrypt16 of the current millis followed by the
            // file name. For example, millis 123 and a.mp4 hash the string 123a.mp4. The same file
            // name uploaded at different times therefore gets different keys.
            val fileName = qiniuToken.savepath +
                    MD5Utils.encrypt16(System.currentTimeMillis().toString() + file.name)
            qiniuFileBean.file = file
            qiniuFileBean.fileName = fileName
            qiniuFileBeanList.add(qiniuFileBean)
        }
        // The upload starts at index 0, so the whole list is sent.
        qiniuService.batchUpload(qiniuFileBeanList, 0, qiniuToken, "video", object : QiniuService.IQiniuBatchUpload {
                override fun onFailure(info: ResponseInfo?) {
                    dismissLoading()
                    // The toast is posted to the UI thread. A null info is treated as the size
                    // limit being exceeded, and any other failure shows info.error.
                    runOnUiThread {
                        if (info == null) {
                            ToastUtil.showShortToastCenter("文件大小超出限制")
                        } else {
                            ToastUtil.showShortToastCenter(info.error)
                        }
                    }
                }

                override fun onSuccess(qiniuUploadParamsList: List<QiniuUploadParams>) {
                    releaseVideo(qiniuUploadParamsList)
                }
            })
    }

    /**
     * Open so subclasses can replace the publish step. The title is read from et_title at publish
     * time, and an empty title is passed as is.
     */
    protected open fun releaseVideo(qiniuUploadParamsList: List<QiniuUploadParams>){
        UserService.getInstance().uploadSV(findViewById<EditText>(R.id.et_title).text.toString(), qiniuUploadParamsList, object : ReqCallback<String> {
            override fun onSuccess(result: String?) {
                dismissLoading()
                ToastUtil.showShortToastCenter("上传成功")
                // After the activity finishes, RefreshSvEvent tells EventBus subscribers to reload
                // their video lists.
                finish()
                EventBus.getDefault().post(RefreshSvEvent())
            }
            override fun onFail(errno: Int, errmsg: String?) {
                dismissLoading()
                // The server error number and message are shown directly to the user.
                ToastUtil.showShortToastCenter("error=$errno,$errmsg")
            }
        })
    }
}
