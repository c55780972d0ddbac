/*
 * Builds one tab and one page per menu entry found in its arguments. It then links the
 * CommonTabLayout and the ViewPager both ways: a tab tap moves the pager, and a swipe moves the
 * tab. Which menu it reads depends on which factory made it.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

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

/**
 * The ranking tab of the home screen. Made with the system parameters (newInstance(SysParamBean)),
 * it shows one tab per entry of their rankmenu: the goddess ("nvshen") and rich ("fuhao") ranks,
 * which RankListFragment titles, get a page of this class for that menu; any other rank (the
 * love ranks) gets a LoveRankContentFragment. Made with one menu (newInstance(MenuBean)), it shows
 * one RankListFragment per sub-menu (day, week, month, new), like LoveRankContentFragment.
 */
public class RankContentFragment extends MichatBaseFragment {

    /**
     * These are the argument keys. Each factory sets only one of them, and initView checks
     * SYS_PARAMS first.
     */
    public static final String SYS_PARAMS = "sysParams";
    public static final String BUNDLE_TITLE = "title";

    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private final ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();

    public static RankContentFragment newInstance(SysParamBean sysParamBean) {
        Bundle args = new Bundle();
        args.putParcelable(SYS_PARAMS, sysParamBean);
        RankContentFragment fragment = new RankContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The menu is stored under BUNDLE_TITLE, so the page built from it takes the summenu branch in
     * initView.
     */
    public static RankContentFragment newInstance(SysParamBean.MenuBean menuBean) {
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_TITLE, menuBean);
        RankContentFragment fragment = new RankContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The string literal is the receiver, so a null type is simply not a user rank and goes to
     * LoveRankContentFragment.
     */
    static boolean isUserRank(String type) {
        return "nvshen".equals(type) || "fuhao".equals(type);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_rankcontent;
    }

    @Override
    protected void initView() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        SysParamBean sysParamBean = args.getParcelable(SYS_PARAMS);
        SysParamBean.MenuBean menuBean = args.getParcelable(BUNDLE_TITLE);
        // Both branches need a non-null list. With a rankmenu of three entries, three tabs and
        // three pages are added in the same order, so each tab index matches its page index.
        if (sysParamBean != null && sysParamBean.rankmenu != null) {
            for (SysParamBean.MenuBean menu : sysParamBean.rankmenu) {
                tabEntitys.add(new TabEntity(menu.titlename, 0, 0));
                fragments.add(isUserRank(menu.type) ? RankContentFragment.newInstance(menu)
                        : LoveRankContentFragment.newInstance(menu));
            }
        } else if (menuBean != null && menuBean.summenu != null) {
            for (SysParamBean.MenuBean.SumMenu summenu : menuBean.summenu) {
                tabEntitys.add(new TabEntity(summenu.name, 0, 0));
                // Each page gets the parent menu's type together with its own sub-menu type.
                fragments.add(RankListFragment.newInstance(menuBean.type, summenu.type));
            }
        }
        // With no entries, or no arguments, the tab layout and pager are left without data or an
        // adapter.
        if (fragments.isEmpty()) {
            return;
        }
        // The limit equals the page count, so with four pages all four stay created and switching
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size());
        commonTabLayout.setTabData(tabEntitys);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // The child fragment manager is used because the pages belong to this fragment, not to the
        // activity.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), fragments));
        // This listener and the tab listener above each move the other widget, which keeps the two
        // in step.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                commonTabLayout.setCurrentTab(position);
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * There is nothing to fetch here: all content comes from the arguments in initView, and the
     * pages load their own data.
     */
    @Override
    protected void lazyFetchData() {
    }
}
