/*
 * Fills one row per gift entry with the gift's name and its image, which is loaded through
 * GlideUtils. The adapter library calls convert with the holder for the layout passed to the
 * constructor.
 */
package com.lanlanix.youtan.newcall.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlanix.youtan.R
import com.lanlanix.youtan.common.utils.GlideUtils
import com.lanlanix.youtan.speed_call.entity.SpeedInfo

class SpeedGiftAdapter : BaseQuickAdapter<SpeedInfo.DataBean.GiftBean, BaseViewHolder> {
    constructor(layoutResId: Int, data: MutableList<SpeedInfo.DataBean.GiftBean>?) : super(layoutResId, data)

    constructor(data: MutableList<SpeedInfo.DataBean.GiftBean>?) : super(data)

    constructor(layoutResId: Int) : super(layoutResId)

    override fun convert(helper: BaseViewHolder, item: SpeedInfo.DataBean.GiftBean) {
        val iv = helper.getView<ImageView>(R.id.iv_head)
        val tv_gift = helper.getView<TextView>(R.id.tv_gift)
        tv_gift.text = item.name
        // The context comes from the target ImageView, so no Activity reference needs to be passed
        // to the adapter.
        GlideUtils.loadImageView(iv.context,item.image,iv)

    }
}
