/*
 * Lets the user pick either up to nine photos or one video for a post, keeps the picks in datas,
 * uploads them through QiniuService and then submits the results with UserService.speedShowUp.
 * TrendsType works as a mode: "all" until the first pick, "pic" after photos and "video" after a
 * video. The mode decides what a grid tap opens and which upload branch commitSv takes. Each
 * upload runs in order: token request, then batchUpload of the files, then addTrendsVideo, which
 * closes the screen on success. Every failure dismisses the loading dialog, and some failures also
 * post a failed TrendEvent.
 */
package com.lanlanix.youtan.speed_call

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.lanlanix.youtan.R
import com.lanlanix.youtan.common.base.MichatBaseActivity
import com.lanlanix.youtan.common.callback.ReqCallback
import com.lanlanix.youtan.common.utils.MediaSelectorUtil
import com.lanlanix.youtan.common.utils.PictureSelectorUtil
import com.lanlanix.youtan.douyin.entity.SResult
import com.lanlanix.youtan.home.entity.QiniuToken
import com.lanlanix.youtan.home.service.QiniuService
import com.lanlanix.youtan.personal.adapter.GridViewAddImgesAdpter
import com.lanlanix.youtan.personal.entity.AddTrendsGridBean
import com.lanlanix.youtan.personal.event.TrendEvent
import com.lanlanix.youtan.personal.model.QiniuFileBean
import com.lanlanix.youtan.personal.model.QiniuUploadParams
import com.lanlanix.youtan.personal.service.UserService
import com.lanlanix.youtan.personal.ui.widget.NoScrollGridView
import com.lanlanix.youtan.utils.FileUtil
import com.lanlanix.youtan.utils.MD5Utils
import com.lanlanix.youtan.utils.ToastUtil
import com.mm.framework.actionsheet.ActionSheetDialog
import com.qiniu.android.http.ResponseInfo
import java.io.File
import java.io.IOException
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus

class AddVideoActivity : MichatBaseActivity() {

    /**
     * Created in setGridview and force-unwrapped everywhere else, so initView must run before any
     * picker result arrives. Its image limit follows the mode: 9 in picture mode, 1 in video mode.
     */
    internal var gridViewAddImgesAdpter: GridViewAddImgesAdpter? = null

    var svList: ArrayList<AddTrendsGridBean>? = null
    /**
     * The list is shared with the adapter and read by commitSv. Picture beans carry the path in
     * coverUrl and have an empty url. A video bean carries the video path in url and its cover in
     * coverUrl.
     */
    internal var datas = mutableListOf<AddTrendsGridBean>()
    /**
     * Remaining photo slots, recomputed before each picker launch as 9 minus the current size. For
     * example, 4 photos already chosen allow 5 more.
     */
    private var count = 9
    /**
     * Every place that adds a video sets this to "video" and clears datas first, so a video always
     * replaces the whole selection. Photo results append and set "pic".
     */
    private var TrendsType = "all"

