/*
 * Pages through a fragment list supplied through setFragment. Until that call getCount reports 0,
 * so the pager asks for no items. Each new list triggers notifyDataSetChanged so the pages
 * refresh.
 */
package com.lanlanix.youtan.home.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.lanlanix.youtan.common.base.MichatBaseFragment

class MainBottomViewPagerAdapter (fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    var  list :List<Fragment>? = null
    fun setFragment(list: List<Fragment>){
        this.list = list
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment {
        return  list?.get(position)!!
    }

    override fun getCount(): Int {
        return    if (list == null) 0 else list!!.size
    }
}
