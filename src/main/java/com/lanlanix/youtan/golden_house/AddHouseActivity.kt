/*
 * Shows a purchase screen for one woman's profile, whose id, nickname and head image come from the
 * intent that start builds. Product categories are fetched through UserService, and a successful
 * reply fills the tab bar, the product list and the background in one pass. Every tab switch
 * refills the same datas list from the matching category. A buy tap sends the product id and
 * girlId to buyHouse, which either opens GHouseActivity for the new house and closes this screen,
 * or passes payment data to SendGiftUtil.
 */
package com.lanlanix.youtan.golden_house

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.design.widget.TabLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.lanlanix.youtan.R
import com.lanlanix.youtan.common.base.MichatBaseActivity
import com.lanlanix.youtan.common.callback.ReqCallback
import com.lanlanix.youtan.common.constants.AppConstants
import com.lanlanix.youtan.common.utils.GlideUtils
import com.lanlanix.youtan.douyin.entity.GHResult
import com.lanlanix.youtan.golden_house.adapter.ProducesAdapter
import com.lanlanix.youtan.golden_house.entry.HouseList
import com.lanlanix.youtan.golden_house.entry.HouseProduct
import com.lanlanix.youtan.personal.service.UserService
import com.lanlanix.youtan.utils.DimenUtil
import com.lanlanix.youtan.utils.SendGiftUtil
import com.lanlanix.youtan.utils.ToastUtil
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration
import kotlinx.android.synthetic.main.activity_add_house.*

class AddHouseActivity : MichatBaseActivity() {

    // Assigned in initList, which initMData runs before initTab adds any tab, so the tab listener
    // always finds it initialised.
    lateinit var adapter: ProducesAdapter

    var products:ArrayList<HouseProduct.DataBean.PriceListBean> = ArrayList()
    // This is the list the adapter is built with; changeProducts clears and refills this same
    // instance before calling replaceData with it.
    var datas : ArrayList<HouseProduct.DataBean.PriceListBean> = ArrayList()

    override fun getLayoutResId(): Int {
        return R.layout.activity_add_house
    }

