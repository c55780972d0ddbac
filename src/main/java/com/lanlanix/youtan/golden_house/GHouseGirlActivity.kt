package com.lanlanix.youtan.golden_house

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lanlanix.youtan.R
import com.lanlanix.youtan.golden_house.entry.HouseList
import com.lanlanix.youtan.personal.service.UserService
import com.lanlanix.youtan.utils.dialog.GHPastTimeDialog

/**
 * 金屋 as the woman sees it: the same posts, with the gold a greeting earns her in place of the
 * settings and the gift; an expired house offers a chat with the man instead.
 */
class GHouseGirlActivity : GHouseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, houseId: String?, otherUserId: String?, bean: HouseList.DataBean.ListBean) {
            context.startActivity(intent(context, GHouseGirlActivity::class.java, houseId, otherUserId, bean))
        }
    }

    var showGHPastTimeDialog: GHPastTimeDialog? = null

    override fun initView() {
        super.initView()
        findViewById<View>(R.id.iv_set).visibility = View.GONE
        findViewById<View>(R.id.iv_gift).visibility = View.GONE
    }

    override fun initData() {
        UserService.getInstance().getHouseInfo(house_id, GHouseGirlActivityInitDataInfoClosure(this))
    }

    fun setGreetingMoney(money: String?) {
        findViewById<TextView>(R.id.tv_money).text = money ?: ""
    }
}
