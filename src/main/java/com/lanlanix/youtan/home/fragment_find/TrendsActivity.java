/*
 * Builds a tabbed page of trend lists. The tabs and their matching fragments come from cached
 * system parameters, or from three fixed defaults when nothing is cached. Tab i and fragment i are
 * always added together, so their indices line up. The tab bar and the ViewPager are kept in step
 * by two listeners, one for each direction.
 */
package com.lanlanix.youtan.home.fragment_find;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.entity.TabEntity;
import com.lanlanix.youtan.home.adapter.FragmentPagerAdapter;
import com.lanlanix.youtan.home.ui.fragment.TrendsListFragment;
import com.lanlanix.youtan.personal.model.SysParamBean;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.tablayout.listener.CustomTabEntity;
import com.mm.framework.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：全网聊
 */

public class TrendsActivity extends MichatBaseActivity {

    @BindView(R.id.switchMultiButton)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.trends_pager)
    ViewPager viewPager;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_trends;
    }

    @Override
    protected void initView() {

        final List<Fragment> fragments = new ArrayList<>();
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

        // Reads the system parameter JSON cached under GET_SYS_PARAM in the michat_systemsetting
        // preferences, with an empty string as the default.
        String str = new SPUtil("michat_systemsetting").getString(HttpApi.Setting.GET_SYS_PARAM, "");
        if (!StringUtil.isEmpty(str)) {
            SysParamBean sysParamBean = SysParamBean.paseSysPamData(str);

            // Only the first hallmenu entry's submenus are used. Each submenu becomes one tab
            // titled summenu.name and one TrendsListFragment keyed by summenu.type, so two
            // submenus give two tabs. If the submenu list is null or empty, no tabs or pages are
            // added at all.
            if (sysParamBean.hallmenu.get(0).summenu != null && sysParamBean.hallmenu.get(0).summenu.size() != 0) {
                for (SysParamBean.MenuBean.SumMenu summenu : sysParamBean.hallmenu.get(0).summenu) {
                    tabEntities.add(new TabEntity(summenu.name, 0, 0));
                    fragments.add(TrendsListFragment.newInstance(summenu.type));
                }
            }
        }else {
            // With nothing cached, this adds three tabs whose list types are recomm, new and
            // follow, in that order.
            tabEntities.add(new TabEntity("推荐", 0, 0));
            tabEntities.add(new TabEntity("最新", 0, 0));
            tabEntities.add(new TabEntity("关注", 0, 0));

            fragments.add(TrendsListFragment.newInstance("recomm"));
            fragments.add(TrendsListFragment.newInstance("new"));
            fragments.add(TrendsListFragment.newInstance("follow"));
        }

        // The tab bar gets the same entries, in the same order, as the fragments list.
        commonTabLayout.setTabData(tabEntities);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping a tab moves the pager to the same index, with animation.
                viewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        // The pager's pages come from the same fragments list, so each page position matches its
        // tab position.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping the pager updates the highlighted tab, which completes the two-way sync.
                commonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
}
