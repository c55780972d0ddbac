/*
 * Shows a pre-call screen for speed-matched voice calls and animates its header image, counter
 * text and start button into place when it opens. initData fetches speed info for type "4",
 * storing hasMoney, url and the participant count. A tap on the start button then branches on
 * AppConstants.SELF_SEX. For "1" it opens SpeedActivity or hands url to SendGiftUtil, depending on
 * hasMoney. For any other value it fetches show info and routes the user by auth status. For "1",
 * onResume sets MiChatApplication.isOnSpeedAudio, and boyExit, run from the back icon or the back
 * key, sends a stop request and clears that flag.
 */
package com.lanlanix.youtan.speed_call

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lanlanix.youtan.R
import com.lanlanix.youtan.app.MiChatApplication
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity
import com.lanlanix.youtan.common.activity.FastPayWebActivity2
import com.lanlanix.youtan.common.base.MichatBaseActivity
import com.lanlanix.youtan.common.callback.ReqCallback
import com.lanlanix.youtan.common.constants.AppConstants
import com.lanlanix.youtan.douyin.entity.SResult
import com.lanlanix.youtan.login.entity.UserSession
import com.lanlanix.youtan.personal.service.UserService
import com.lanlanix.youtan.speed_call.entity.SpeedInfo
import com.lanlanix.youtan.speed_call.entity.SpeedShow
import com.lanlanix.youtan.speed_call.entity.SpringScaleInterpolator
import com.lanlanix.youtan.utils.DimenUtil
import com.lanlanix.youtan.utils.SendGiftUtil
import com.lanlanix.youtan.utils.ToastUtil
import com.lanlanix.youtan.utils.UmengMobClickAgent
import com.lanlanix.youtan.utils.dialog.DialogUtil

/**
 * 准备速配语音页面
 */