    /**
     * Exposed so VideoUploadTokenCallback can run the batch upload through the activity.
     */
    val qiniuService = QiniuService.getInstance()

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AddVideoActivity::class.java))
        }
    }

    override fun getLayoutResId() = R.layout.activity_add_speed_video

    override fun hasTitleBar() = false

    /**
     * super.initView runs first, then the back and submit buttons are bound, and the grid is set
     * up last.
     */
    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            commitSv()
        }
        findViewById<ImageView>(R.id.iv_topback).setOnClickListener { finish() }
        setGridview()
    }

    /**
     * A non-empty datas always means the mode is "pic" or "video", because every path that adds
     * beans also sets the mode. The "all" mode is therefore only reachable with an empty list,
     * which returns early.
     */
    private fun commitSv() {
        if (datas.isEmpty()){
            ToastUtil.showShortToastCenter("请选择视频或者照片")
            return
        }else{
            // The loading dialog is shown before branching, so the picture branch has to dismiss
            // it itself when it rejects the selection.
            showLoading("上传中")
            if (TrendsType == "video") {
                val list = arrayListOf<File>()
                for (bean in datas) {
                    // The video branch builds Files from url, while the picture branch below uses
                    // coverUrl, matching how each bean type stores its path. A missing path gets
                    // its parent directory and an empty file created, and an IOException is only
                    // printed.
                    val file = FileUtil.getFileByPath(bean.url)!!
                    if (!file.exists()) {
                        file.parentFile.mkdir()
                        try {
                            file.createNewFile()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    list.add(file)
                }
                uploadTrendVideo(list)
            }else if (TrendsType == "pic"){
                // Picture posts need at least three photos. With 2 selected, the toast shows and
                // no upload starts.
                if (datas.size < 3){
                    dismissLoading()
                    ToastUtil.showShortToastCenter("至少选择3张照片")
                    return
                }
                val list = arrayListOf<File>()
                for (bean in datas) {
                    val file = FileUtil.getFileByPath(bean.coverUrl)!!
                    if (!file.exists()) {
                        file.parentFile.mkdir()
                        try {
                            file.createNewFile()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    list.add(file)
                }
                uploadTrendPic(list)
            }
        }
    }

    private fun setGridview() {
        gridViewAddImgesAdpter = GridViewAddImgesAdpter(datas, this)
        gridViewAddImgesAdpter!!.setMaxImages(9)
        findViewById<NoScrollGridView>(R.id.gridview).adapter = gridViewAddImgesAdpter
        findViewById<NoScrollGridView>(R.id.gridview).onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // In "all" mode a tap offers a three-way choice. In "pic" mode a tap only adds
                // more photos, and in "video" mode it only re-picks a video.
                when (TrendsType) {
                    "all" -> {
                        // Sheet items: 1 picture, 2 video, 3 record video
                        val listener = object : ActionSheetDialog.OnSheetItemClickListener {
                            override fun onClick(posi: Int) {
                                when (posi) {
                                    1 -> {
                                        // The picker is launched with request code 106, and
                                        // onActivityResult appends its results.
                                        count = 9 - datas.size
                                        PictureSelectorUtil.selectPictureForTrends(this@AddVideoActivity, count, 106)
                                    }
                                    2 -> selectVideo()
                                    3 ->{
                                        // A camera result with at least one item replaces the
                                        // selection with that single recorded video and switches
                                        // to video mode. An empty result changes nothing.
                                        MediaSelectorUtil.selectFromCamara(this@AddVideoActivity,object : MediaSelectorUtil.Companion.SelectorResultLiener{
                                            override fun selectorResult(medias: ArrayList<LocalMedia>) {
                                                if (medias.size != 0){
                                                    val bean = AddTrendsGridBean()
                                                    bean.url = medias[0].path
                                                    bean.coverUrl = medias[0].coverPath
                                                    bean.isVideo = true
                                                    TrendsType = "video"
                                                    gridViewAddImgesAdpter!!.setMaxImages(1)
                                                    datas.clear()
                                                    datas.add(bean)
                                                    gridViewAddImgesAdpter!!.notifyDataSetChanged(datas)
                                                }
                                            }
                                        })
                                    }
                                }
                            }
                        }
                        // All three entries share one listener, and the posi values it receives
                        // follow the order of the addSheetItem calls.
                        ActionSheetDialog(this@AddVideoActivity).builder().setCancelable(
                            false
                        ).setCanceledOnTouchOutside(true).setCancelText(resources.getString(R.string.cancel))
                            .addSheetItem(
                                getResourceString(R.string.picture),
                                ActionSheetDialog.SheetItemColor.Blue,
                                listener
                            )
                            .addSheetItem(
                                getResourceString(R.string.video),
                                ActionSheetDialog.SheetItemColor.Blue,
                                listener
                            )
                            .addSheetItem(
                                "拍摄视频",
                                ActionSheetDialog.SheetItemColor.Blue,
                                listener
                            )
                            .show()
                    }
                    "pic" -> {
                        count = 9 - datas.size
                        PictureSelectorUtil.selectPictureForTrends(this@AddVideoActivity, count, 106)
                    }
                    "video" -> selectVideo()
                }
            }
        }
    }

    /**
     * The single-item selector returns its result through a callback, not through
     * onActivityResult. The first item becomes the only bean, and the grid limit drops to 1.
     */
    fun  selectVideo(){
        MediaSelectorUtil.selectSingle(this,object : MediaSelectorUtil.Companion.SelectorResultLiener{
            override fun selectorResult(medias: ArrayList<LocalMedia>) {
                if (medias.isNotEmpty() && medias.size != 0) {
                    val bean = AddTrendsGridBean()
                    bean.url = medias[0].path
                    bean.coverUrl = medias[0].coverPath
                    bean.isVideo = true
                    TrendsType = "video"
                    gridViewAddImgesAdpter!!.setMaxImages(1)
                    datas.clear()
                    datas.add(bean)
                    gridViewAddImgesAdpter!!.notifyDataSetChanged(datas)
                }
            }
        })
    }

    private fun uploadTrendVideo(videoList: ArrayList<File>){
        // Token request for the video path; upload and posting continue in
        // VideoUploadTokenCallback.
        qiniuService.getQiNiuToken("upload", "video", "blog", VideoUploadTokenCallback(this,videoList))
    }

    /**
     * type is "1" when called from the video path and "0" from the picture path. Success shows the
     * server's content text and finishes the activity. Failure shows the message and keeps the
     * selection, so the user can submit again.
     */
    fun addTrendsVideo(type: String,qiniuUploadParamsList: List<QiniuUploadParams>){
        UserService.getInstance().speedShowUp(type,qiniuUploadParamsList,object : ReqCallback<SResult>{
            override fun onFail(error: Int, message: String?) {
                dismissLoading()
                ToastUtil.showShortToastCenter(message)
            }

            override fun onSuccess(data: SResult?) {
                dismissLoading()
                ToastUtil.showShortToastCenter(data?.content)
                finish()
            }
        })
    }

    /**
     * Mirrors the video path with the "image" upload type. The token failure posts a failed
     * TrendEvent, just like the video callback does.
     */
    private fun uploadTrendPic(pictureList: ArrayList<File>) {
        qiniuService.getQiNiuToken(
            "upload",
            "image",
            "blog",
            object : QiniuService.IQiniuToken {
                override fun onFailure() {
                    dismissLoading()
                    EventBus.getDefault().post(TrendEvent.addTrendEvent(false))
                }

                override fun onResponse(qiniuToken: QiniuToken) {
                    var fileName: String? = null
                    val qiniuFileBeanList = mutableListOf<QiniuFileBean>()
                    for (file in pictureList) {
                        val qiniuFileBean = QiniuFileBean()
                        // Each remote name is the token's savepath plus MD5Utils.encrypt16 of the
                        // current millisecond time joined with the local file name. The name is
                        // therefore computed once per file, just before the upload.
                        fileName =
                            qiniuToken.savepath + MD5Utils.encrypt16(System.currentTimeMillis().toString() + file.name)
                        qiniuFileBean.file = file
                        qiniuFileBean.fileName = fileName
                        qiniuFileBeanList.add(qiniuFileBean)
                    }
                    // The 0 is passed as the starting index into the file list. The success
                    // callback receives the per-file upload parameters that speedShowUp needs.
                    qiniuService.batchUpload(
                        qiniuFileBeanList,
                        0,
                        qiniuToken,
                        "image",
                        object : QiniuService.IQiniuBatchUpload {

                            override fun onFailure(info: ResponseInfo?) {
                                dismissLoading()
                                // Only a null ResponseInfo produces the toast, posted to the UI
                                // thread. Other failures here just close the loading dialog,
                                // without the TrendEvent that the video path posts.
                                if (info == null) {
                                    runOnUiThread { ToastUtil.showShortToastCenter("文件大小超出限制") }
                                }
                            }

                            override fun onSuccess(qiniuUploadParamsList: List<QiniuUploadParams>) {
                                addTrendsVideo("0",qiniuUploadParamsList)
                            }
                        })
                }

            }
        )
    }

    /**
     * Results other than RESULT_OK are ignored. Codes 106 and 107 are read through
     * PictureSelector, while code 109 reads the videoPath and coverPath extras, so a null intent
     * there throws.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (RESULT_OK == resultCode) {
            when (requestCode) {
                106 -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    if (selectList.size != 0) {
                        for (localMedia in selectList) {
                            val bean = AddTrendsGridBean()
                            // A compressed photo uses compressPath, and otherwise cutPath is used.
                            // The photo bean keeps no separate url.
                            if (localMedia.isCompressed) {
                                bean.coverUrl = localMedia.compressPath
                            } else {
                                bean.coverUrl = localMedia.cutPath
                            }
                            bean.url = ""
                            bean.isVideo = false
                            datas.add(bean)
                            // Since a bean was just added, this check always passes, so any photo
                            // result puts the screen in picture mode with a nine-image limit.
                            if (datas.size != 0) {
                                TrendsType = "pic"
                                gridViewAddImgesAdpter!!.setMaxImages(9)
                            }
                        }
                        gridViewAddImgesAdpter!!.notifyDataSetChanged(datas)
                    }
                }
                // Mirrors selectVideo: the first returned item replaces whatever was selected
                // before.
                107 -> {
                    val listVideo = PictureSelector.obtainMultipleResult(data)
                    if (listVideo.size != 0) {
                        val bean = AddTrendsGridBean()
                        bean.url = listVideo[0].path
                        bean.coverUrl = listVideo[0].coverPath
                        bean.isVideo = true
                        TrendsType = "video"
                        gridViewAddImgesAdpter!!.setMaxImages(1)
                        datas.clear()
                        datas.add(bean)
                        gridViewAddImgesAdpter!!.notifyDataSetChanged(datas)
                    }
                }
                109 ->{
                    val bean = AddTrendsGridBean()
                    bean.url = data!!.getStringExtra("videoPath")
                    bean.coverUrl = data.getStringExtra("coverPath")
                    bean.isVideo = true
                    TrendsType = "video"
                    gridViewAddImgesAdpter!!.setMaxImages(1)
                    datas.clear()
                    datas.add(bean)
                    gridViewAddImgesAdpter!!.notifyDataSetChanged(datas)
                }
            }
        }
    }
}

/**
 * Continues uploadTrendVideo once a token arrives. It names each video the same way as the picture
 * path, uploads them with the "video" type, and on success hands the results to addTrendsVideo
 * with type "1".
 */
class VideoUploadTokenCallback(activity: AddVideoActivity, videoList: ArrayList<File>) : QiniuService.IQiniuToken{
    private val activity = activity
    private val videoList = videoList
    override fun onFailure() {
        activity.dismissLoading()
        EventBus.getDefault().post(TrendEvent.addTrendEvent(false))
    }

    override fun onResponse(qiniuToken: QiniuToken) {
        val qiniuUploadParamsList = ArrayList<QiniuFileBean>()
        for (file in videoList) {
            val uploadParams = QiniuFileBean()
            val fileName = qiniuToken.savepath + MD5Utils.encrypt16(System.currentTimeMillis().toString() + file.name)
            uploadParams.file = file
            uploadParams.fileName = fileName
            qiniuUploadParamsList.add(uploadParams)
        }
        activity.qiniuService.batchUpload(
            qiniuUploadParamsList, 0, qiniuToken, "video",
            object : QiniuService.IQiniuBatchUpload {
                override fun onFailure(info: ResponseInfo?) {
                    activity.dismissLoading()
                    EventBus.getDefault().post(TrendEvent.addTrendEvent(false))
                    // The elvis operator runs the toast only when info is null. A non-null failure
                    // ends after posting the failed event.
                    info ?: activity.runOnUiThread(OversizeFileToast)
                }

                override fun onSuccess(qiniuUploadParamsList: List<QiniuUploadParams>) {
                    activity.addTrendsVideo("1", qiniuUploadParamsList)
                }
            }
        )
    }
}

/**
 * A single shared Runnable that shows the file-size toast, handed to runOnUiThread by the video
 * upload failure handler.
 */
internal object OversizeFileToast : Runnable {
    override fun run() {
        ToastUtil.showShortToastCenter("文件大小超出限制")
    }
}
