/*
 * Full-screen host that puts an SVFragment into fl_container, built with the mode "girl" plus the
 * position, user id and page taken from the launching intent; its back icon closes the activity.
 */
package com.lanlanix.youtan.douyin

import android.content.Context
import android.content.Intent
import android.view.View

import com.lanlanix.youtan.R
import com.lanlanix.youtan.common.base.MichatBaseActivity

import kotlinx.android.synthetic.main.activity_short_video_girl.*

class ShortVideoGirlActivity : MichatBaseActivity() {
    var pages=0

    override fun initView() {
        super.initView()
        setImmersive()
        // Both string extras must be present, and start always supplies them.
        position = intent.getStringExtra("position")
        userId = intent.getStringExtra("userId")
        // Defaults to page 0 when the extra is absent.
        pages=intent.getIntExtra("page",0)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_container, SVFragment.newInstance("girl", position, userId,pages))
        transaction.commit()

        iv_back.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }

        })

    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_short_video_girl
    }

    // Assigned in initView, which runs before these are read.
    lateinit var position: String
    lateinit var userId: String
    override fun hasTitleBar(): Boolean {
        return false
    }

    companion object {
        /**
         * Puts position, userId and page on the intent under the same keys that initView reads
         * back.
         */
        fun start(context: Context, position: String,userId:String,page:Int){
            val intent= Intent(context,ShortVideoGirlActivity::class.java)
            intent.putExtra("position",position)
            intent.putExtra("userId",userId)
            intent.putExtra("page",page)
            context.startActivity(intent)
        }
    }
}
