/*
 * Shows a list of strings as rows, writing each string into the row layout's R.id.tv text view
 * from BaseQuickAdapter's convert callback.
 */
package com.lanlanix.youtan.douyin.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlanix.youtan.R

class SVGirlAccostedAdapter : BaseQuickAdapter<String, BaseViewHolder> {

    constructor(layoutResId: Int, data: MutableList<String>?) : super(layoutResId, data)
    constructor(data: MutableList<String>?) : super(data) {}
    constructor(layoutResId: Int) : super(layoutResId) {}

    override fun convert(helper: BaseViewHolder?, item: String?) {
        // The holder is asserted non-null, so a null holder throws NullPointerException; a null
        // item just leaves the text empty.
        val tv = helper!!.getView<TextView>(R.id.tv)
        tv.text = item
    }


}
