/*
 * Supplies the through-train home's pages from the menu list. Each position's fragment is built
 * from that menu's type, and its title comes from that menu's name. Page and tab stay in step only
 * while both are built from the same list in the same order.
 */
package com.lanlanix.youtan.through_train.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanlanix.youtan.through_train.bean.CarPermissionBean;
import com.lanlanix.youtan.through_train.ui.ThroughTrainItemFragment;

import java.util.List;

/**
 * Pages of the through-train home: one ThroughTrainItemFragment per menu, in the menus' order
 * (the home's radio buttons are built from the same list).
 */
public class ThroughTrainPagerAdapter extends FragmentPagerAdapter {
    private final List<CarPermissionBean.DataBean.MenuBean> menus;

    public ThroughTrainPagerAdapter(FragmentManager fm, List<CarPermissionBean.DataBean.MenuBean> menus) {
        super(fm);
        this.menus = menus;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a fragment only when it holds none for that position, so
        // each page is built once and then kept.
        return ThroughTrainItemFragment.getInstance(menus.get(position).getType());
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem and getPageTitle are never reached with it.
        return menus == null ? 0 : menus.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return menus.get(position).getName();
    }
}
