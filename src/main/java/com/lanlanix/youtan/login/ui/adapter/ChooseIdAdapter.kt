/*
 * Fills one list row per account entry: nickname, avatar loaded through GlideUtils, a sex icon
 * with a balance line, and the user id. The adapter library calls convert for each row it shows,
 * passing the holder for the layout given to the constructor.
 */
package com.lanlanix.youtan.login.ui.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlanix.youtan.R
import com.lanlanix.youtan.common.utils.GlideUtils
import com.lanlanix.youtan.login.entity.IdBean
import com.mm.framework.widget.CircleImageView

class ChooseIdAdapter : BaseQuickAdapter<IdBean.DataBean, BaseViewHolder> {

    constructor(data: MutableList<IdBean.DataBean>?) : super(data)

    constructor(layoutResId: Int) : super(layoutResId)

    constructor(layoutResId: Int, data: MutableList<IdBean.DataBean>?) : super(layoutResId, data)

    override fun convert(helper: BaseViewHolder, item: IdBean.DataBean) {

        val tv_name = helper.getView<TextView>(R.id.tv_nickname)
        tv_name.text = item.nickname
        val iv = helper.getView<CircleImageView>(R.id.civ)
        GlideUtils.loadImageView(iv.context, item.headpho, iv)

        // Only the exact string "1" takes the first branch (boy icon, gold balance). Any other sex
        // value, null or empty included, shows the girl icon and the jifen balance in the same
        // tv_yuanbao view. Both branches set the icon and the text, so a reused row never keeps
        // the previous row's values.
        if (item.sex == "1") {
            helper.getView<ImageView>(R.id.iv_sex).setImageResource(R.mipmap.boy)
            val tv_yuanbao = helper.getView<TextView>(R.id.tv_yuanbao)
            tv_yuanbao.text = "金币：" + item.gold
        } else {
            helper.getView<ImageView>(R.id.iv_sex).setImageResource(R.mipmap.girl)
            val tv_yuanbao = helper.getView<TextView>(R.id.tv_yuanbao)
            tv_yuanbao.text = "元宝：" + item.jifen
        }
        val tv_number = helper.getView<TextView>(R.id.tv_num)
        tv_number.text = "蜜蜜号：" + item.user_id
    }


}
