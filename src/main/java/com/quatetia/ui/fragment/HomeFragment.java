/*
 * Hosts three child fragments in a ViewPager under a scaling tab strip and keeps the two in step
 * both ways. Selecting a tab sets the pager's current item, and swiping a page selects the
 * matching tab. bindView builds the pager first and then the tabs, and both start at position 0.
 */
package com.quatetia.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.quatetia.base.BaseFragment;
import com.quatetia.base.DebugData;
import com.quatetia.wight.DebugScaleTabLayout;
import com.lanlanix.youtan.R;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.home_viewpager)
    ViewPager mViewpager;

    @BindView(R.id.home_scale_tablayout)
    DebugScaleTabLayout scaleTabLayout;

    /**
     * Created once in initViewPager and kept, so a later bindView reuses the same three fragment
     * instances; HomeAdapter reads this array directly.
     */
    private Fragment[] fragments = null;

    @Override
    protected int rootLayout() {
        return R.layout.debug_fragment_home_layout;
    }

    @Override
    protected void bindView(View rootView) {
        initViewPager();
        initTabLayout();
    }

    private void initTabLayout() {
        // Tab index i is passed unchanged as pager position i when a tab is selected.
        scaleTabLayout.setTitleList(DebugData.getHomeFragmentTitleList());
        scaleTabLayout.setDefaultSelectPosition(0);
        scaleTabLayout.addOnScaleTabSelectedListener(new DebugScaleTabLayout.OnScaleTabSelectedListener() {
            @Override
            public void onScaleTabSelected(int lastPosition, int position) {
                mViewpager.setCurrentItem(position);
            }
        });
    }

    private void initViewPager() {
        if (fragments == null) {
            // The order here sets page positions: 0 recommend, 1 friend, 2 dynamic.
            fragments = new Fragment[3];
            fragments[0] = new RecommendFragment();
            fragments[1] = new FriendFragment();
            fragments[2] = new DynamicFragment();

        }
        // The child fragment manager nests the pages in this fragment's lifecycle, not in the
        // activity's.
        HomeAdapter adapter = new HomeAdapter(getChildFragmentManager());
        mViewpager.setAdapter(adapter);
        mViewpager.setCurrentItem(0);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Moves the tab highlight along when the user swipes between pages.
                scaleTabLayout.selectPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void lazyFetchData() {

    }

    /**
     * Returns the prebuilt fragments by position; the page count is the array length, 3.
     */
    class HomeAdapter extends FragmentPagerAdapter {

        HomeAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }
}
