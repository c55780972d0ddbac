/*
 * Binds blacklist entries into list rows, showing each entry's name, time and avatar. Taps on a
 * row's remove view are forwarded to a listener supplied by the caller, with the entry's
 * to_user_id and id. Each of the three constructors stores that listener right after calling
 * super, so the lateinit field is set before convert runs. The name and avatar ids resolve through
 * the imported SMS SDK R class, while the time and remove ids use the app's own R.
 */
package com.lanlanix.youtan.golden_house.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.smssdk.gui.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlanix.youtan.common.utils.GlideUtils
import com.lanlanix.youtan.golden_house.entry.BlackList
import com.mm.framework.widget.CircleImageView

//金屋——小黑屋列表adapter
class GHBlackAdapter : BaseQuickAdapter<BlackList.DataBean, BaseViewHolder> {

    constructor(layoutResId: Int, data: MutableList<BlackList.DataBean>?, removeClickLisenter: RemoveClickLisenter) : super(layoutResId, data) {
        this.removeClickLisenter = removeClickLisenter
    }

    constructor(data: MutableList<BlackList.DataBean>?, removeClickLisenter: RemoveClickLisenter) : super(data) {
        this.removeClickLisenter = removeClickLisenter
    }

    constructor(layoutResId: Int, removeClickLisenter: RemoveClickLisenter) : super(layoutResId) {
        this.removeClickLisenter = removeClickLisenter
    }

    /**
     * The remove listener is set again on every bind, so a recycled row reports the item it now
     * shows rather than the one it was created for.
     */
    override fun convert(helper: BaseViewHolder, item: BlackList.DataBean) {
        helper.getView<TextView>(R.id.tv_name).text = item.girl_name
        helper.getView<TextView>(com.lanlanix.youtan.R.id.tv_time).text = item.black_time + " 被关小黑屋"
        // avatar view
        var view: ImageView = helper.getView<CircleImageView>(R.id.civ_head)
        GlideUtils.loadImageView(view.getContext(), item.girl_head, view)
        helper.getView<TextView>(com.lanlanix.youtan.R.id.tv_remove).setOnClickListener {
            removeClickLisenter.remoce(item.to_user_id, item.id)
        }
    }

    interface RemoveClickLisenter {
        fun remoce(to_user_id: String, id: String)
    }

    /**
     * Every constructor assigns this, so reads in convert never hit an uninitialized lateinit.
     */
    lateinit var removeClickLisenter: RemoveClickLisenter
}
