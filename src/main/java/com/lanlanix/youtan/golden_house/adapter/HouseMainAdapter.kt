/*
 * Shows a mixed feed of entries in one RecyclerView, where each entry's numeric blog_type picks
 * both its row layout and its bind method. getItemViewType turns blog_type into the view type, and
 * onCreateViewHolder inflates the matching holder. onBindViewHolder casts the holder back and
 * passes it, with the position, to one of the per-type bind methods, which read the entry from the
 * shared list. Photo, love-letter and greeting rows open the photo preview screen with the entry's
 * media URLs, while the greeting-girl row passes its tap to the GreetingLisenter given at
 * construction.
 */
package com.lanlanix.youtan.golden_house.adapter

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlanix.youtan.R
import com.lanlanix.youtan.common.utils.GlideUtils
import com.lanlanix.youtan.golden_house.entry.HouseItem
import com.lanlanix.youtan.personal.ui.widget.GridSpacingItemDecoration
import com.lanlanix.youtan.personal.UserIntentManager
import com.lanlanix.youtan.personal.model.TrendsModel
import com.lanlanix.youtan.utils.DimenUtil

/**
 * list is read by position on every bind, so changes to it appear only after the owner notifies
 * the adapter.
 */
class HouseMainAdapter(var list: ArrayList<HouseItem.DataBean>, var greetingLisenter: GreetingLisenter) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent!!.context)
        // Types 1 to 7 each get their own layout; any other value, such as 0 or 8, falls to the
        // gh_head layout, which onBindViewHolder never binds.
        return when (viewType) {
            1 -> GHLoveBookViewHolder(inflater.inflate(R.layout.gh_item_love_book, parent, false))
            2 -> GHPhotoHolder(inflater.inflate(R.layout.gh_item_love_photo, parent, false))
            3 -> GHVioceViewHolder(inflater.inflate(R.layout.gh_item_voice, parent, false))
            4 -> GHVideoViewHolder(inflater.inflate(R.layout.gh_item_video, parent, false))
            5 -> GHGreetingViewHolder(inflater.inflate(R.layout.gh_item_greeting, parent, false))
            6 -> GHLoveNewViewHolder(inflater.inflate(R.layout.gh_item_love_new, parent, false))
            7 -> GHGreetingGirlViewHolder(inflater.inflate(R.layout.gh_greeting_dialog, parent, false))
            else -> RcHeadViewHolder(inflater.inflate(R.layout.gh_head, parent, false))
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The value returned here is the key that both when blocks switch on, so a new entry type
     * needs a case in both.
     */
    override fun getItemViewType(position: Int): Int {
        val blog_type = list[position].blog_type
        return blog_type.toInt()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast holds only because onCreateViewHolder built this holder for the same number;
        // for example, type 3 always arrives as a GHVioceViewHolder.
        when (holder!!.itemViewType) {
            1 -> loveBookData(position, holder as GHLoveBookViewHolder)
            2 -> photoData(position, holder as GHPhotoHolder)
            3 -> voiceData(position, holder as GHVioceViewHolder)
            4 -> vedioData(position, holder as GHVideoViewHolder)
            5 -> greetimgData(position, holder as GHGreetingViewHolder)
            6 -> loveNewData(position, holder as GHLoveNewViewHolder)
            7 -> greetimgGirlData(position,holder as GHGreetingGirlViewHolder)
        }
    }

    private fun photoData(position: Int, ghPhotoHolder: GHPhotoHolder) {
        val bean = list[position]
        bean.let {
            ghPhotoHolder.tvDate.text = it.created_time
            ghPhotoHolder.tvGirlName.text = "@${it.nickname}"
            // The label carries the media count, so an entry with three media items shows 3.
            ghPhotoHolder.tvTypeName.text = "发来了${it.media.size}张私照"

            // These settings run on every bind; the spacing decoration is added only once per
            // holder so a recycled holder keeps the same gaps.
            ghPhotoHolder.rc.layoutManager = GridLayoutManager(ghPhotoHolder.rc.context, 3)
            // A new grid adapter is made on each bind, so the click listener below refers to this
            // bind's entry only.
            val adapter = HouseDynamicItemAdapter(R.layout.house_dynamic_photo_item)
            if (ghPhotoHolder.rc.tag == null) {
                ghPhotoHolder.rc.addItemDecoration(GridSpacingItemDecoration(3, DimenUtil.dp2px(ghPhotoHolder.rc.context, 4f), true))
                ghPhotoHolder.rc.tag = true
            }
            ghPhotoHolder.rc.adapter = adapter
            adapter.replaceData(it.media)
            adapter.loadMoreComplete()
            adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                    // The local list shadows the adapter's list field and holds one preview entry
                    // per media URL. The tapped index i sets the starting picture, so tapping the
                    // second of three photos opens the preview at index 1.
                    val list = ArrayList<TrendsModel.PicturesBean>()
                    for (mediaBean in it.media) {
                        val bean = TrendsModel.PicturesBean()
                        bean.url = mediaBean.url
                        bean.isvideo = ""
                        list.add(bean)
                    }
                    UserIntentManager.navToTrendPhoPrevierActivity(view.context, list, i, false)
                }
            }
        }
    }

    private fun loveBookData(position: Int, ghLoveBookViewHolder: GHLoveBookViewHolder) {
        val bean = list[position]
        bean.let {

            ghLoveBookViewHolder.tvGirlName.text = "@${it.nickname}"
            ghLoveBookViewHolder.tvDate.text = it.created_time
            ghLoveBookViewHolder.tvContent.text = it.content
            ghLoveBookViewHolder.tvTypeName.text = "发来了一封情书"


            // With no media the image and listener from an earlier bind are cleared.
            if (it.media.isNotEmpty()) {

                // media is captured here so the listener previews this bind's pictures, always
                // starting at index 0.
                val media = it.media
                GlideUtils.loadImageView(ghLoveBookViewHolder.ivImg.context, it.media[0].url, ghLoveBookViewHolder.ivImg)
                ghLoveBookViewHolder.ivImg.setOnClickListener {
                    val list = ArrayList<TrendsModel.PicturesBean>()
                    for (mediaBean in media) {
                        val bean = TrendsModel.PicturesBean()
                        bean.url = mediaBean.url
                        bean.isvideo = ""
                        list.add(bean)
                    }

                    UserIntentManager.navToTrendPhoPrevierActivity(ghLoveBookViewHolder.ivImg.context, list, 0, false)
                }

            } else {
                ghLoveBookViewHolder.ivImg.setImageDrawable(null)
                ghLoveBookViewHolder.ivImg.setOnClickListener(null)
            }
        }
    }

    /**
     * Fills a love-news row with the names, date and content, plus the first media image when
     * there is one; no click listener is set on ivImg here.
     */
    private fun loveNewData(position: Int, ghLoveNewViewHolder: GHLoveNewViewHolder) {
        val bean = list[position]
        bean.let {

            ghLoveNewViewHolder.tvGirlName.text = "@${it.nickname}"
            ghLoveNewViewHolder.tvDate.text = it.created_time
            ghLoveNewViewHolder.tvContent.text = it.content

            // When media is empty ivImg is cleared so a recycled holder drops its last image.
            if (it.media.isNotEmpty()) {
                GlideUtils.loadImageView(ghLoveNewViewHolder.ivImg.context, it.media[0].url, ghLoveNewViewHolder.ivImg)
            } else {
                ghLoveNewViewHolder.ivImg.setImageDrawable(null)
            }
        }
    }


    private fun vedioData(position: Int, ghVideoViewHolder: GHVideoViewHolder) {

        val bean = list[position]
        bean.let {

            // Both names get an @ prefix. tvTime shows the entry's content text as it is; nothing
            // is computed here.
            ghVideoViewHolder.tvBoyName.text = "@${it.my_nickname}"
            ghVideoViewHolder.tvGirlName.text = "@${it.nickname}"
            ghVideoViewHolder.tvTime.text = it.content
            ghVideoViewHolder.tvDate.text = it.created_time
        }
    }

    private fun voiceData(position: Int, ghVioceViewHolder: GHVioceViewHolder) {
        val bean = list[position]
        bean.let {

            // Binds the same four fields as the video row, using the voice holder's views.
            ghVioceViewHolder.tvBoyName.text = "@${it.my_nickname}"
            ghVioceViewHolder.tvGirlName.text = "@${it.nickname}"
            ghVioceViewHolder.tvTime.text = it.content
            ghVioceViewHolder.tvDate.text = it.created_time
        }
    }

    private fun greetimgData(position: Int, ghGreetingViewHolder: GHGreetingViewHolder) {
        val bean = list[position]
        bean.let {
            val media = it.media
            ghGreetingViewHolder.tvGirlName.text = "@${it.nickname}"
            ghGreetingViewHolder.tvDate.text = it.created_time
            // media[0] is read only when media is not empty; otherwise the image is cleared.
            if (it.media.isNotEmpty()) {
                GlideUtils.loadImageView(ghGreetingViewHolder.ivImg.context, it.media[0].url, ghGreetingViewHolder.ivImg)
            } else {
                ghGreetingViewHolder.ivImg.setImageDrawable(null)
            }

            // The listener is set on every bind, replacing any left by an earlier entry, and it
            // previews this entry's media from index 0.
            ghGreetingViewHolder.ivImg.setOnClickListener {
                val list = ArrayList<TrendsModel.PicturesBean>()
                for (mediaBean in media) {
                    val bean = TrendsModel.PicturesBean()
                    bean.url = mediaBean.url
                    bean.isvideo = ""
                    list.add(bean)
                }

                UserIntentManager.navToTrendPhoPrevierActivity(ghGreetingViewHolder.ivImg.context, list, 0, false)
            }
        }
    }

    private fun greetimgGirlData(position: Int,   ghGreetingGirlViewHolder: GHGreetingGirlViewHolder) {
        val bean = list[position]
        bean.let {
            // content is placed in the reward sentence unchanged, so the amount shown is whatever
            // text the entry holds.
            ghGreetingGirlViewHolder.money.text = "给他请安，每天可获得${it.content}元宝奖励"
            ghGreetingGirlViewHolder.imageView.setOnClickListener {
                // The listener receives no position or entry, only the fact that a tap happened.
                greetingLisenter.click()
            }
        }
    }

    /**
     * Implemented by the adapter's owner to handle a tap on the greeting-girl row.
     */
    interface GreetingLisenter {
        fun click()
    }


}
