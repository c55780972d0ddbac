/*
 * Shows the help and feedback screen. It has a title bar with a back icon, a button that opens
 * FeedbackActivity, and a list filled from UserService().getHelpFeed. initView wires up the views.
 * initData fetches the data and, only when the returned list is non-empty, attaches a vertical
 * layout manager, a HelpFeedAdapter and a decoration that pads the last row.
 */
package com.lanlanix.youtan.personal.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.lanlanix.youtan.R
import com.lanlanix.youtan.common.base.MichatBaseActivity
import com.lanlanix.youtan.common.callback.ReqCallback
import com.lanlanix.youtan.personal.adapter.HelpFeedAdapter
import com.lanlanix.youtan.personal.model.HelpFeedBean
import com.lanlanix.youtan.personal.service.UserService
import com.lanlanix.youtan.utils.DimenUtil
import kotlinx.android.synthetic.main.activity_help_and_feed.*

/**
 * 帮助与反馈 页面
 */
class HelpAndFeedActivity : MichatBaseActivity() {

    companion object {
        /**
         * Needs only a Context. No extras are put on the Intent, so the screen takes no arguments.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, HelpAndFeedActivity::class.java))
        }
    }


    override fun getBarTitle(): String = "帮助与反馈"

    override fun getLayoutResId(): Int = R.layout.activity_help_and_feed

    override fun initView() {
        super.initView()
        titleBar.leftImage = R.drawable.ic_top_back
        titleBar.titleBarBackColor = R.color.title_bg
        titleBar.titleBarCall = this
        help_feed_btn.setOnClickListener {
            startActivity(Intent(this,FeedbackActivity::class.java))
        }
    }

    override fun initData() {
        super.initData()
        UserService().getHelpFeed(object : ReqCallback<HelpFeedBean>{
            override fun onSuccess(data: HelpFeedBean?) {
                // Throws if the callback delivers null data. An empty list leaves the RecyclerView
                // with no adapter or layout manager.
                val list = data!!.data
                if (list.isNotEmpty()){
                    rc.layoutManager = LinearLayoutManager(this@HelpAndFeedActivity)
                    val helpFeedAdapter = HelpFeedAdapter(R.layout.help_feed_item, data.data)
                    rc.adapter = helpFeedAdapter
                    // Extra bottom space below the last item
                    rc.addItemDecoration(object: RecyclerView.ItemDecoration(){
                        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                            val adapterPosition = parent?.getChildAdapterPosition(view)
                            // For example, with 5 items only position 4 gets the 100dp bottom
                            // offset, and other rows get no offset from this decoration.
                            if (helpFeedAdapter.itemCount - 1 == adapterPosition){
                                outRect?.bottom = DimenUtil.dp2px(view?.context,100f)
                            }
                        }
                    })
                }
            }
            // Failures are ignored, so the list stays empty and no message is shown.
            override fun onFail(error: Int, message: String?) {
            }
        })
    }




}
