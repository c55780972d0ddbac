/*
 * Hosts five child pages in a ViewPager, with a RadioGroup of five tabs kept in step with it in
 * both directions. Selecting a page checks the tab at the same index and recolours all tabs, and
 * checking a tab moves the pager to that tab's index. The tab order in buttonList must match the
 * page order built by PagerAdapter, because the two sides are matched only by index.
 */
package com.lanlanix.youtan.home.ui.conversation.right;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.base.MichatBaseFragment;
import com.lanlanix.youtan.home.ui.fragment.FollowListRecommendFragment;
import com.lanlanix.youtan.home.ui.fragment.FriendListFragment;

import java.util.ArrayList;
import java.util.List;

public class ZifuFragment extends MichatBaseFragment {
    @BindView(R.id.radio_button1)
    RadioButton radioButton1;
    @BindView(R.id.radio_button2)
    RadioButton radioButton2;
    @BindView(R.id.radio_button3)
    RadioButton radioButton3;
    @BindView(R.id.radio_button4)
    RadioButton radioButton4;
    @BindView(R.id.radio_button5)
    RadioButton radioButton5;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private List<RadioButton> buttonList;
    Unbinder unbinder;

    @Override
    protected int getContentView() {
        return R.layout.fragment_zifu;
    }

    @Override
    protected void initView() {
        // Index i in this list is the tab for page i of the adapter.
        buttonList = new ArrayList<>();
        buttonList.add(radioButton1);
        buttonList.add(radioButton2);
        buttonList.add(radioButton3);
        buttonList.add(radioButton4);
        buttonList.add(radioButton5);

        PagerAdapter pagerAdapter = new PagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the selected tab is checked here, and the RadioGroup unchecks the others
                // itself; every tab gets one of the two text colours. Checking a tab that is
                // already checked does not fire the group listener again, so the two listeners do
                // not call each other in a loop.
                for (int i = 0; i < buttonList.size(); i++) {
                    if(i == position){
                        buttonList.get(i).setChecked(true);
                        buttonList.get(i).setTextColor(0xFF6236FF);
                    }else{
                        buttonList.get(i).setTextColor(0xFF9A9A9A);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Finds the tab with the checked id and moves the pager to its index; an id of -1
                // from a cleared group matches no tab.
                for (int i = 0; i < buttonList.size(); i++) {
                    RadioButton radioButton = buttonList.get(i);
                    if(radioButton.getId() == checkedId){
                        if(radioButton.isChecked()){
                            viewPager.setCurrentItem(i);
                        }
                    }
                }
            }
        });

        // Runs after both listeners are set, so it fires onCheckedChanged and opens page 1,
        // MyAccessFragment, as the starting page. That in turn triggers onPageSelected(1), which
        // colours the tabs.
        radioButton2.setChecked(true);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base view is created; onDestroyView releases it through the
        // kept Unbinder.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyFetchData() {

    }

    /**
     * Builds all five page fragments once, in tab order, and returns the same instances from
     * getItem; the count is fixed at five.
     */
    private static class PagerAdapter extends FragmentStatePagerAdapter {

        List<Fragment> list = new ArrayList<>();

        public PagerAdapter(FragmentManager fm) {
            super(fm);
            list.add(new MyTrendMsgFragment());
            list.add(new MyAccessFragment());
            list.add(FriendListFragment.FollowListFragment.newInstance("all"));
            list.add(new FollowListRecommendFragment());
            list.add(FriendListFragment.FollowListFragment.newInstance("follower"));
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
