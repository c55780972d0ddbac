/*
 * Supplies pager pages from a caller-provided fragment list using FragmentStatePagerAdapter, which
 * can destroy and restore fragments as pages leave and return. addFragment and cleanFragment
 * change that list and notify the pager. getItemPosition returns POSITION_NONE for every page, so
 * each notify makes the pager drop its current pages and request them again through getItem.
 */
package com.lanlanix.youtan.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentPagerAdapter2 extends FragmentStatePagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    FragmentManager mFragmentManager;
    /**
     * Separate list from the saved state that the superclass keeps for its own pages.
     */
    private ArrayList<Fragment.SavedState> mSavedState = new ArrayList<Fragment.SavedState>();

    public FragmentPagerAdapter2(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragmentManager = fm;
        // Keeps the caller's list by reference, so addFragment and cleanFragment also change the
        // caller's list.
        this.fragments = fragments;
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
        // Without this notify, the pager's count would disagree with the list.
        notifyDataSetChanged();
    }

    public void cleanFragment() {
        fragments.clear();
        // After clearing, getCount is 0 and the pager removes all pages, since each position
        // reports NONE.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int i) {
        // Returns the stored instance for the position rather than creating a new fragment.
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;//解决 notifyDataSetChanged() 的数据更新后界面没有刷新问题
    }
}
