package com.lanlanix.youtan.golden_house

import com.lanlanix.youtan.home.entity.QiniuToken
import com.lanlanix.youtan.home.service.QiniuService
import com.lanlanix.youtan.personal.model.QiniuFileBean
import com.lanlanix.youtan.personal.model.QiniuUploadParams
import com.lanlanix.youtan.utils.MD5Utils
import com.lanlanix.youtan.utils.ToastUtil
import com.qiniu.android.http.ResponseInfo

import java.io.File

/**
 * Uploads picked pictures using a fetched token; a token failure just hides the loading view.
 */
class GHouseGirlActivityUploadTrendPicClosure(private val activity: GHouseGirlActivity, private val pictureList: ArrayList<File>) : QiniuService.IQiniuToken {
    override fun onFailure() {
        activity.dismissLoading()
    }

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

            override fun onSuccess(qiniuUploadParamsList: List<QiniuUploadParams>) {
                // On success the upload results are handed to the activity to post.
                activity.send(qiniuUploadParamsList)
            }
        })
    }

}
