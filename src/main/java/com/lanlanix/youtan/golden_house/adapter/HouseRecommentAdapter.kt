/*
 * Binds recommendation cards, each with a nickname, a head photo loaded through GlideUtils, and a
 * recommend control chosen by AppConstants.SELF_SEX. A tap on that control reports the holder's
 * current adapter position and the item to the RecommentLinsenter passed to the constructor.
 */
package com.lanlanix.youtan.golden_house.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.smssdk.gui.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlanix.youtan.common.constants.AppConstants
import com.lanlanix.youtan.common.utils.GlideUtils
import com.lanlanix.youtan.golden_house.entry.HouseList

class HouseRecommentAdapter : BaseQuickAdapter<HouseList.DataBean.RecommendBean, BaseViewHolder> {

    //构造方法
    constructor(layoutResId: Int, data: List<HouseList.DataBean.RecommendBean>?, recommentLinsenter: RecommentLinsenter) : super(layoutResId, data) {
        this.recommentLinsenter = recommentLinsenter
    }

    constructor(data: List<HouseList.DataBean.RecommendBean>?, recommentLinsenter: RecommentLinsenter) : super(data) {
        this.recommentLinsenter = recommentLinsenter
    }

    constructor(layoutResId: Int, recommentLinsenter: RecommentLinsenter) : super(layoutResId) {
        this.recommentLinsenter = recommentLinsenter
    }


    /**
     * Every constructor assigns this, so it is set before convert runs.
     */
    lateinit var recommentLinsenter: RecommentLinsenter


    override fun convert(helper: BaseViewHolder, item: HouseList.DataBean.RecommendBean) {

        item.let {
            // tv_name and iv_photo resolve through the imported cn.smssdk.gui.R class, while the
            // recommend views use the app's own R.
            helper.getView<TextView>(R.id.tv_name).text = it.nickname
            helper.getView<ImageView>(R.id.iv_photo).let { it1 ->
                GlideUtils.loadImageView(it1.context, it.headpho, it1)
            }
            // When SELF_SEX is "1", the image button shows and the text button hides; any other
            // value gives the reverse.
            if (AppConstants.SELF_SEX == "1") {
                helper.getView<TextView>(com.lanlanix.youtan.R.id.tv_recomment).visibility = View.GONE
                helper.getView<ImageView>(com.lanlanix.youtan.R.id.iv_recomment).visibility = View.VISIBLE
            } else {
                helper.getView<TextView>(com.lanlanix.youtan.R.id.tv_recomment).visibility = View.VISIBLE
                helper.getView<ImageView>(com.lanlanix.youtan.R.id.iv_recomment).visibility = View.GONE
            }
            // The listener goes only on the view made visible above. adapterPosition is read at
            // tap time, so it reflects any moves since binding.
            if (AppConstants.SELF_SEX == "1") {
                helper.getView<ImageView>(com.lanlanix.youtan.R.id.iv_recomment).setOnClickListener {
                    recommentLinsenter.recomment(helper.adapterPosition, item)
                }
            } else {
                helper.getView<TextView>(com.lanlanix.youtan.R.id.tv_recomment).setOnClickListener {
                    recommentLinsenter.recomment(helper.adapterPosition, item)
                }
            }

        }

    }


    /**
     * Receives the tapped position and the whole recommend item.
     */
    interface RecommentLinsenter {
        fun recomment(position: Int, girlId: HouseList.DataBean.RecommendBean)
    }


}
