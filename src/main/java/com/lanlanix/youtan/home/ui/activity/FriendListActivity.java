/*
 * Shows a swipeable set of friend-list tabs whose tab strip and pager select each other. When a
 * system-parameter string is cached in preferences, the tabs come from the summenu of its second
 * messagemenu entry; otherwise three fixed tabs are used. The intent extra "type" picks the first
 * page, and the close image finishes the activity.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.entity.TabEntity;
import com.lanlanix.youtan.home.adapter.FragmentPagerAdapter;
import com.lanlanix.youtan.home.ui.fragment.FollowListRecommendFragment;
import com.lanlanix.youtan.home.ui.fragment.FriendListFragment;
import com.lanlanix.youtan.home.ui.widget.ScaleTabLayout;
import com.lanlanix.youtan.personal.model.SysParamBean;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友
 */
public class FriendListActivity extends MichatBaseActivity {

    @BindView(R.id.trends_tab_layout)
    ScaleTabLayout mTabLayout;
    @BindView(R.id.trends_pager)
    ViewPager viewPager;
    @BindView(R.id.friend_list_close)
    ImageView mCloseImage;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_trends;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        // "follow" opens at index 1, "follower" at index 2, and any other value or a missing extra
        // at index 0, in both branches below.
        String type = getIntent().getStringExtra("type");
        List<Fragment> fragments = new ArrayList<>();
        ArrayList<TabEntity> tabList = new ArrayList<>();
        // Read from the "michat_systemsetting" preferences under the GET_SYS_PARAM key. The
        // empty-string default selects the fixed-tab branch.
        SPUtil spUtil = new SPUtil("michat_systemsetting");
        String sysparam = spUtil.getString(HttpApi.Setting.GET_SYS_PARAM, "");
        if (!StringUtil.isEmpty(sysparam)) {
            SysParamBean bean = SysParamBean.paseSysPamData(sysparam);
            List<String> titleList = new ArrayList<>();
            // Requires messagemenu to hold at least two entries. A null or empty summenu leaves
            // both lists empty, so the pager gets an adapter with no pages.
            if (bean.messagemenu.get(1).summenu != null && bean.messagemenu.get(1).summenu.size() != 0) {
                for (SysParamBean.MenuBean.SumMenu item : bean.messagemenu.get(1).summenu) {
                    // Each summenu item yields one fragment and one title at the same index, which
                    // keeps tab positions and pager pages aligned. Type "follow" gets the
                    // recommend fragment; any other type gets a list fragment for that type.
                    if ("follow".equals(item.type)) {
                        fragments.add(new FollowListRecommendFragment());
                    } else {
                        fragments.add(FriendListFragment.FollowListFragment.newInstance(item.type));
                    }
                    titleList.add(item.name);
                }
            }
            mTabLayout.setTitleList(titleList);
            // Tab selection drives the pager with a smooth scroll, and page selection updates the
            // tab, so the two stay in step whichever one the user touches.
            mTabLayout.addOnScaleTabSelectedListener(new ScaleTabLayout.OnScaleTabSelectedListener() {
                @Override
                public void onScaleTabSelected(int oldPos, int newPos) {
                    viewPager.setCurrentItem(newPos, true);
                }
            });
            FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(mAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    mTabLayout.selectPosition(i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // Positions 1 and 2 are fixed indexes, so they land on whatever tabs the configured
            // summenu placed second and third.
            if ("follow".equals(type)) {
                mTabLayout.setDefaultSelectPosition(1);
                viewPager.setCurrentItem(1);
            } else if ("follower".equals(type)) {
                mTabLayout.setDefaultSelectPosition(2);
                viewPager.setCurrentItem(2);
            } else {
                mTabLayout.setDefaultSelectPosition(0);
            }
            mCloseImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } else {
            // This fallback shows three fixed tabs: all, follow and follower.
            tabList.add(new TabEntity("聊友", 0, 0));
            tabList.add(new TabEntity("关注", 0, 0));
            tabList.add(new TabEntity("粉丝", 0, 0));
            // Types "all", "follow" and "follower" match the titles at indexes 0, 1 and 2, which
            // the initial-page choice below relies on.
            fragments.add(FriendListFragment.FollowListFragment.newInstance("all"));
            fragments.add(FriendListFragment.FollowListFragment.newInstance("follow"));
            fragments.add(FriendListFragment.FollowListFragment.newInstance("follower"));
            List<String> titleList = new ArrayList<>();
            titleList.add("聊友");
            titleList.add("关注");
            titleList.add("粉丝");
            mTabLayout.setTitleList(titleList);
            mTabLayout.addOnScaleTabSelectedListener(new ScaleTabLayout.OnScaleTabSelectedListener() {
                @Override
                public void onScaleTabSelected(int oldPos, int newPos) {
                    viewPager.setCurrentItem(newPos, true);
                }
            });
            viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), fragments));
            // SimpleOnPageChangeListener lets this branch override only onPageSelected, with the
            // same effect as the full listener above.
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int i) {
                    mTabLayout.selectPosition(i);
                }
            });
            if ("follow".equals(type)) {
                mTabLayout.setDefaultSelectPosition(1);
                viewPager.setCurrentItem(1);
            } else if ("follower".equals(type)) {
                mTabLayout.setDefaultSelectPosition(2);
                viewPager.setCurrentItem(2);
            } else {
                mTabLayout.setDefaultSelectPosition(0);
            }
            mCloseImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }
}
