/*
 * Shows a list of help topics, each row holding a title and a nested RecyclerView of question and
 * answer pairs. The open or closed state is stored on each item's isOpen flag, not on the row. A
 * click on the arrow flips that flag and the visibility, and every bind reapplies the flag. This
 * keeps the expanded state correct when rows are recycled.
 */
package com.lanlanix.youtan.personal.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.smssdk.gui.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlanix.youtan.personal.model.HelpFeedBean

class HelpFeedAdapter : BaseQuickAdapter<HelpFeedBean.DataBean, BaseViewHolder> {


    constructor(layoutResId: Int, data: MutableList<HelpFeedBean.DataBean>?) : super(layoutResId, data)

    constructor(data: MutableList<HelpFeedBean.DataBean>?) : super(data)

    constructor(layoutResId: Int) : super(layoutResId)


    override fun convert(helper: BaseViewHolder?, item: HelpFeedBean.DataBean) {
        // With a null holder nothing is bound and the row keeps whatever it showed before.
        if (helper != null) {
            // R here is the cn.smssdk.gui R imported above, so tv_name and recyclerView resolve
            // through it. The other ids are written with com.lanlanix.youtan.R.
            val tv = helper.getView<TextView>(R.id.tv_name)
            tv.text = item.title
            val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)

            val iv_right: ImageView = helper.getView<ImageView>(com.lanlanix.youtan.R.id.iv_right)
            // The listener captures this bind's item and views. A later bind of the same row
            // installs a new listener, so clicks always act on the item currently shown.
            iv_right.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (item.isOpen) {
                        item.isOpen = false
                        recyclerView.setVisibility(View.GONE)
                        iv_right.setImageResource(com.lanlanix.youtan.R.mipmap.h_right)
                    } else {
                        item.isOpen = true
                        recyclerView.setVisibility(View.VISIBLE)
                        iv_right.setImageResource(com.lanlanix.youtan.R.mipmap.h_down)

                    }
                }

            })
            // Reapplies the stored state on each bind. Without this, a reused row would keep the
            // previous item's visibility and arrow icon.
            if (item.isOpen) {
                recyclerView.setVisibility(View.VISIBLE)
                iv_right.setImageResource(com.lanlanix.youtan.R.mipmap.h_down)
            } else {
                recyclerView.setVisibility(View.GONE)
                iv_right.setImageResource(com.lanlanix.youtan.R.mipmap.h_right)
            }
            // A new layout manager and a new HelpFeedItemAdapter over item.list are created on
            // every bind, including binds of closed rows whose list is hidden.
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = HelpFeedItemAdapter(com.lanlanix.youtan.R.layout.help_feed_item_item, item.list)
        }

    }


}
