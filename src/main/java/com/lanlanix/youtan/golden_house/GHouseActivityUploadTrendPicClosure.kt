package com.lanlanix.youtan.golden_house

import com.lanlanix.youtan.home.entity.QiniuToken
import com.lanlanix.youtan.home.service.QiniuService
import com.lanlanix.youtan.personal.model.QiniuFileBean
import com.lanlanix.youtan.personal.model.QiniuUploadParams
import com.lanlanix.youtan.utils.MD5Utils
import com.lanlanix.youtan.utils.ToastUtil
import com.qiniu.android.http.ResponseInfo

import java.io.File

class GHouseActivityUploadTrendPicClosure(private val activity: GHouseActivity, private val pictureList: ArrayList<File>) : QiniuService.IQiniuToken {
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
            val formatPath = savePath + MD5Utils.encrypt16(fileName + file.getName())
            qiniuFileBean.file = file
            qiniuFileBean.fileName = formatPath
            mList.add(qiniuFileBean)
        }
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
