/*
 * Binds the user's own posts from SVMyList: two counts, a gift icon, the cover image and a
 * review-status label. The cover loads through GlideLoadUtil with the Activity given at
 * construction, which every constructor requires. The gift icon instead loads with the icon view's
 * own context.
 */
package com.lanlanix.youtan.douyin.adapter

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlanix.youtan.R
import com.lanlanix.youtan.common.utils.GlideUtils
import com.lanlanix.youtan.douyin.entity.SVMyList
import com.lanlanix.youtan.utils.rom.GlideLoadUtil

import java.lang.ref.WeakReference

class SVItemAdapter: BaseQuickAdapter<SVMyList.DataBean, BaseViewHolder> {

    lateinit var activity: Activity

    constructor(layoutResId: Int, data: MutableList<SVMyList.DataBean>?, activity: Activity) : super(layoutResId, data) {
        this.activity = activity
    }

    constructor(data: MutableList<SVMyList.DataBean>?, activity: Activity) : super(data) {
        this.activity = activity
    }

    constructor(layoutResId: Int, activity: Activity) : super(layoutResId) {
        this.activity = activity
    }


    override fun convert(helper: BaseViewHolder, item: SVMyList.DataBean) {
        val img_photo = helper.getView<ImageView>(R.id.iv_photo)
        val photoRef = WeakReference<ImageView>(img_photo)
        helper.setText(R.id.tv_item_praise_count, item.praise)

        helper.setText(R.id.tv_love_count, item.praise_xhn)

        val img_love = helper.getView<ImageView>(R.id.iv_love)
        GlideUtils.loadImageView(img_love.context, item.gift_img, img_love)
        GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(activity, item.img_url, photoRef.get())
        val tv_photo_status = helper.getView<TextView>(R.id.item_photo_status)
        // Status "0" shows under review and "2" shows not passed, each in its own colour. "1" and
        // any other value blank the label and make it INVISIBLE, which, unlike GONE, keeps its
        // layout space. The text is cleared so a recycled row does not keep an earlier label.
        if ("0" == item.status) {
            tv_photo_status.visibility = View.VISIBLE
            tv_photo_status.text = "审核中"
            tv_photo_status.setTextColor(Color.parseColor("#ffd71d"))
        } else if ("1" == item.status) {
            tv_photo_status.visibility = View.INVISIBLE
            tv_photo_status.text = ""
        } else if ("2" == item.status) {
            tv_photo_status.visibility = View.VISIBLE
            tv_photo_status.text = "未通过"
            tv_photo_status.setTextColor(Color.parseColor("#ff476a"))
        } else {
            tv_photo_status.text = ""
            tv_photo_status.visibility = View.INVISIBLE
        }

    }

}
