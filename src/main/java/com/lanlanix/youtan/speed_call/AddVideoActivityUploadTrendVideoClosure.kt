package com.lanlanix.youtan.speed_call

import com.lanlanix.youtan.home.entity.QiniuToken
import com.lanlanix.youtan.home.service.QiniuService
import com.lanlanix.youtan.personal.event.TrendEvent
import com.lanlanix.youtan.personal.model.QiniuFileBean
import com.lanlanix.youtan.personal.model.QiniuUploadParams
import com.lanlanix.youtan.utils.MD5Utils
import com.qiniu.android.http.ResponseInfo
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * Callback for the upload token request; posts a failed add-trend event on any failure so
 * listeners can stop waiting.
 */
class AddVideoActivityUploadTrendVideoClosure(activity: AddVideoActivity, videoList: ArrayList<File>) : QiniuService.IQiniuToken{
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
            // Object key is the token's save path plus a 16-char MD5 of the current millis and
            // file name, so two files uploaded in the same call still differ by name.
            val fileName = qiniuToken.savepath + MD5Utils.encrypt16(System.currentTimeMillis().toString() + file.name)
            uploadParams.file = file
            uploadParams.fileName = fileName
            qiniuUploadParamsList.add(uploadParams)
        }
        // Uploads start at index 0 of the list; the "video" type goes to the service with the
        // token.
        activity.qiniuService.batchUpload(
            qiniuUploadParamsList, 0, qiniuToken, "video",
            object : QiniuService.IQiniuBatchUpload {
                override fun onFailure(info: ResponseInfo?) {
                    activity.dismissLoading()
                    EventBus.getDefault().post(TrendEvent.addTrendEvent(false))
                    // The UI-thread action runs only when info is null; a non-null info only
                    // dismisses loading and posts the failure event.
                    info ?: activity.runOnUiThread(AddVideoActivityUploadTrendVideoOnResponseOnFailureClosure1x1x1)
                }

                override fun onSuccess(qiniuUploadParamsList: List<QiniuUploadParams>) {
                    // "1" is passed along with the uploaded results to create the trend.
                    activity.addTrendsVideo("1", qiniuUploadParamsList)
                }
            }
        )
    }
}
