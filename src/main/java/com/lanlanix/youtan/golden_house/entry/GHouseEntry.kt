/*
 * A banner entry for one image URL and title. getValue returns the URL, and getTitle and
 * getSubTitle both return the same title. onCreateView inflates the banner item layout and loads
 * the URL into its image view. same() reports two entries as matching when their URLs are equal.
 */
package com.lanlanix.youtan.golden_house.entry

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.kelin.banner.BannerEntry
import com.lanlanix.youtan.R
import com.lanlanix.youtan.common.utils.GlideUtils

class GHouseEntry : BannerEntry<String> {
    lateinit var imgUrl: String
    private lateinit var title: String

    constructor(imgUrl: String, title: String) {
        this.imgUrl = imgUrl
        this.title = title
    }

    override fun same(newEntry: BannerEntry<*>?): Boolean {
        newEntry?.let {
            // The cast assumes the other entry is a GHouseEntry, so any other BannerEntry type
            // throws ClassCastException.
            if ((it as GHouseEntry).imgUrl == this.imgUrl) return true
        }
        return false
    }

    override fun getValue(): String? {
        return imgUrl
    }

    override fun onCreateView(parent: ViewGroup?): View {
        val context: Context? = parent?.context
        // The layout is inflated with a null parent, so the root view's layout params from the XML
        // are not applied.
        return LayoutInflater.from(context).inflate(R.layout.banner_item, null, false).apply {
            val img = imgUrl
            GlideUtils.loadImageView(context,img,findViewById<View>(R.id.iv) as ImageView)
        }
    }

    override fun getTitle(): CharSequence? = title

    override fun getSubTitle(): CharSequence? {
        return title
    }
}
