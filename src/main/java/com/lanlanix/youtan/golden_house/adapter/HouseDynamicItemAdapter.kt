/*
 * Shows a list of media entries as images: the base adapter inflates the row layout and calls
 * convert for each bound position, which loads the entry's url into the row's image view.
 */
package com.lanlanix.youtan.golden_house.adapter

import android.content.Context
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlanix.youtan.R
import com.lanlanix.youtan.common.utils.GlideUtils
import com.lanlanix.youtan.golden_house.entry.HouseItem

class HouseDynamicItemAdapter : BaseQuickAdapter<HouseItem.DataBean.MediaBean, BaseViewHolder> {
    constructor(layoutResId: Int, data: MutableList<HouseItem.DataBean.MediaBean>?) : super(layoutResId, data)
    constructor(data: MutableList<HouseItem.DataBean.MediaBean>?) : super(data)
    constructor(layoutResId: Int) : super(layoutResId)

    override fun convert(helper: BaseViewHolder?, item: HouseItem.DataBean.MediaBean?) {
        val img = helper!!.getView<ImageView>(R.id.imageView)
        // Context comes from the image view, so the adapter keeps no reference of its own; a null
        // holder or item throws at the non-null checks.
        val context: Context = img.context
        GlideUtils.loadImageView(context, item!!.url, img)
    }
}