class ReadySpeedAudioActivity : MichatBaseActivity(){
    /**
     * Defaults to true, so a tap on start before getSpeedInfo answers goes straight to
     * SpeedActivity.
     */
    var hasMoney = true
    /**
     * Filled from quick_pay only when getSpeedInfo succeeds; until then it stays empty.
     */
    var url = ""
    companion object{
        fun start(context: Context) {
            val starter = Intent(context, ReadySpeedAudioActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_speed_audio
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        setImmersive()
        // boyExit runs before finish so the stop request is sent and the flag is cleared while
        // leaving.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            boyExit()
            finish()
        }
        if (AppConstants.SELF_SEX == "1") {
            findViewById<TextView>(R.id.tv_girl).visibility = View.GONE
        }
        // This branches on SELF_SEX again at tap time rather than only once in initView.
        findViewById<ImageView>(R.id.iv_start).setOnClickListener {
            if(AppConstants.SELF_SEX == "1"){
                if(hasMoney){
                    UmengMobClickAgent.getInstance().OnEvent("speed_dating_voice")
                    SpeedActivity.start(this,1,"4")
                }else{
                    UmengMobClickAgent.getInstance().OnEvent("speed_dating_fate_voice_recharge")
                    SendGiftUtil().analysisGiftData(this,url,0)
                }
            }else{
                isHasAuth()
            }
        }
        // All four animations wait 500 ms. iv_top slides down 200dp over 3 s with the spring
        // interpolator, while the other three views slide up 50, 80 and 200dp over 1.5 s.
        findViewById<ImageView>(R.id.iv_top).animate().setDuration(3000).translationY(DimenUtil.dp2px(this,200f).toFloat())
            //弹簧动画效果
            .setInterpolator(SpringScaleInterpolator(0.5f))
            .setStartDelay(500)
            .start()
        findViewById<TextView>(R.id.tv_people).animate().setDuration(1500).translationY(-DimenUtil.dp2px(this,50f).toFloat())
            .setStartDelay(500)
            .start()
        findViewById<TextView>(R.id.tv).animate().setDuration(1500).translationY(-DimenUtil.dp2px(this,80f).toFloat())
            .setStartDelay(500)
            .start()
        findViewById<ImageView>(R.id.iv_start).animate().setDuration(1500).translationY(-DimenUtil.dp2px(this,200f).toFloat())
            .setStartDelay(500)
            .start()
    }

    /**
     * With errno 0 the show data goes to initAutoView. A non-zero errno toasts the server's
     * content, and a network failure toasts a fixed message.
     */
    private fun isHasAuth(){
        UserService.getInstance().getShow("4",UserSession.getUserid(),object: ReqCallback<SpeedShow>{
            override fun onSuccess(data: SpeedShow) {
                if (data.errno==0){
                    initAutoView(data)
                }else{
                    ToastUtil.showShortToastCenter(data.content)
                }
            }

            override fun onFail(error: Int, message: String) {
                ToastUtil.showShortToastCenter("无网络，请稍后重试")
            }
        })
    }

    /**
     * 根据认证状态处理：0 提示审核中，1、4 发起通话，2、3 打开认证页面
     */
    fun initAutoView(bean: SpeedShow) {
        // Statuses "2" and "3" open the same web page with auth_url. Any status not listed falls
        // through and does nothing.
        when (bean.getAuth_status()) {
            "0" -> {
                DialogUtil.ShowDefine(this, "真人认证审核中", "知道了", "取消",
                    object : DialogUtil.CallBack {
                        // Both dialog callbacks are empty, so neither button triggers further
                        // action.
                        override fun cancels() {

                        }

                        override fun define() {

                        }
                    })
            }
            "1","4" -> MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(this, this, 1001, "", "userinfo", 4)
            "2" -> {
                val intent = Intent(this, FastPayWebActivity2::class.java)
                intent.putExtra("URI", bean.getAuth_url())
                intent.putExtra("title", "")
                startActivity(intent)
            }
            "3" -> {
                val intent = Intent(this, FastPayWebActivity2::class.java)
                intent.putExtra("URI", bean.getAuth_url())
                intent.putExtra("title", "")
                startActivity(intent)
            }
        }
    }

    override fun initData() {
        super.initData()
        //获取速配信息
        UserService.getInstance().getSpeedInfo("4",object : ReqCallback<SpeedInfo>{
            override fun onSuccess(data: SpeedInfo?) {
                // A null response or a non-zero errno leaves hasMoney and url at their defaults.
                if(data != null && data.errno == 0){
                    hasMoney = data.data.isMoney_ok
                    url = data.data.quick_pay
                    // The count is inserted into the sentence; for example, total_num 12 yields
                    // "有12人正在这里进行缘分电话".
                    findViewById<TextView>(R.id.tv_people).text = "有${data.data.total_num}人正在这里进行缘分电话"
                }else{
                    ToastUtil.showShortToastCenter(data?.content)
                }
            }

            override fun onFail(error: Int, message: String?) {
                ToastUtil.showShortToastCenter("无网络，请稍后重试")
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The flag is set on every resume when SELF_SEX is "1", and boyExit is the only method
        // here that clears it.
        if (AppConstants.SELF_SEX == "1") {
            MiChatApplication.isOnSpeedAudio = true
        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun boyExit() {
        if (AppConstants.SELF_SEX == "1") {
            // The stop request passes "4" and "in_home". The callback only reports errors.
            UserService.getInstance().boyStop(object : ReqCallback<SResult>{
                override fun onSuccess(data: SResult?) {
                    if(data == null || data.errno != 0){
                        ToastUtil.showShortToastCenter(data?.content)
                    }
                }

                override fun onFail(error: Int, message: String?) {
                    ToastUtil.showShortToastCenter("无网络，请稍后重试")
                }
            },"4","in_home")
            // The flag is cleared at once without waiting for the response, so it is false even if
            // boyStop fails.
            MiChatApplication.isOnSpeedAudio = false
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key triggers boyExit and then defers to the base handling, returning its
        // result.
        if (keyCode == KeyEvent.KEYCODE_BACK) boyExit()
        return super.onKeyDown(keyCode, event)
    }
}
