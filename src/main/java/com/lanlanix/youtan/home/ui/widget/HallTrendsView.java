/*
 * A tab strip above a ViewPager showing three trend lists. init inflates the layout, defines three
 * fixed tabs and creates the matching TrendsListFragments in the same order. initData must then be
 * called with a FragmentManager to attach the pager adapter. Selection is kept in step both ways:
 * choosing a tab moves the pager, and swiping to a page selects its tab.
 */
package com.lanlanix.youtan.home.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.entity.TabEntity;
import com.lanlanix.youtan.home.adapter.FragmentPagerAdapter;
import com.lanlanix.youtan.home.ui.fragment.TrendsListFragment;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.tablayout.listener.CustomTabEntity;
import com.mm.framework.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class HallTrendsView extends LinearLayout {

    private ViewPager viewPager;
    private CommonTabLayout commonTabLayout;
    private ArrayList<CustomTabEntity> tabEntitys;
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentPagerAdapter fragmentPagerAdapter;

    public HallTrendsView(Context context) {
        super(context);
        init();
    }

    public HallTrendsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HallTrendsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_hall_trends, this);
        viewPager = findViewById(R.id.viewPager);
        commonTabLayout = findViewById(R.id.commonTabLayout);

        // 初始化tablayout
        tabEntitys = new ArrayList<>();
        // The tab titles read hot, latest, following, as the fragments below are created in the
        // order recomm, new, follow; tab index equals page index.
        tabEntitys.add(new TabEntity("热门", 0, 0));
        tabEntitys.add(new TabEntity("最新", 0, 0));
        tabEntitys.add(new TabEntity("关注", 0, 0));
        commonTabLayout.setTabData(tabEntitys);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Moves the pager with smooth scrolling to the page that has the tapped tab's
                // index.
                System.out.println("---onTabSelect---position="+position);
                viewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {
                // Re-tapping the current tab only logs to standard output.
                System.out.println("---onTabReselect---position="+position);
            }
        });

        // The fragments are created once, before any FragmentManager is available; initData later
        // passes them to the adapter.
        fragments.add(TrendsListFragment.newInstance("recomm"));
        fragments.add(TrendsListFragment.newInstance("new"));
        fragments.add(TrendsListFragment.newInstance("follow"));
    }

    /**
     * Must be called before any page shows. The adapter is created only on the first call, and
     * later calls keep it.
     */
    public void initData(FragmentManager fm) {
        if (fragmentPagerAdapter == null) {
            fragmentPagerAdapter = new FragmentPagerAdapter(fm, fragments);
            viewPager.setAdapter(fragmentPagerAdapter);

        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tab strip in step when the user swipes pages, the reverse of
                // onTabSelect.
                commonTabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
