/*
 * Fills the rows of the nested list inside each HelpFeedAdapter row, setting the question and
 * answer text of one entry per row. HelpFeedAdapter creates this adapter with the
 * help_feed_item_item layout and the topic's list.
 */
package com.lanlanix.youtan.personal.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlanix.youtan.R
import com.lanlanix.youtan.personal.model.HelpFeedBean

class HelpFeedItemAdapter : BaseQuickAdapter<HelpFeedBean.DataBean.ListBean, BaseViewHolder> {
    constructor(layoutResId: Int, data: MutableList<HelpFeedBean.DataBean.ListBean>?) : super(layoutResId, data)

    constructor(data: MutableList<HelpFeedBean.DataBean.ListBean>?) : super(data)

    constructor(layoutResId: Int) : super(layoutResId)

    /**
     * Both text views are overwritten on every bind, so a recycled row never shows another entry's
     * text.
     */
    override fun convert(helper: BaseViewHolder, item: HelpFeedBean.DataBean.ListBean) {

        val tvQ = helper.getView<TextView>(R.id.tv_q)
        tvQ.text = item.question
        val tvA = helper.getView<TextView>(R.id.tv_answer)
        tvA.text = item.answer
    }
}
