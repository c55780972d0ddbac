/*
 * Screen that shows the user's golden-house list, a banner and a list of recommended people, all
 * filled from one paged request. initView sets up both lists and their tap handlers, then calls
 * addData, which requests the list with page_recommend and page and also fetches the settings bean
 * into the application. A good response goes to initMData, which sets the black-list icon, fills
 * the banner and lists, and reads isChange to skip re-adding houses. The tv_change button sets
 * isChange and advances page_recommend before loading again.
 */
package com.lanlanix.youtan.golden_house

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.lanlanix.youtan.R
import com.lanlanix.youtan.app.MiChatApplication
import com.lanlanix.youtan.chat.ChatIntentManager
import com.lanlanix.youtan.common.base.MichatBaseActivity
import com.lanlanix.youtan.common.callback.ReqCallback
import com.lanlanix.youtan.common.constants.AppConstants
import com.lanlanix.youtan.golden_house.adapter.HouseRecommentAdapter
import com.lanlanix.youtan.golden_house.adapter.HousesAdapter
import com.lanlanix.youtan.golden_house.entry.GHouseEntry
import com.lanlanix.youtan.golden_house.entry.HouseList
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam
import com.lanlanix.youtan.personal.model.PersonalListBean
import com.lanlanix.youtan.personal.service.SettingService
import com.lanlanix.youtan.personal.service.UserService
import com.lanlanix.youtan.utils.DimenUtil
import com.lanlanix.youtan.utils.GetUnReadListTopUtils
import com.lanlanix.youtan.utils.ToastUtil
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration
import kotlinx.android.synthetic.main.activity_man_ghouse_list.*

class ManGHouseListActivity : MichatBaseActivity() {

