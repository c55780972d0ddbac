/*
 * Shows a titled screen that lists recommended users. initView sets up the title bar with a back
 * icon and a background colour. initData requests the list from UserService and attaches a
 * vertical layout and HonorsRecommendAdapter only when userList has entries. If the list is empty
 * or the request fails, the RecyclerView gets no adapter and nothing is shown.
 */
package com.lanlanix.youtan.home.ui.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.lanlanix.youtan.R
import com.lanlanix.youtan.common.base.MichatBaseActivity
import com.lanlanix.youtan.common.callback.ReqCallback
import com.lanlanix.youtan.home.adapter.HonorsRecommendAdapter
import com.lanlanix.youtan.home.entity.HonorsRecommend
import com.lanlanix.youtan.personal.service.UserService
import com.mm.framework.titlebar.TitlebarCallback

class HonorsRecommendActivity : MichatBaseActivity() {
    override fun initView() {
        super.initView()
        titleBar.setLeftImage(R.drawable.ic_top_back)
        titleBar.setTitleBarBackColor(R.color.title_bg)
        // Passing this compiles because MichatBaseActivity is a TitlebarCallback, so the base
        // class receives the title bar events.
        titleBar.setTitleBarCall(this)
    }

    override fun initData() {
        super.initData()
        UserService().getHonorsRecommend(object : ReqCallback<HonorsRecommend> {
            override fun onSuccess(data: HonorsRecommend) {
                if (data.data.userList.isNotEmpty()) {
                    findViewById<RecyclerView>(R.id.rc).layoutManager = LinearLayoutManager(this@HonorsRecommendActivity)
                    // The adapter receives this activity so that its chat buttons can start the
                    // chat screen from here.
                    findViewById<RecyclerView>(R.id.rc).adapter = HonorsRecommendAdapter(R.layout.honors_recommend_item, data.data.userList, this@HonorsRecommendActivity)
                }
            }

            override fun onFail(error: Int, message: String?) {
            }
        })
    }

    override fun getBarTitle() = "推荐的人"


    override fun getLayoutResId() = R.layout.activity_honors_recommend

    companion object {
        /**
         * Other screens open this one through this method; it sends no extras, because the screen
         * loads its own data.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, HonorsRecommendActivity::class.java))
        }
    }

}
