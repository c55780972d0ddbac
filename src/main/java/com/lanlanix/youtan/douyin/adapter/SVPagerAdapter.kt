/*
 * Pager adapter that reports zero pages and matches no view to any page object, so it displays
 * nothing.
 */
package com.lanlanix.youtan.douyin.adapter

import android.support.v4.view.PagerAdapter
import android.view.View

class SVPagerAdapter : PagerAdapter() {
    override fun getCount(): Int {
        return 0
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return false
    }


}