    companion object {
        /**
         * Opens the screen with a plain intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ManGHouseListActivity::class.java))
        }
    }

    // Both adapters are created in initView; reading them before that throws
    // UninitializedPropertyAccessException.
    lateinit var adapter: HousesAdapter
    lateinit var adapterRecomment: HouseRecommentAdapter

    //是否重新加载
    var isChange = false
    //获取新数据的标识
    var page = 1

    override fun initView() {
        super.initView()
        rc_house.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = HousesAdapter(R.layout.houses_item)
        // The divider colour has zero alpha, so it only adds dp-based spacing between rows, and
        // setDrawLastItem(false) is applied to it.
        rc_house.addItemDecoration(DividerDecoration(Color.parseColor("#00ffffff"), DimenUtil.dp2px(
                this, 4.0f), DimenUtil.dp2px(this, 8f), DimenUtil.dp2px(this, 8f)).apply {
            setDrawLastItem(false)
        })
        rc_house.adapter = adapter
        // When SELF_SEX is "1" the house screen gets to_user_id; otherwise the girl screen gets
        // user_id, so each side passes the other party's id field.
        adapter.setOnItemClickListener { adapter, view, i ->
            var bean: HouseList.DataBean.ListBean = adapter.data[i] as HouseList.DataBean.ListBean
            if (AppConstants.SELF_SEX == "1") {
                GHouseActivity.start(this@ManGHouseListActivity, bean.id, bean.to_user_id, bean)
            } else {
                GHouseGirlActivity.start(this@ManGHouseListActivity, bean.id, bean.user_id, bean)
            }

        }
        rc_people.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // When SELF_SEX is "1" a recommendation opens AddHouseActivity with the bean. Otherwise it
        // requests the unread-top state for that user id and opens chat with "default_msg".
        adapterRecomment = HouseRecommentAdapter(R.layout.houses_recommend_item, object : HouseRecommentAdapter.RecommentLinsenter {
            override fun recomment(position: Int, recommendBean: HouseList.DataBean.RecommendBean) {
                if (AppConstants.SELF_SEX == "1") {
                    AddHouseActivity.start(this@ManGHouseListActivity, recommendBean)
                } else {
                    run {
                        var param: OtherUserInfoReqParam = OtherUserInfoReqParam()
                        param.userid = recommendBean.user_id
                        GetUnReadListTopUtils.getInstance().getUnReadTop(param.userid, null)
                        ChatIntentManager.navToMiChatActivity(
                                this@ManGHouseListActivity, param, "default_msg")
                    }
                }

            }
        })
        rc_people.adapter = adapterRecomment
        // Runs only after both adapters are assigned, because initMData writes into them.
        addData()
        iv_black.setOnClickListener { GHBlackActivity.start(this@ManGHouseListActivity) }
        iv_back.setOnClickListener { finish() }
        // Each tap moves page_recommend forward, for example from 1 to 2, so the next request asks
        // for the second recommendation page. isChange stays true from then on.
        tv_change.setOnClickListener {
            isChange = true
            page_recommend += 1
            addData()
        }
    }

    // As a property initializer it is already 1 by the time initView reads it, despite being
    // declared below it.
    var page_recommend = 1
    /**
     * 获取数据
     */
    private fun addData() {
        // A null body shows a load-failure toast. A nonzero errno shows the server's content text,
        // and only errno 0 reaches initMData.
        UserService.getInstance().getGHouseList(page_recommend, page, object : ReqCallback<HouseList> {
            override fun onSuccess(data: HouseList?) {
                if (data == null) {
                    ToastUtil.showShortToastCenter("加载失败")
                    return
                }
                if (data.errno != 0) {
                    ToastUtil.showShortToastCenter(data.content)
                } else {
                    initMData(data)

                }

            }

            // Every failure code gets the same network-unavailable toast.
            override fun onFail(error: Int, message: String?) {
                ToastUtil.showShortToastCenter("网络不可用，请稍后再试")
            }
        })
        // Sent alongside the list request on every addData, including each change tap. The result
        // is stored under "personalListBean", and failures are ignored.
        SettingService().getMyPam(object : ReqCallback<PersonalListBean> {
            override fun onSuccess(personalListBean: PersonalListBean) {
                MiChatApplication.getContext().setDate("personalListBean", personalListBean)
            }

            override fun onFail(error: Int, message: String) {
            }
        })
    }

    private fun initMData(houseList: HouseList) {
        // The black-list icon shows only when black_count is positive.
        if (houseList.data.black_count > 0) {
            iv_black.visibility = View.VISIBLE
        } else {
            iv_black.visibility = View.GONE
        }
        // An empty banner list leaves the earlier banner entries in place.
        if (houseList.data.banner.size > 0) {
            initBanner(houseList.data.banner)
        }
        // Houses are added only before the first change tap, because initHouses appends and would
        // duplicate rows.
        if (!isChange)
            initHouses(houseList.data.list)
        // An empty recommendation list keeps the previous list on screen instead of clearing it.
        if (houseList.data.recommend.size > 0) {
            adapterRecomment.replaceData(houseList.data.recommend)
            adapterRecomment.loadMoreComplete()
        }
    }

    /**
     * 初始化金屋
     */
    private fun initHouses(list: List<HouseList.DataBean.ListBean>) {
        // A non-empty list is appended; an empty one shows tv_none with text chosen by SELF_SEX.
        if (list.isNotEmpty()) {
            adapter.addData(list)
            adapter.loadMoreComplete()
        } else {
            tv_none.visibility = View.VISIBLE
            if (AppConstants.SELF_SEX == "1") {
                tv_none.text = "你还没有金屋藏娇哦~快去寻找你的对象吧"
            } else {
                tv_none.text = "你还没有被金屋独宠哦~快去寻找你的对象吧"
            }
        }
    }


    /**
     * 初始化轮播图
     */
    private fun initBanner(banners: List<HouseList.DataBean.BannerBean>) {
        // Each banner image becomes an entry whose second argument is an empty string.
        var list: MutableList<GHouseEntry> = ArrayList<GHouseEntry>()
        for (bg in banners) {
            list.add(GHouseEntry(bg.img, ""))
        }
        banner.setEntries(list)

    }


    override fun getLayoutResId(): Int {
        return R.layout.activity_man_ghouse_list
    }

    // No base title bar is used; the layout's own iv_back handles going back.
    override fun hasTitleBar(): Boolean {
        return false
    }


}
