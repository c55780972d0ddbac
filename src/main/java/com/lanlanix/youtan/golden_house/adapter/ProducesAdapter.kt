/*
 * Binds price-list entries to rows that show a name, a discounted price and a struck-through
 * original price. Taps on the buy button are forwarded to the BuyLisenter. Every constructor sets
 * that listener, so the lateinit field is assigned before any row is bound.
 */
package com.lanlanix.youtan.golden_house.adapter

import android.graphics.Paint
import android.widget.Button
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlanix.youtan.R
import com.lanlanix.youtan.golden_house.entry.HouseProduct

class ProducesAdapter : BaseQuickAdapter<HouseProduct.DataBean.PriceListBean, BaseViewHolder> {
    lateinit var buyLisenter: BuyLisenter

    constructor(layoutResId: Int, data: List<HouseProduct.DataBean.PriceListBean>?, buyLisenter: BuyLisenter) : super(layoutResId, data) {
        this.buyLisenter = buyLisenter
    }

    constructor(data: List<HouseProduct.DataBean.PriceListBean>?, buyLisenter: BuyLisenter) : super(data) {
        this.buyLisenter = buyLisenter
    }

    constructor(layoutResId: Int, buyLisenter: BuyLisenter) : super(layoutResId) {
        this.buyLisenter = buyLisenter
    }

    override fun convert(helper: BaseViewHolder, item: HouseProduct.DataBean.PriceListBean) {
        helper.getView<TextView>(R.id.tv_type).text = item.name
        //优惠金额
        helper.getView<TextView>(R.id.tv_price).text = "优惠价：" + item.price + "金币"
        //原金额
        helper.getView<TextView>(R.id.tv_old_price).text = "原价：" + item.old_price + "金币"
        // This assignment replaces the view's existing paint flags rather than adding the
        // strike-through flag to them.
        helper.getView<TextView>(R.id.tv_old_price).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        //购买
        helper.getView<Button>(R.id.bt_buy).setOnClickListener {
            // adapterPosition is read when the tap happens, not when the row is bound, so it
            // follows the row's current place. It is RecyclerView.NO_POSITION (-1) if the row is
            // being removed.
            buyLisenter.buy(helper.adapterPosition, item.id)

        }
    }

    interface BuyLisenter {
        fun buy(prosition: Int, proId: String)

    }
}
