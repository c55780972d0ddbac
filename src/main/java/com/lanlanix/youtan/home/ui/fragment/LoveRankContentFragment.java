/*
 * Shows a ranking screen as a CommonTabLayout over a ViewPager, with one LoveRankListFragment for
 * each sub-menu of the MenuBean passed to newInstance. Each page gets the parent menu's type plus
 * its own sub-menu type, and tab taps and page swipes update each other. A missing menu, or one
 * without sub-menus, leaves the tabs and pager unpopulated.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.base.MichatBaseFragment;
import com.lanlanix.youtan.common.entity.TabEntity;
import com.lanlanix.youtan.home.adapter.FragmentPagerAdapter;
import com.lanlanix.youtan.personal.model.SysParamBean;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.tablayout.listener.CustomTabEntity;
import com.mm.framework.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class LoveRankContentFragment extends MichatBaseFragment {

    public static final String BUNDLE_TITLE = "title";
    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    Unbinder unbinder;
    private FragmentPagerAdapter fragmentPagerAdapter;
    private SysParamBean.MenuBean menuBean = new SysParamBean.MenuBean();
    private ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Stores the menu in the fragment arguments under BUNDLE_TITLE, where initView reads it back.
     */
    public static LoveRankContentFragment newInstance(SysParamBean.MenuBean menuBean) {
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_TITLE, menuBean);
        LoveRankContentFragment fragment = new LoveRankContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_rankcontent;
    }

    @Override
    protected void initView() {
        menuBean = getArguments().getParcelable(BUNDLE_TITLE);
        if (menuBean == null) {
            return;
        }

        // With no sub-menus the method returns before any tabs or adapter are set, so the screen
        // stays empty, with no default pages.
        if (null == menuBean.summenu || menuBean.summenu.size() == 0) {
            return;
        }

        // tabEntitys and fragments grow in step, e.g. menu type m with sub-menus [{Day, d}, {Week,
        // w}] gives tabs [Day, Week] and pages newInstance(m, d) and newInstance(m, w).
        for (SysParamBean.MenuBean.SumMenu summenu : menuBean.summenu) {
            tabEntitys.add(new TabEntity(summenu.name, 0, 0));
            fragments.add(LoveRankListFragment.newInstance(menuBean.type, summenu.type));
        }
        // A limit equal to the page count keeps every page alive: with 3 pages the limit is 3,
        // more than the 2 neighbours any page can have on one side.
        viewPager.setOffscreenPageLimit(fragments.size());
        commonTabLayout.setTabData(tabEntitys);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager with smooth scrolling; onPageSelected below mirrors
                // swipes back to the tab bar.
                viewPager.setCurrentItem(position, true);
            }


            @Override
            public void onTabReselect(int position) {

            }
        });

        fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                commonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void lazyFetchData() {

    }

    @Override
    protected void initData() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields from the view built by the base class; onDestroyView releases
        // them through unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