    override fun hasTitleBar(): Boolean {
        return false
    }
    override fun initView() {
        super.initView()

        // These keys match the extras that start puts in; girlId is kept for buyHouse.
        girlId = intent.getStringExtra("girlId")
        val nickname = intent.getStringExtra("nickname")
        val head = intent.getStringExtra("head")
        tv_women_name.text = nickname
        GlideUtils.loadImageView(this,head,iv_h_women)
        tv_man_name.text = AppConstants.SELF_NICKNAME
        GlideUtils.loadImageView(this,AppConstants.SELF_HEAD_URL,iv_h_man)

        // Only starts the asynchronous fetch; the list, tabs and background are built later, in
        // its success callback.
        addData()
        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })

    }



    private fun addData() {
        UserService.getInstance().getProducts(object : ReqCallback<HouseProduct> {
            override fun onSuccess(data: HouseProduct) {
                // Only errno 0 builds the screen; any other code shows the server's content text
                // and leaves the list and tabs empty.
                if (data.errno == 0){
                    initMData(data)
                }else{
                    ToastUtil.showShortToastCenter(data.content)
                }
            }

            override fun onFail(error: Int, message: String?) {

            }
        })
    }

    private fun initMData(data: HouseProduct) {
        // initList must come first: it creates the adapter that changeProducts uses once initTab
        // has attached the tab listener.
        initList(data)
        initTab(data)
        // The background is only loaded when at least one category exists, as in initList.
        if (data.data.size > 0){
            GlideUtils.loadImageView(this,data.data.get(0).house_bg,iv)
        }
    }

    var girlId:String = ""
    private fun initList(data: HouseProduct) {
        rc_product.layoutManager = LinearLayoutManager(this)
        // The listener is attached after the tabs are added, so the first category is loaded here
        // directly; with no categories the list stays empty.
        if (data.data.size > 0){
            datas.addAll(data.data.get(0).price_list)
        }
        adapter = ProducesAdapter(R.layout.gh_products_item,datas,object : ProducesAdapter.BuyLisenter{
            // Only the product id is used; the row position is ignored.
            override fun buy(prosition:Int,proId: String) {
                buyHouse(proId)
            }

        })
        // Sizes are given in dp and converted to pixels with DimenUtil, so they scale with screen
        // density.
        val decoration = DividerDecoration(
            Color.parseColor("#0008000C"),
            DimenUtil.dp2px(this,2f),
            DimenUtil.dp2px(this, 8f),
            DimenUtil.dp2px(this, 8f)
        )
        decoration.setDrawLastItem(false)
        rc_product.addItemDecoration(decoration)
        rc_product.adapter = adapter
    }

    private fun buyHouse(proId: String) {
        UserService.getInstance().buyHouse("",proId,girlId,object : ReqCallback<GHResult>{
            override fun onSuccess(data: GHResult) {
                ToastUtil.showShortToastCenter(data.content)
                // The server's text is toasted for every reply; on errno 0 the returned house_id
                // opens GHouseActivity and finish drops this screen from the back stack.
                if (data.errno == 0){
                    GHouseActivity.start(this@AddHouseActivity,data.house_id,girlId,HouseList.DataBean.ListBean())
                    finish()
                }else if (data.errno == 104){
                    SendGiftUtil().analysisGiftData(this@AddHouseActivity,data.data.quick_pay,0)
                }
            }

            override fun onFail(error: Int, message: String?) {
                // A null message shows nothing. For error 104 the message itself is passed to
                // analysisGiftData as the payment data; otherwise it is toasted.
                if (message != null){
                    if (error == 104){
                        SendGiftUtil().analysisGiftData(this@AddHouseActivity,message,0)
                    }else{
                        ToastUtil.showShortToastCenter(message)
                    }
                }

            }
        })
    }

    private fun initTab(data: HouseProduct) {
        val titles = ArrayList<String>()
        data.data.forEach {
            titles.add(it.name)
        }
        for (i in 0 until titles.size) {
            // Each tag holds the tab's index, so onTabSelected can map a tab back to the same
            // index in titles and data.data.
            tab.addTab(tab.newTab().setText(titles[i]).setTag(i))
        }
        tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.tag as Int
                changeProducts(position,data)
                tv_t.text = titles[position]
                GlideUtils.loadImageView(this@AddHouseActivity,data.data.get(position).house_bg,iv)
            }
        })
    }

    // Index 0 loads category 0, index 1 loads category 1, and any higher index loads category n
    // while n is below the category count. With 5 categories, index 3 loads category 3, and index
    // 5 leaves datas empty.
    private fun changeProducts(type:Int,data: HouseProduct) {
        datas.clear()
        val datasize = data.data.size
        // Each tab index loads the prices of the category at the same index.
        if (type == 0){
            if (datasize > 0){
                datas.addAll(data.data.get(0).price_list)
            }
        }else if (type == 1){
            if (datasize > 1){
                datas.addAll(data.data.get(1).price_list)
            }
        }else if (type == 2){
            if (datasize > 2){
                datas.addAll(data.data.get(2).price_list)
            }
        }else if (type < datasize){
            datas.addAll(data.data.get(type).price_list)
        }
        // replaceData receives the list that was just cleared and refilled, so the adapter shows
        // only the selected category.
        adapter.replaceData(datas)
        adapter.loadMoreComplete()
    }

    companion object {
        /**
         * Packs the three extras that initView reads from the recommended user.
         */
        fun start(context:Context, recommendBean: HouseList.DataBean.RecommendBean){
            val intent = Intent(context,AddHouseActivity::class.java)
            intent.putExtra("girlId",recommendBean.user_id)
            intent.putExtra("nickname",recommendBean.nickname)
            intent.putExtra("head",recommendBean.headpho)
            context.startActivity(intent)
        }
    }
}
