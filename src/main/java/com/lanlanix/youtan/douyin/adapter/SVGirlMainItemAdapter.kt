/*
 * Binds one hello_list entry in the nested list that SVGirlMainAdapter builds: the avatar, time,
 * text and nickname, plus a gift image when the entry is a gift.
 */
package com.lanlanix.youtan.douyin.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlanix.youtan.R
import com.lanlanix.youtan.common.utils.GlideUtils
import com.lanlanix.youtan.douyin.entity.SvGirlList
import com.mm.framework.widget.CircleImageView

class SVGirlMainItemAdapter: BaseQuickAdapter<SvGirlList.DataBean.ListBean.HelloListBean, BaseViewHolder> {
    constructor(layoutResId: Int, data: MutableList<SvGirlList.DataBean.ListBean.HelloListBean>?) : super(layoutResId, data) {
    }

    constructor(data: MutableList<SvGirlList.DataBean.ListBean.HelloListBean>?) : super(data) {
    }

    constructor(layoutResId: Int) : super(layoutResId) {
    }


    /**
     * Holder and item are force-unwrapped, so a null for either throws.
     */
    override fun convert(helper: BaseViewHolder?, item: SvGirlList.DataBean.ListBean.HelloListBean?) {
        val img_praise: CircleImageView = helper!!.getView(R.id.iv_photo)
        GlideUtils.loadImageView(img_praise.context, item!!.headpho, img_praise)
        val tv_date: TextView = helper.getView(R.id.tv_date)
        tv_date.setText(item.time)

        val tv_content: TextView = helper.getView(R.id.tv_content)
        tv_content.setText(item.content)
        val tv_nick: TextView = helper.getView(R.id.tv_nickname)
        tv_nick.setText(item.nickname)
        val iv_praise: ImageView = helper.getView(R.id.iv_praise)
        // Visibility is set in both branches because a recycled row may still show the icon from
        // an earlier gift entry; GONE also frees the icon's space.
        if (item.isGift) {
            iv_praise.visibility = View.VISIBLE
            GlideUtils.loadImageView(iv_praise.context, item.gift_img, iv_praise)
        } else {
            iv_praise.visibility = View.GONE
        }

    }



}
