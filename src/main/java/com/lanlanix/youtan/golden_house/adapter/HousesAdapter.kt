/*
 * Binds each house entry to a list row. It fills in the two names with an "@" prefix, the title
 * and the description, turns past_time into a time label, and then starts three image loads. The
 * background bitmap goes through a custom target. That target stores a copy on the application
 * object under "sv_bitmap" and sets a drawable bounded to 44dp on each side. The two avatars are
 * loaded through a shared image helper.
 */
package com.lanlanix.youtan.golden_house.adapter

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlanix.youtan.R
import com.lanlanix.youtan.app.MiChatApplication
import com.lanlanix.youtan.common.utils.GlideInstance
import com.lanlanix.youtan.common.utils.GlideUtils
import com.lanlanix.youtan.golden_house.entry.HouseList
import com.lanlanix.youtan.utils.DimenUtil
import com.mm.framework.widget.CircleImageView

class HousesAdapter : BaseQuickAdapter<HouseList.DataBean.ListBean, BaseViewHolder> {
    constructor(layoutResId: Int, data: List<HouseList.DataBean.ListBean>?) : super(layoutResId, data)
    constructor(data: List<HouseList.DataBean.ListBean>?) : super(data)
    constructor(layoutResId: Int) : super(layoutResId)

    override fun convert(helper: BaseViewHolder, item: HouseList.DataBean.ListBean) {
        //我的名称
        helper.getView<TextView>(R.id.tv_my_name).text = "@" + item.girl_name
        //对方名称
        helper.getView<TextView>(R.id.tv_other_name).text = "@" + item.boy_name
        //房子名称
        helper.getView<TextView>(R.id.tv_name).text = item.title
        helper.getView<TextView>(R.id.tv_content).text = item.desc
        // past_time is compared as a string. "-1" shows the permanent label and "0" shows the
        // expired label. Any other value goes into the days-left sentence as it is, so "5" reads
        // as 5 days remaining.
        when (item.past_time) {
            "-1" -> helper.getView<TextView>(R.id.tv_time).text = "永久"
            "0" -> helper.getView<TextView>(R.id.tv_time).text = "已过期"
            else -> helper.getView<TextView>(R.id.tv_time).text = "租聘日期：还有" + item.past_time + "天到期"
        }
        val view = helper.getView<ImageView>(R.id.bg_iv)
        // The bitmap is loaded into a custom target bound to the view, so the drawable can be
        // built with fixed 44dp bounds before it is set.
        GlideInstance.with(view.context).asBitmap().load(item.list_bg).into(object : BitmapImageViewTarget(view) {

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // The stored copy is immutable and falls back to ARGB_8888 when the bitmap has no
                // config. If copy returns null, the original bitmap is stored instead. Every bound
                // row writes to the same key.
                MiChatApplication.getContext().setDate("sv_bitmap",resource.copy(resource.config ?: Bitmap.Config.ARGB_8888, false) ?: resource)
                view.context.apply {
                    val drawable = BitmapDrawable(resources, resource)
                    drawable.setBounds(0, 0, DimenUtil.dp2px(this, 44f), DimenUtil.dp2px(this, 44f))
                    view.setImageDrawable(drawable)

                }
            }

        })
        // The "other" avatar uses the boy fields and the "my" avatar uses the girl fields,
        // matching the name labels above.
        GlideUtils.loadImageView(helper.getView<CircleImageView>(R.id.civ_other).context, item.boy_head, helper.getView<CircleImageView>(R.id.civ_other))
        GlideUtils.loadImageView(helper.getView<CircleImageView>(R.id.civ_my).context, item.girl_head, helper.getView<CircleImageView>(R.id.civ_my))

    }
}
