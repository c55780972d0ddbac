/*
 * Shows the user's avatar inside two pulsing rings, asks the server for a candidate list and an
 * online count for the chosen callType, and writes the count into tv_people. Timer threads never
 * touch views; they post message codes 1 and 2 to mHandler, which runs on the main thread and
 * updates the screen. onResume starts the image timer, and onStop and onDestroy cancel both
 * timers, so cycling runs only while the screen is visible. When SELF_SEX is "1", onResume sets an
 * application-wide flag for the callType, and boyExit notifies the server and clears that flag.
 */
package com.lanlanix.youtan.speed_call

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.support.constraint.ConstraintLayout
import android.view.KeyEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView

import com.lanlanix.youtan.R
import com.lanlanix.youtan.app.MiChatApplication
import com.lanlanix.youtan.common.base.MichatBaseActivity
import com.lanlanix.youtan.common.callback.ReqCallback
import com.lanlanix.youtan.common.constants.AppConstants.SELF_SEX
import com.lanlanix.youtan.common.utils.GlideUtils
import com.lanlanix.youtan.douyin.entity.SResult
import com.lanlanix.youtan.login.entity.UserSession
import com.lanlanix.youtan.personal.service.UserService
import com.lanlanix.youtan.speed_call.entity.SpeedInfo
import com.lanlanix.youtan.speed_call.entity.Speedpeoples
import com.lanlanix.youtan.speed_call.entity.SpringScaleInterpolator
import com.lanlanix.youtan.utils.DimenUtil
import com.lanlanix.youtan.utils.ToastUtil
import com.mm.framework.widget.CircleImageView
import kotlinx.android.synthetic.main.activity_speed.*

import java.util.Timer
import java.util.TimerTask

class SpeedActivity : MichatBaseActivity() {

    companion object {
        /**
         * initView reads "callType" with getStringExtra and "type" with getIntExtra, so callers
         * must supply both extras here.
         */
        fun start(context: Context, type: Int, callType: String) {
            val intent = Intent(context, SpeedActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("callType", callType)
            context.startActivity(intent)
        }
    }


    /**
     * recordTimer posts code 1 and imgTimer posts code 2; each is set to null after it is
     * cancelled.
     */
    private var recordTimer: Timer? = null
    private var imgTimer: Timer? = null
    var type: Int = 0
    /**
     * index is the next position in peoples to show; num is the next position in imgs and stays
     * within 0..9.
     */
    var index = 0
    var num = 0
    var callType="3"
    /**
     * This handler is created while the activity is constructed on the main thread, so
     * handleMessage runs there even when Timer threads post to it.
     */
    val mHandler: Handler = object : Handler() {

        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            val integer = msg?.what
            if (integer != null && integer == 1) {
                // Code 1 shows peoples[index] and then advances index; the record timer checks
                // index against the list size before it posts.
                GlideUtils.loadImageView(
                    this@SpeedActivity,
                    peoples[index].headpho,
                    civ_head
                )
                tv_name.text = peoples[index].nickname
                tv_num.text = "蜜蜜号：${peoples[index].user_id}"
                index += 1
            } else if(integer!=null&& integer==2){
                // After imgs[9] is shown, num becomes 10 and wraps to 0, so one full pass takes 10
                // × 500 ms = 5 s.
                civ_head.setImageResource(imgs[num])
                num+=1
                if(num>=10){
                    num=0
                }
            }
        }
    }

    var peoples= java.util.ArrayList<Speedpeoples.DataBean>()

    var imgs= arrayListOf(R.mipmap.girl1, R.mipmap.girl2, R.mipmap.girl3,
        R.mipmap.girl4, R.mipmap.girl5, R.mipmap.girl6, R.mipmap.girl7, R.mipmap.girl8,
        R.mipmap.girl9, R.mipmap.girl10)

