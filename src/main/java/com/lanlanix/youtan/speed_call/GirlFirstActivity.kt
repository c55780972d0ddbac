/*
 * Intro page for girls, opened with a type, an image url and a data string. It loads the image.
 * Its forward button tv is hidden when the scroll view reports the top and shown when it reports
 * the bottom. Tapping the button opens one of three ready pages chosen by type, then finishes this
 * page.
 */
package com.lanlanix.youtan.speed_call

import android.content.Context
import android.content.Intent
import android.view.View
import com.lanlanix.youtan.R
import com.lanlanix.youtan.common.base.MichatBaseActivity
import com.lanlanix.youtan.common.utils.GlideUtils
import com.lanlanix.youtan.speed_call.myView.CustomScrollView
import kotlinx.android.synthetic.main.activity_girl_first.*

/*
* 女生-速配第一页
*
*/
class GirlFirstActivity :MichatBaseActivity(){
    companion object {
        fun start(context: Context,type:Int,url:String,data:String){
            val intent = Intent(context, GirlFirstActivity::class.java)
            intent.putExtra("type",type)
            intent.putExtra("data",data)
            intent.putExtra("url",url)
            context.startActivity(intent)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_girl_first
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        // type defaults to 0 when the extra is missing; any value other than 1, 2 or 3 makes the
        // click do nothing.
        val type = intent.getIntExtra("type", 0)
        val url = intent.getStringExtra("url")
        val data = intent.getStringExtra("data")
        // The url extra is handed to GlideUtils as it is, including when it is absent.
        GlideUtils.loadImageView(this,url,iv)
        tv.setOnClickListener {
            when (type) {
                1 -> {
                    //跳到分视频准备
                    GirlReadSpeed2Activity.start(this,data)
                    finish()
                }
                2 -> {
                    //跳到分音频准备
                    GirlReadySpeedActivity.start(this)
                    finish()
                }
                3 -> {
                    //跳到音聊准备
                    ReadySpeedAudioActivity.start(this)
                    finish()
                }
            }
        }

        sv.setOnScrollViewListener(object : CustomScrollView.OnScrollViewListener {
            override fun onTop() {
                tv.visibility = View.GONE
            }

            override fun onBottom() {
                tv.visibility = View.VISIBLE
            }
        })
    }
}
