/*
 * Speed-match readiness screen. initData fetches speed info once; that result fills a flipping
 * name ticker and stores the video url that iv_s later opens. onResume fetches show status on
 * every resume, and initAutoView uses it to toggle the auth and video sections. Until the
 * speed-info callback succeeds, url stays empty. vf flips every 3000 ms and is stopped in onStop.
 */
package com.lanlanix.youtan.speed_call

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.lanlanix.youtan.R
import com.lanlanix.youtan.common.activity.FaceAuthActivity
import com.lanlanix.youtan.common.base.MichatBaseActivity
import com.lanlanix.youtan.common.callback.ReqCallback
import com.lanlanix.youtan.common.utils.GlideUtils
import com.lanlanix.youtan.login.entity.UserSession
import com.lanlanix.youtan.personal.service.UserService
import com.lanlanix.youtan.speed_call.entity.SpeedInfo
import com.lanlanix.youtan.speed_call.entity.SpeedShow
import com.lanlanix.youtan.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_girl_ready_speed.*

/**
 * 女生速配准备页
 */
class GirlReadySpeedActivity : MichatBaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, GirlReadySpeedActivity::class.java))
        }
    }

    override fun initView() {
        super.initView()
        iv_back.setOnClickListener {
            finish()
        }
        tv_choose.setOnClickListener {
            AddVideoActivity.start(this)
        }
        iv_s.setOnClickListener {
            // Passes the current url, which is still "" if getSpeedInfo has not yet succeeded with
            // errno 0.
            SpeedShowActivity.start(this,url)
        }
        tv_update.setOnClickListener {
            // Always opens SpeedShowActivity with an empty string rather than the fetched url.
            SpeedShowActivity.start(this,"")
        }
        tv_auth.setOnClickListener {
            startActivity(Intent(this,FaceAuthActivity::class.java))

        }
    }

    // Written only by the getSpeedInfo success callback and read by the iv_s click handler.
    var url: String = ""
    override fun initData() {
        super.initData()
        UserService.getInstance().getSpeedInfo("3", object : ReqCallback<SpeedInfo> {
            override fun onSuccess(data: SpeedInfo?) {
                // A null response or a nonzero errno shows data?.content, which is null when data
                // itself is null.
                if (data != null && data.errno == 0) {
                    url = data.video
                    // With an empty name list no views are added and vf is never started.
                    if (data.data.name_list.isNotEmpty()){
                        initVf(data.data.name_list)
                    }
                } else {
                    ToastUtil.showShortToastCenter(data?.content)
                }
            }

            override fun onFail(error: Int, message: String?) {
                ToastUtil.showShortToastCenter(message)
            }
        })
    }

    // Each name becomes one centered 12sp TextView; with three names each shows for 3000 ms, so a
    // full cycle takes 9 s.
    private fun initVf(name_list: List<String>) {
        for (i in name_list){
            val tv=TextView(this)
            tv.text=i+" 刚刚成功接通了速配缘分视频"
            tv.textSize=12f
            tv.setTextColor(Color.parseColor("#7955FE"))
            tv.gravity= Gravity.CENTER

            vf.addView(tv)
        }
        vf.flipInterval=3000
        vf.startFlipping()
    }

    override fun onStop() {
        super.onStop()
        // Flipping is started only in initVf.
        vf.stopFlipping()//停止播放
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the status refreshes after returning from FaceAuthActivity or
        // AddVideoActivity.
        UserService.getInstance().getShow("3",UserSession.getUserid() ,object :
            ReqCallback<SpeedShow> {
            override fun onSuccess(data: SpeedShow) {
                if (data.errno == 0)
                    initAutoView(data)
                else
                    ToastUtil.showShortToastCenter(data.content)
            }

            override fun onFail(error: Int, message: String) {
                ToastUtil.showShortToastCenter(message)
            }
        })
    }

    /**
     * 审核状态, 0=审核中, 1=审核通过, 2=审核未通过
     * status 视频审核状态: -1 = 无视频, 0=正在审核, 1=审核成功, 2=审核失败
     */
    private fun initAutoView(data: SpeedShow) {
        // Any auth_status other than "0" to "4" leaves these views as they were.
        when (data.auth_status) {
            "0" -> {
                tv_auth_statue.text = "真人认证审核中，请耐心等待。"
                tv_auth_statue.visibility = View.VISIBLE
                tv_auth.visibility = View.GONE
            }
            "1" -> {
                tv_auth_statue.text = "已通过真人认证"
                tv_auth.visibility = View.GONE
                // The green color is set only here; the other branches never reset it.
                tv_auth_statue.setTextColor(Color.parseColor("#55e200"))

            }
            "2" -> {
                tv_auth_statue.text = "真人认证审核不通过"
                tv_auth.visibility = View.VISIBLE
                // This branch leaves tv_auth_statue's visibility as it was.
                tv_auth.text="重新认证"

            }
            "3" -> {
                // In "3" and "4" the status text is hidden; "3" shows tv_auth with its layout
                // text.
                tv_auth_statue.visibility = View.INVISIBLE
                tv_auth.visibility = View.VISIBLE
            }
            "4" -> {
                tv_auth_statue.visibility = View.INVISIBLE
                tv_auth.visibility = View.GONE
            }
        }

        // Any status outside "0", "1", "2" and "-1" changes nothing.
        when (data.data.status) {
            "0" -> {
                tv_video_statue.text = "视频/图片正在审核中，请耐心等待。"
                tv_video_statue.visibility = View.VISIBLE
                tv_choose.visibility = View.GONE
            }
            "1" -> {
                tv_video_statue.visibility = View.GONE
                tv_choose.visibility = View.GONE
                cv.visibility = View.VISIBLE
                // Uses the first image URL. A null list or img_url throws through !!, and an empty
                // img_url throws on index 0.
                GlideUtils.loadImageView(this, data.data.list!!.img_url!![0], iv_img);

                tv_update.visibility = View.VISIBLE

            }
            "2" -> {
                tv_video_statue.text = "视频/图片审核不通过"
                tv_choose.visibility = View.VISIBLE
                tv_choose.text = "重新上传"
            }
            "-1" -> {
                // Only the status text is hidden; tv_choose keeps whatever visibility it had.
                tv_video_statue.visibility = View.GONE
            }
        }
    }


    override fun getLayoutResId(): Int {
        return R.layout.activity_girl_ready_speed
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

}