    override fun initView() {
        super.initView()

        setImmersive()
        type = intent.getIntExtra("type", 0)
        callType= intent.getStringExtra("callType")
        GlideUtils.loadImageView(
            this,
            UserSession.getSelfHeadpho(),
            civ_head as CircleImageView
        )
        iv_back.setOnClickListener {
            boyExit()
            finish()
        }
        // Both animations start after 500 ms and run for 3 s: tv_people moves up 75 dp and cl_top
        // moves down 220 dp, each with its own spring factor.
        tv_people.animate().setDuration(3000).translationY(-DimenUtil.dp2px(this, 75f).toFloat())
            .setInterpolator(SpringScaleInterpolator(0.4f)).setStartDelay(500).start()
        cl_top.animate().setDuration(3000).translationY(DimenUtil.dp2px(this, 220f).toFloat())
            .setInterpolator(SpringScaleInterpolator(0.5f)).setStartDelay(500).start()
        // A callType of "3" selects speed_bg and the first count text; any other value selects
        // speed_audio and the second.
        if(callType=="3"){
            iv_bg.setImageResource(R.mipmap.speed_bg)
        }else{
            iv_bg.setImageResource(R.mipmap.speed_audio)
        }
        // The two ring animations line up by their numbers: iv_small scales 1→1.4 and fades 1→0.5,
        // then iv_big continues 1.4→1.8 and 0.5→0.1.
        setAnim1(iv_small)
        setAnim2(iv_big)
        tv_back_home.setOnClickListener {
            // This finishes the activity the application reports as top2Activity as well as this
            // one.
            MiChatApplication.getContext().finishActivity(MiChatApplication.getContext().top2Activity)
            finish()
        }
    }

    override fun initData() {
        super.initData()

        addData()
    }

    private fun addData(){
        // This sends action "get" with an empty list; its success callback leaves peoples
        // unchanged.
        UserService.getInstance().speedPeoples("get",callType,java.util.ArrayList<Speedpeoples.DataBean>(),object :ReqCallback<Speedpeoples>{
            override fun onSuccess(data: Speedpeoples) {

            }

            override fun onFail(error: Int, message: String?) {
                ToastUtil.showShortToastCenter("无网络，请稍后重试")
            }
        })

        // When errno is 0, total_num goes into tv_people; otherwise the server's content message
        // is shown as a toast.
        UserService.getInstance().getSpeedInfo(callType,object : ReqCallback<SpeedInfo> {
            override fun onSuccess(data: SpeedInfo?) {
               if(data!=null&& data.errno==0){
                   if(callType=="3") {
                       tv_people.text = "有${data.data.total_num}人正在这里进行缘分视频"
                   }else{
                       tv_people.text = "有${data.data.total_num}人正在这里进行缘分电话"
                   }
                }else{
                   ToastUtil.showShortToastCenter(data?.content)
               }
            }

            override fun onFail(error: Int, message: String?) {
                ToastUtil.showShortToastCenter("无网络，请稍后重试")
            }
        })
    }

    private fun startMatching() {
        val list: ArrayList<Any> = arrayListOf()
        for (i in peoples) {
            list.add(i.headpho)
        }
        startRecordTimer()
    }

    private fun startImgTime(){
        // The running timer is cancelled first, so repeated onResume calls never leave two timers
        // posting code 2.
        stopImgTime()
        imgTimer= Timer()
        imgTimer!!.schedule(object : TimerTask(){
            override fun run() {
                mHandler.sendEmptyMessage(2)
            }

        },100,500)
    }

    private fun stopImgTime(){
        if(imgTimer!=null){
            imgTimer!!.cancel()
            imgTimer=null
        }
    }

    private fun startRecordTimer() {
        stopRecordTimer()
        index = 0
        recordTimer = Timer()
        recordTimer!!.schedule(object : TimerTask() {
            override fun run() {
                // With three people, the ticks at index 0 and 1 post code 1; once index reaches 2,
                // the list is cleared and index is reset. With an empty list, size-1 is -1, so
                // every tick only clears. The first tick comes after 240 ms, then one every 10 s.
                if (index >= peoples.size - 1) {
                    index = 0
                    peoples.clear()
                } else {

                    mHandler.sendEmptyMessage(1)
                }
            }

        }, 240, (10 * 1000).toLong())

    }

