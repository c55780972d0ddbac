/*
 * Shows a user's gifts on two tabs, each a fragment built for the user id from the intent. A tab
 * strip and a swipeable pager are kept on the same page. getIntentData reads userid, and initView
 * creates the tabs, fragments and pager adapter and wires the two listeners. Clicks on the back,
 * search and clean icons arrive in onViewClicked through the binding class. Both directions of tab
 * and pager sync record the page in mCurrentItem.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.base.GiftBaseActivity;
import com.lanlanix.youtan.common.entity.TabEntity;
import com.lanlanix.youtan.common.utils.GlideUtils;
import com.lanlanix.youtan.home.adapter.FragmentPagerAdapter;
import com.lanlanix.youtan.home.ui.fragment.ExclusiveGiftFragment;
import com.lanlanix.youtan.home.ui.fragment.PlatformGiftFragment;
import com.lanlanix.youtan.utils.SPUtil;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.tablayout.listener.CustomTabEntity;
import com.mm.framework.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OtherUserGiftsActivity2 extends GiftBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.vpgift)
    ViewPager vpgift;
    @BindView(R.id.easyrectclerview_gift)
    EasyRecyclerView easyrectclerviewGift;


    private String userid;
    /**
     * Loaded from settings in initView like OtherUserGiftsActivity.baseurl, but kept as this
     * class's own static copy.
     */
    static String baseurl = "";
    /**
     * 0 is the platform gift page and 1 the exclusive one, matching the order of both the tab list
     * and the fragment list.
     */
    private int mCurrentItem = 0;
    FragmentPagerAdapter fragmentPagerAdapter;


    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntitys = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_otherusergifts2;
    }

    @Override
    protected boolean hasTitleBar() {
        // No base title bar is used; back navigation goes through the iv_back icon handled in
        // onViewClicked.
        return false;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();

        // The fragments created in initView receive this userid, so it has to be read before
        // initView runs.
        userid = getIntent().getStringExtra("userid");
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        baseurl = new SPUtil("sys_setting").getString("gifttag_url");
        // mTitles, mIconSelectIds, mIconUnselectIds
        tabEntitys.add(new TabEntity("Official Gifts", 0, 0));
        tabEntitys.add(new TabEntity("Exclusive Gifts", 0, 0));

        // Fragments are added in the same order as the tab entries, because tab position and pager
        // position are used as the same index.
        fragments.add(PlatformGiftFragment.newInstance(userid));
        fragments.add(ExclusiveGiftFragment.newInstance(userid));


        commonTabLayout.setTabData(tabEntitys);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Scrolls smoothly to the chosen page. onPageSelected then fires and calls
                // setCurrentTab with the position that is already selected.
                vpgift.setCurrentItem(position, true);
                mCurrentItem = position;

            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        // The pager adapter gets the fragment list after both fragments have been added.
        fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragments);
        vpgift.setAdapter(fragmentPagerAdapter);

        vpgift.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                mCurrentItem = position;
                // Keeps the tab strip in step when the page changes by swiping.
                commonTabLayout.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {

    }


    //清理 Glide 内存
    @Override
    protected void onStop() {
        super.onStop();
        GlideUtils.GuideClearMemory(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }


    @OnClick({R.id.iv_back, R.id.iv_search, R.id.iv_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back icon finishes the activity.
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                break;
            case R.id.iv_clean:
                break;
            default:
                break;
        }
    }

}
