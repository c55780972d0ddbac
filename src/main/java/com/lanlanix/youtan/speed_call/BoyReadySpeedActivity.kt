/*
 * Waiting page for boys in speed matching. Each resume sets MiChatApplication.isOnSpeed to true
 * and requests speed info with "3". If isMoney_ok is set, the page enables the go button and
 * starts a flipper of recent names. Otherwise it greys the button, gives it a no-op click and
 * keeps the quick_pay link, which tv_pay then opens through SendGiftUtil. Leaving by the back icon
 * or the back key calls boyExit, which tells the server to stop and clears isOnSpeed.
 */
package com.lanlanix.youtan.speed_call

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.lanlanix.youtan.R
import com.lanlanix.youtan.app.MiChatApplication
import com.lanlanix.youtan.common.base.MichatBaseActivity
import com.lanlanix.youtan.common.callback.ReqCallback
import com.lanlanix.youtan.common.constants.AppConstants
import com.lanlanix.youtan.douyin.entity.SResult
import com.lanlanix.youtan.personal.service.UserService
import com.lanlanix.youtan.speed_call.entity.SpeedInfo
import com.lanlanix.youtan.utils.SendGiftUtil
import com.lanlanix.youtan.utils.ToastUtil
import com.lanlanix.youtan.utils.UmengMobClickAgent
import kotlinx.android.synthetic.main.activity_boy_ready_speed.*

/*
* 男生-速配等候页面
* */
class BoyReadySpeedActivity :MichatBaseActivity(){
    // Holds the quick_pay link from the last resume without enough balance. It is empty until
    // then, and tv_pay passes it to SendGiftUtil as it is.
    var url:String = ""
    private var goBackground: Drawable? = null
    companion object {
        fun start(context: Context){
            val intent = Intent(context, BoyReadySpeedActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_boy_ready_speed
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        iv_back.setOnClickListener {
            boyExit()
            finish()
        }
        // The original background is captured here, before any resume can replace it with the grey
        // shape, so a later resume with enough balance can put it back.
        goBackground = tv_speed_go.background
        // Initial listener only; every successful speed-info response replaces it with either the
        // same jump or a no-op.
        tv_speed_go.setOnClickListener {
            UmengMobClickAgent.getInstance().OnEvent("speed_dating_video")
            //跳转速配
            SpeedActivity.start(this,1,"3")
        }

        tv_pay.setOnClickListener {
            UmengMobClickAgent.getInstance().OnEvent("speed_dating_fate_video_recharge")
            //跳转去支付
            SendGiftUtil().analysisGiftData(this,url,0)
        }
    }

    override fun initData() {
        super.initData()
    }


    // Appends one TextView per name to vf and cycles them every 3000 ms, so with two names each
    // line shows for 3 s in turn.
    private fun initVf(nameList:List<String>){
        for(i in nameList.indices){
            val textView = TextView(this)
            textView.text = "${nameList[i]} 刚刚成功接通了速配缘分视频"
            textView.textSize = 12f
            textView.setTextColor(Color.parseColor("#7955FE"))
            textView.gravity = Gravity.CENTER
            vf.addView(textView)
        }
        vf.flipInterval = 3000
        vf.startFlipping()
    }

    override fun onStop() {
        super.onStop()
        // Flipping restarts only through initVf, which runs only after a successful resume with
        // enough balance and a non-empty name list.
        vf.stopFlipping()
    }

    // Only when SELF_SEX equals "1" does this do anything. isOnSpeed is cleared right after the
    // request is sent, without waiting for its result. A server error only produces a toast.
    private fun boyExit(){
        if(AppConstants.SELF_SEX == "1"){
            UserService.getInstance().boyStop(object : ReqCallback<SResult> {
                override fun onSuccess(data: SResult?) {
                    if(data==null || data.errno!=0){
                        ToastUtil.showShortToastCenter(data?.content)
                    }
                }

                override fun onFail(error: Int, message: String?) {
                    ToastUtil.showShortToastCenter(message)
                }
            },"3","in_home")
            MiChatApplication.isOnSpeed = false
        }
    }

    // The back key runs boyExit first, then hands the event to the default handling; other keys
    // pass straight through.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode){
            KeyEvent.KEYCODE_BACK -> {
                boyExit()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Set before the request, so it is true for as long as this page is in front.
        MiChatApplication.isOnSpeed = true
        UserService.getInstance().getSpeedInfo("3",object : ReqCallback<SpeedInfo>{
            override fun onSuccess(data: SpeedInfo?) {
                if(data==null || data?.errno!=0){
                    ToastUtil.showShortToastCenter(data?.content)
                }else{
                    if(data.data.isMoney_ok){
                        tv_pay.visibility = View.GONE
                        tv_speed_go.background = goBackground
                        tv_speed_go.setOnClickListener {
                            UmengMobClickAgent.getInstance().OnEvent("speed_dating_video")
                            //跳转速配
                            SpeedActivity.start(this@BoyReadySpeedActivity,1,"3")
                        }
                        val nameList = data.data.name_list
                        // An empty list leaves the flipper as it was.
                        if(nameList.isNotEmpty()){
                            initVf(data.data.name_list)
                        }
                    }else{
                        url = data.data.quick_pay
                        tv_speed_go.setBackgroundResource(R.drawable.shape_gray_speed)
                        // Without enough balance the go button is greyed and its click replaced
                        // with a no-op. A later resume with enough balance restores both.
                        tv_speed_go.setOnClickListener {
                            return@setOnClickListener
                        }
                    }
                }
            }

            // Failures are ignored, so the button keeps whatever state the previous resume left on
            // it.
            override fun onFail(error: Int, message: String?) {
            }
        })
    }
}
