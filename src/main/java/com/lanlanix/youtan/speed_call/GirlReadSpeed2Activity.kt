/*
 * Video waiting page for girls. initData requests speed info with "3" once. On success it stores
 * data.video in url and fills the name flipper. Every resume requests show info for the current
 * user and loads the first img_url into iv_img. iv_s opens SpeedShowActivity with the stored url,
 * tv_update opens it with an empty string, and tv_speed_go starts a call through the
 * MiChatActivity instance with fixed arguments.
 */
package com.lanlanix.youtan.speed_call

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import com.lanlanix.youtan.R
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity
import com.lanlanix.youtan.common.base.MichatBaseActivity
import com.lanlanix.youtan.common.callback.ReqCallback
import com.lanlanix.youtan.common.utils.GlideUtils
import com.lanlanix.youtan.login.entity.UserSession
import com.lanlanix.youtan.personal.service.UserService
import com.lanlanix.youtan.speed_call.entity.SpeedInfo
import com.lanlanix.youtan.speed_call.entity.SpeedShow
import com.lanlanix.youtan.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_girl_read_speed2.*

/*
* 女生-速配等候(视频)
* */
class GirlReadSpeed2Activity :MichatBaseActivity(){
    companion object {
        fun start(context: Context,url:String){
            val intent = Intent(context, GirlReadSpeed2Activity::class.java)
            intent.putExtra("url",url)
            context.startActivity(intent)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_girl_read_speed2
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    // Empty until getSpeedInfo succeeds. Tapping iv_s before that passes an empty string, the same
    // as tv_update.
    var url:String = ""
    override fun initView() {
        super.initView()
        iv_back.setOnClickListener {
            finish()
        }
        tv_speed_go.setOnClickListener {
            MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(this,this,1000,"",
                "userinfo",3)
        }
        iv_s.setOnClickListener {
            SpeedShowActivity.start(this, url)
        }
        tv_update.setOnClickListener {
            SpeedShowActivity.start(this, "")
        }

    }

    override fun initData() {
        super.initData()
        UserService.getInstance().getSpeedInfo("3",object : ReqCallback<SpeedInfo>{
            override fun onSuccess(data: SpeedInfo?) {
                // A null response or a nonzero errno shows the server's content as a toast and
                // leaves url and the flipper untouched.
                if (data == null || data?.errno != 0) {
                    ToastUtil.showShortToastCenter(data?.content)
                } else {
                    url = data.video
                    if(data.data.name_list.isNotEmpty()){
                        initVf(data.data.name_list)
                    }
                }
            }

            override fun onFail(error: Int, message: String?) {
                ToastUtil.showShortToastCenter(message)
            }

        })
    }


    // One TextView per name is appended to vf and shown for 3000 ms each; for example, three names
    // cycle every 9 s.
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

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from SpeedShowActivity reloads the image.
        UserService.getInstance().getShow("3",UserSession.getUserid(),object : ReqCallback<SpeedShow>{
            override fun onSuccess(data: SpeedShow) {
                if (data.errno == 0) {
                    // Only the first image is used; an empty list leaves iv_img unchanged, and a
                    // nonzero errno is dropped silently.
                    if(data.data.list.img_url.size>0){
                        GlideUtils.loadImageView(this@GirlReadSpeed2Activity,data.data.list.img_url[0],iv_img)
                    }
                }
            }

            // Unlike a nonzero errno, a failed request does show its message as a toast.
            override fun onFail(error: Int, message: String) {
                ToastUtil.showShortToastCenter(message)
            }
        })
    }
}
