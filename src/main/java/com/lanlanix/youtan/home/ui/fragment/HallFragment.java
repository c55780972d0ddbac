/*
 * Builds the hall screen as a pager of child fragments chosen from the hallmenu list of the
 * SysParamBean passed to newInstance. initView reads that bean from the arguments, turns each
 * usable menu entry into a trends or match page, and hands the pages to a FragmentPagerAdapter on
 * the viewPager. With two or more entries the SwitchMultiButton tabs and the pager drive each
 * other: a tab switch moves the pager, and a page change selects the tab. Lifecycle hooks report
 * page start and end to MobclickAgent and bind and release the ButterKnife views.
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
import com.lanlanix.youtan.common.widget.SwitchMultiButton;
import com.lanlanix.youtan.home.adapter.FragmentPagerAdapter;
import com.lanlanix.youtan.personal.model.SysParamBean;
import com.mm.framework.base.BaseFragment;
import com.mm.framework.klog.KLog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HallFragment extends BaseFragment {
    /**
     * Argument key under which newInstance stores the SysParamBean; initView reads it back with
     * the same key.
     */
    public static final String BUNDLE_TITLE = "title";
    @BindView(R.id.switchMultiButton)
    SwitchMultiButton switchMultiButton;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls the
     * bound views.
     */
    Unbinder unbinder1;
    private String mTitle = "DefaultValue";
    /**
     * Index of the page shown, updated both by tab switches and by pager swipes.
     */
    private int mCurrentItem = 0;

    /**
     * Tab titles in the same order as fragments, so tab i names page i.
     */
    private List<String> tiltelist = new ArrayList<>();
    private List<String> typelist = new ArrayList<>();

    /**
     * Pages given to the pager adapter; cleared and rebuilt on each initView call.
     */
    List<Fragment> fragments = new ArrayList<>();

   List<SysParamBean.MenuBean> hallMenuBean = new ArrayList<>();
    /**
     * Replaced in initView by the bean read from the arguments, which is null if none was stored
     * under BUNDLE_TITLE.
     */
    SysParamBean sysParamBean = new SysParamBean();
    /**
     * Stores the bean as a Parcelable argument, so it is restored with the arguments when the
     * system recreates the fragment.
     */
    public static HallFragment newInstance(SysParamBean sysParamBean) {
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_TITLE,sysParamBean);
        HallFragment fragment = new HallFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_hall;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same simple class name, so the analytics
        // service can time the page.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {

        // Requires arguments as set by newInstance; getArguments returns null for a fragment
        // created any other way.
        sysParamBean = getArguments().getParcelable(BUNDLE_TITLE);
        tiltelist.clear();
        fragments.clear();
        if(sysParamBean!=null){

            // With no menu list this returns before the adapter and page listener are set, leaving
            // the pager without an adapter.
            if(sysParamBean.hallmenu==null){
                return;
            }
            hallMenuBean = sysParamBean.hallmenu;

            if(hallMenuBean!=null&&hallMenuBean.size()!=0){

                // Two or more entries show the tab bar; for example, entries trends, random and a
                // third type give two tabs and two pages.
                if(hallMenuBean.size()>1){

                    // Only "trends" and "random" entries add a title and a fragment; other types
                    // are skipped so tab positions keep matching page positions.
                    for (SysParamBean.MenuBean menuBean:hallMenuBean) {
                        if(!menuBean.type.equals("trends")&&!menuBean.type.equals("random")){
                            continue;
                        }
                        tiltelist.add(menuBean.titlename);
                        typelist.add(menuBean.type);

                        if(menuBean.type.equals("trends")){

                            fragments.add(HallTrendsFragment.newInstance(menuBean));
                        }

                        if(menuBean.type.equals("random")){

                            fragments.add(HallMatchFragment.newInstance(menuBean));
                        }
                    }
                    switchMultiButton.setVisibility(View.VISIBLE);
                    // setText returns the button, so the switch listener can be chained; picking a
                    // tab scrolls the pager with animation to that index.
                    switchMultiButton.setText(tiltelist).setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
                        @Override
                        public void onSwitch(int position, String name) {
                            mCurrentItem = position;
                            viewPager.setCurrentItem(mCurrentItem, true);
                        }
                    });

                }else if(hallMenuBean.size()==1){
                    // A single page needs no tabs, so the bar is hidden; an entry of any other
                    // type leaves fragments empty.
                    switchMultiButton.setVisibility(View.GONE);
                    // With a single entry the match page is created for type "match" or "random",
                    // while the multi-entry loop uses only "random".
                    if(hallMenuBean.get(0).type.equals("trends")){

                        fragments.add(HallTrendsFragment.newInstance(hallMenuBean.get(0)));
                    }

                    if(hallMenuBean.get(0).type.equals("match")||hallMenuBean.get(0).type.equals("random")){

                        fragments.add(HallMatchFragment.newInstance(hallMenuBean.get(0)));
                    }
                }
            }
        }

        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the user swipes the pager instead of
                // tapping a tab.
                mCurrentItem = position;
                switchMultiButton.setSelectedTab(mCurrentItem);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields onto the view built by the base class and keeps the Unbinder
        // for onDestroyView.
        unbinder1 = ButterKnife.bind(this, view);

        KLog.d("BASEFRAGMENT-----------HALLFRAGMENT--------onCreate");

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, switchMultiButton and viewPager are null until the view is created
        // again.
        unbinder1.unbind();

        KLog.d("BASEFRAGMENT-----------HALLFRAGMENT--------onDestroyView");

    }
}
