/*
 * Binds each accost record to a reused row of a BaseQuickAdapter list: convert loads the head and
 * avatar images through GlideUtils and sets the date, content and nickname text from the ListBean.
 * The three constructors pass the layout id and/or starting data straight to BaseQuickAdapter.
 */
package com.lanlanix.youtan.douyin.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlanix.youtan.R
import com.lanlanix.youtan.common.utils.GlideUtils
import com.lanlanix.youtan.douyin.entity.Accosted
import com.lanlanix.youtan.douyin.entity.Accosted.DataBean.ListBean
import com.mm.framework.widget.CircleImageView

class AccostedAdapter : BaseQuickAdapter<Accosted.DataBean.ListBean,
        BaseViewHolder> {

    constructor(layoutResId: Int, data: MutableList<ListBean>?) : super(layoutResId, data)

    constructor(data: MutableList<ListBean>?) : super(data)

    constructor(layoutResId: Int) : super(layoutResId)

    /**
     * Both arguments are force-unwrapped, so a null holder or item throws NullPointerException
     * before any view is filled.
     */
    override fun convert(helper: BaseViewHolder?, item: ListBean?) {
        var iv_head: CircleImageView = helper!!.getView(R.id.iv_head)
        GlideUtils.loadImageView(iv_head.context, item!!.headpho, iv_head)
        var tv_date: TextView = helper.getView(R.id.tv_date)
        tv_date.setText(item.time)
        var tv_content: TextView = helper.getView(R.id.tv_content)
        tv_content.setText(item.content)
        var tv_nickname: TextView = helper.getView(R.id.tv_nickname)
        tv_nickname.setText(item.nickname)
        var iv_avatar: ImageView = helper.getView(R.id.iv_avatar)
        GlideUtils.loadImageView(iv_avatar.context, item.img_url, iv_avatar)
        // The gift image is only loaded when the item carries one
        if (!item.gift_img.isEmpty()) {
            var iv_praise: ImageView = helper.getView(R.id.iv_praise)
            GlideUtils.loadImageView(iv_praise.context, item.gift_img, iv_praise)
        } else {
            // Rows are reused, so clearing the drawable stops an earlier item's gift image from
            // showing on a row that has none.
            helper.getView<ImageView>(R.id.iv_praise).setImageDrawable(null)
        }

    }
}