    /**
     * AnimationSet(true) shares one interpolator, and the set's 800 ms duration applies to both
     * children; the scale pivots at the view's centre.
     */
    private fun setAnim1(view: View) {
        var animationSet: AnimationSet? = null
        val translateAnimation: Animation
        translateAnimation = ScaleAnimation(
            1f,
            1.4f, 1f, 1.4f,
            Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF,
            0.5f
        )
        var mAlphaAnimation = AlphaAnimation(1f, 0.5f)
        translateAnimation.setDuration(800)
        translateAnimation.setRepeatCount(Animation.INFINITE)
        mAlphaAnimation.setRepeatCount(Animation.INFINITE)

        animationSet = AnimationSet(true)
        animationSet!!.setDuration(800)
        //添加进动画集合
        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(mAlphaAnimation)
        view.startAnimation(animationSet)
    }

    /**
     * Same structure as setAnim1, but it starts where setAnim1 ends, at scale 1.4 and alpha 0.5.
     */
    private fun setAnim2(view: View) {
        var animationSet: AnimationSet? = null
        val translateAnimation: Animation
        translateAnimation = ScaleAnimation(
            1.4f,
            1.8f, 1.4f, 1.8f,
            Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF,
            0.5f
        )
        var mAlphaAnimation = AlphaAnimation(0.5f, 0.1f)
        translateAnimation.setDuration(800)
        translateAnimation.setRepeatCount(Animation.INFINITE)
        mAlphaAnimation.setRepeatCount(Animation.INFINITE)
        animationSet = AnimationSet(true)
        animationSet!!.setDuration(800)
        //添加进动画集合
        animationSet.addAnimation(translateAnimation)
        animationSet.addAnimation(mAlphaAnimation)
        view.startAnimation(animationSet)
    }

    /**
     * When no timer is running, the null check makes this call do nothing.
     */
    fun stopRecordTimer() {
        if (recordTimer != null) {
            recordTimer!!.cancel()
            recordTimer = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stopRecordTimer()
        stopImgTime()
    }

    override fun onStop() {
        super.onStop()
        stopRecordTimer()
        stopImgTime()
    }


    /**
     * The record timer is not started here. When SELF_SEX is "1", the back-home link is hidden and
     * either isOnSpeed (callType "3") or isOnSpeedAudio is set.
     */
    override fun onResume() {
        super.onResume()
        startImgTime()
        if (callType == "3") {
            if (SELF_SEX == "1") {
                tv_back_home.visibility = View.GONE
                MiChatApplication.isOnSpeed = true
            }
        } else {
            if (SELF_SEX == "1") {
                tv_back_home.visibility = View.GONE
                MiChatApplication.isOnSpeedAudio = true

            }
        }
    }

    /**
     * This only acts when SELF_SEX is "1". It calls boyStop with callType and "in_activity", then
     * clears the flag at once without waiting for the reply.
     */
    private fun boyExit() {
        if (SELF_SEX == "1") {
            UserService.getInstance().boyStop(object : ReqCallback<SResult> {
                override fun onSuccess(data: SResult?) {
                    if (data != null && data.errno == 0) {
                    } else {
                        ToastUtil.showShortToastCenter(data?.content)
                    }
                }

                override fun onFail(error: Int, message: String?) {
                    ToastUtil.showShortToastCenter("无网络，请稍后重试")
                }
            }, callType, "in_activity")

            if (callType == "3") {
                MiChatApplication.isOnSpeed = false
            } else {
                MiChatApplication.isOnSpeedAudio = false
            }
        }
    }


    /**
     * boyExit runs before the default back handling, which still runs afterwards.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boyExit()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The views used above, such as civ_head and tv_people, come from this layout through the
     * synthetic import.
     */
    override fun getLayoutResId(): Int = R.layout.activity_speed

    override fun hasTitleBar(): Boolean = false


}
