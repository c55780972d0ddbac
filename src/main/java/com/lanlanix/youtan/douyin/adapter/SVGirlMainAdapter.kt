/*
 * Binds a list of short-video posts. Each row shows the author's name, avatar, caption, cover and
 * time, plus either the post's interaction details or its review status. For an approved post,
 * convert fills a nested RecyclerView through initList with the post's hello_list entries, which
 * SVGirlMainItemAdapter draws. A tap on a cover goes back to the host through the ImgClickLisenter
 * given at construction. A tap on a nested entry uses the stored Activity, which every constructor
 * sets alongside the listener, so convert and initList can rely on both.
 */
package com.lanlanix.youtan.douyin.adapter

import android.app.Activity
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlanix.youtan.R
import com.lanlanix.youtan.chat.ChatIntentManager
import com.lanlanix.youtan.common.utils.GlideInstance
import com.lanlanix.youtan.common.utils.GlideUtils
import com.lanlanix.youtan.douyin.entity.SvGirlList
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam
import com.lanlanix.youtan.utils.DimenUtil
import com.lanlanix.youtan.utils.GetUnReadListTopUtils
import com.mm.framework.easyrecyclerview.decoration.DividerDecoration
import com.mm.framework.widget.CircleImageView

class SVGirlMainAdapter: BaseQuickAdapter<SvGirlList.DataBean.ListBean, BaseViewHolder> {


    lateinit var giftImage: String

    /**
     * Callback for cover taps; it receives the row's adapter position and the post's user_id.
     */
    interface ImgClickLisenter {
        fun click(position: Int, user_id: String)
    }

    constructor(layoutResId: Int, data: MutableList<SvGirlList.DataBean.ListBean>?, clickLisenter: ImgClickLisenter, activity: Activity) : super(layoutResId, data) {
        this.clickLisenter = clickLisenter
        this.activity = activity
    }

    constructor(data: MutableList<SvGirlList.DataBean.ListBean>?, clickLisenter: ImgClickLisenter, activity: Activity) : super(data) {
        this.clickLisenter = clickLisenter
        this.activity = activity
    }

    constructor(layoutResId: Int, clickLisenter: ImgClickLisenter, activity: Activity) : super(layoutResId) {
        this.clickLisenter = clickLisenter
        this.activity = activity
    }

    lateinit var clickLisenter: ImgClickLisenter
    /**
     * Host activity that initList hands to ChatIntentManager when a nested entry is tapped.
     */
    lateinit var activity: Activity

    /**
     * Both arguments are force-unwrapped, so a null holder or item throws here. Rows are recycled,
     * so each branch below sets the visibility of every status-dependent view, not only the views
     * it shows.
     */
    override fun convert(helper: BaseViewHolder?, item: SvGirlList.DataBean.ListBean?) {
        val tv_nick: TextView = helper!!.getView(R.id.tv_nickname)
        tv_nick.setText(item!!.nickname)
        val tv_content: TextView = helper.getView(R.id.tv_content)
        tv_content.setText(item.content)
        val img_head: CircleImageView = helper.getView(R.id.iv_photo)
        GlideUtils.loadImageView(img_head.context, item.headpho, img_head)
        val img_cover: ImageView = helper.getView(R.id.iv_sv)
        GlideUtils.loadImageView(img_cover.context, item?.img_url, img_cover)
        // adapterPosition is read when the tap happens rather than at bind time, so it reflects
        // any moves since the row was bound.
        img_cover.setOnClickListener {
            clickLisenter.click(helper.adapterPosition, item.user_id)

        }
        val tv_date: TextView = helper.getView(R.id.tv_date)
        tv_date.setText(item.time)

        val tv_statue: TextView = helper.getView(R.id.tv_statue)
        val rc: RecyclerView = helper.getView(R.id.rc_list)
        val img_gel: ImageView = helper.getView(R.id.iv_prise)
        val tv_love: ImageView = helper.getView(R.id.iv_love)
        val tv_prise: TextView = helper.getView(R.id.tv_prise_count)
        val tv_accosted: TextView = helper.getView(R.id.tv_accosted_count)

        // Status "1" marks an approved post: the status label hides, and the gift icon, both
        // counts and the hello list show.
        if (item.video_status == "1") {//通过
            tv_statue.visibility = View.GONE
            rc.visibility = View.VISIBLE
            img_gel.visibility = View.VISIBLE
            GlideInstance.with(img_gel.context).load(item.gift_img).into(img_gel)
            tv_love.visibility = View.VISIBLE
            tv_prise.visibility = View.VISIBLE
            tv_accosted.visibility = View.VISIBLE
            tv_accosted.setText("搭讪：" + item.hello_text)
            tv_prise.setText("喜欢你：" + item.hello_gift)

            val helloList = item.hello_list
            initList(rc, helloList)

        } else {
            tv_statue.visibility = View.VISIBLE
            rc.visibility = View.GONE
            img_gel.visibility = View.GONE
            tv_love.visibility = View.GONE
            tv_prise.visibility = View.GONE
            tv_accosted.visibility = View.GONE
            // Any status other than "1" hides the details; "0" reads under review, and every other
            // value, null included, reads review failed.
            if (item.video_status == "0") {//审核中
                tv_statue.setText("审核中")
            } else {//不通过
                tv_statue.setText("审核失败")
            }
        }

    }


    /**
     * Runs on every bind and attaches a fresh layout manager and SVGirlMainItemAdapter to the
     * recycled RecyclerView each time.
     */
    private fun initList(rc: RecyclerView, helloList: MutableList<SvGirlList.DataBean.ListBean.HelloListBean>) {
        val manager = LinearLayoutManager(rc.context, LinearLayoutManager.VERTICAL, false)
        rc.layoutManager = manager
        val svGirlMainItemAdapter = SVGirlMainItemAdapter(R.layout.sv_gril_item_item)
        // A decoration stays on a recycled RecyclerView, so it is added only when none exists;
        // adding one on each bind would stack dividers.
        if (rc.itemDecorationCount == 0) {
            val divider = DividerDecoration(
                Color.parseColor("#ffffff"),
                DimenUtil.dp2px(rc.context, 1f), DimenUtil.dp2px(rc.context, 1f), DimenUtil.dp2px(rc.context, 1f)
            )
            divider.setDrawLastItem(false)
            rc.addItemDecoration(divider)
        }
        rc.adapter = svGirlMainItemAdapter
        svGirlMainItemAdapter.replaceData(helloList)
        svGirlMainItemAdapter.loadMoreComplete()

        // i is the tap position inside the nested list, so it indexes the helloList captured for
        // this bind.
        svGirlMainItemAdapter.setOnItemClickListener { adapter, view, i ->
            val chatParams = OtherUserInfoReqParam()

            chatParams.userid = helloList[i].user_id
            // The tapped user's id goes to GetUnReadListTopUtils first, then ChatIntentManager is
            // called with the host activity.
            GetUnReadListTopUtils.getInstance().getUnReadTop(chatParams.userid, null)

            ChatIntentManager.navToMiChatActivity(activity, chatParams)


        }

    }

}
