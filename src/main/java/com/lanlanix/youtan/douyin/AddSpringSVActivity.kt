/*
 * Overrides only the publish step of AddSVActivity: the uploaded file parameters go to
 * uploadSpringSV together with the title field and the sort extra set by start. On success it
 * closes the loading indicator, finishes, and posts RefreshSvEvent for subscribers. On failure the
 * screen stays open and shows the error code and message.
 */
package com.lanlanix.youtan.douyin

import android.content.Context
import android.content.Intent
import android.widget.EditText

import com.lanlanix.youtan.R
import com.lanlanix.youtan.chat.event.RefreshSvEvent
import com.lanlanix.youtan.common.callback.ReqCallback
import com.lanlanix.youtan.personal.model.QiniuUploadParams
import com.lanlanix.youtan.personal.service.UserService
import com.lanlanix.youtan.utils.ToastUtil

import org.greenrobot.eventbus.EventBus

/**
 * 新年上传视频: the short-video upload of AddSVActivity, published to the new-year board in the
 * slot "sort" (1 to 4) that the chat's spring dialog or an in://video_new_year link chose.
 */
class AddSpringSVActivity : AddSVActivity() {

    companion object {
        fun start(context: Context, sort: String) {
            val intent = Intent(context, AddSpringSVActivity::class.java)
            intent.putExtra("sort", sort)
            context.startActivity(intent)
        }
    }

    override fun releaseVideo(qiniuUploadParamsList: List<QiniuUploadParams>) {
        // A missing extra becomes an empty string rather than null, so the request still goes out.
        val sort = intent.getStringExtra("sort") ?: ""
        UserService.getInstance().uploadSpringSV(sort, findViewById<EditText>(R.id.et_title).text.toString(),
                qiniuUploadParamsList, object : ReqCallback<String> {
            override fun onSuccess(result: String?) {
                dismissLoading()
                ToastUtil.showShortToastCenter("上传成功")
                // finish only schedules the close, so the event posted next still goes out from
                // this callback.
                finish()
                EventBus.getDefault().post(RefreshSvEvent())
            }

            override fun onFail(errno: Int, errmsg: String?) {
                dismissLoading()
                ToastUtil.showShortToastCenter("error=$errno,$errmsg")
            }
        })
    }
}
