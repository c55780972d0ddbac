/*
 * Shows the user's own profile header above a four-page pager of message, follow, fan and
 * mutual-follow lists, with a counter on each tab. Every start position, page swipe and tab click
 * goes through setCurrent, which moves the pager and copies the page title into the left text
 * view. initUserInfo fetches the profile on start and on each resume, fills the header and
 * counters, and keeps the bean in mineInfo for the avatar click. The nested adapter builds all
 * four page fragments once and picks the first page from cached system parameters.
 */
package com.quatetia;

import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.home.ui.fragment.SessionListFragment;
import com.lanlanix.youtan.personal.model.PersonalListBean;
import com.lanlanix.youtan.personal.model.SysParamBean;
import com.lanlanix.youtan.personal.service.SettingService;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;
import com.mm.framework.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DebugFriendsActivity extends MichatBaseActivity {
    @BindView(R.id.debug_left_tv)
    TextView leftTv;
    @BindView(R.id.debug_right_tv)
    TextView rightTv;
    @BindView(R.id.user_head_iv)
    CircleImageView userHead;
    @BindView(R.id.user_nick_tv)
    TextView userNickTv;
    @BindView(R.id.user_sign_tv)
    TextView userSignTv;
    /**
     * Counters on the four tab items, in page order: item1 messages, item2 follows, item3 fans,
     * item4 friends; initUserInfo fills them.
     */
    @BindView(R.id.tv5)
    TextView item1Top;
    @BindView(R.id.tv6)
    TextView item2Top;
    @BindView(R.id.tv7)
    TextView item3Top;
    @BindView(R.id.tv8)
    TextView item4Top;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Last profile returned by getMyPam; null until the first successful reply, and the avatar
     * click does nothing while it is null.
     */
    private PersonalListBean mineInfo;
    /**
     * Page titles indexed by pager position 0 to 3; setCurrent reads it, so it must be assigned
     * before any setCurrent call.
     */
    private String[] title;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_debug_friends;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        rightTv.setVisibility(View.GONE);
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of four keeps every page alive, so switching tabs does not
        // rebuild a list.
        viewPager.setOffscreenPageLimit(4);
        // Order matches the adapter: page 0 messages, 1 follows, 2 fans, 3 mutual follows.
        title = new String[]{"消息列表", "关注列表", "粉丝列表", "互相关注"};
        initUserInfo();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setCurrent(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Opens on the caller's "position" extra, or page 0; the value must lie in 0 to 3 because
        // it indexes title.
        setCurrent(getIntent().getIntExtra("position", 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on each resume so the header and counters show changes made in screens
        // started from here, such as the profile editor.
        initUserInfo();
    }

    /**
     * Asks SettingService for the own profile and, on a non-null reply, stores it and fills
     * avatar, nickname, signature and counters; a null reply or a failure leaves the header as it
     * was.
     */
    public void initUserInfo() {
        SettingService settingService = new SettingService();
        settingService.getMyPam(new ReqCallback<PersonalListBean>() {
            @Override
            public void onSuccess(PersonalListBean data) {
                if (data != null) {
                    mineInfo = data;
                    GlideLoadUtil.getInstance().glideLoadNoDefault(DebugFriendsActivity.this,
                            data.headpho, userHead);
                    userNickTv.setText(data.nickname);
                    userSignTv.setText(data.memotext);

                    // Null counts show as "0": friendNum null gives "0", friendNum "7" shows "7".
                    item4Top.setText(data.friendNum == null ? "0" : data.friendNum);
                    item3Top.setText(data.fansNum == null ? "0" : data.fansNum);
                    item2Top.setText(data.followNum == null ? "0" : data.followNum);
                    // The message counter is not part of the profile; it comes from the static
                    // msgCount kept by DebugHomeActivity.
                    item1Top.setText(String.valueOf(DebugHomeActivity.msgCount));

                }
            }

            @Override
            public void onFail(int errCode, String errTips) {

            }
        });
    }

    /**
     * Keeps the pager page and the left title in step; the page listener and the tab clicks both
     * route here.
     */
    private void setCurrent(int position) {
        viewPager.setCurrentItem(position);
        leftTv.setText(title[position]);
    }

    @OnClick({R.id.debug_left_tv, R.id.user_head_iv, R.id.change_user_info_view,
            R.id.item_view1, R.id.item_view2, R.id.item_view3, R.id.item_view4})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.user_head_iv:
                // The profile screen needs nickname, avatar and signature from mineInfo, so the
                // tap is ignored until initUserInfo has succeeded.
                if (mineInfo != null) {
                    Intent intent1 = new Intent(this, DebugMineInfoActivity.class);
                    intent1.putExtra("userId", AppConstants.SELF_ID);
                    intent1.putExtra("userNick", mineInfo.nickname);
                    intent1.putExtra("userHead", mineInfo.headpho);
                    intent1.putExtra("age", "21");
                    intent1.putExtra("sex", AppConstants.SELF_SEX);
                    intent1.putExtra("memotext", mineInfo.memotext);

                    ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(DebugFriendsActivity.this, view, "view");
                    startActivity(intent1, optionsCompat.toBundle());

                }

                break;
            case R.id.debug_left_tv:
                onBackPressed();
                break;
            case R.id.change_user_info_view:
                startActivity(new Intent(DebugFriendsActivity.this, DebugChangeUserInfoActivity.class));
                break;
            case R.id.item_view1:
                setCurrent(0);
                break;
            case R.id.item_view2:
                setCurrent(1);
                break;
            case R.id.item_view3:
                setCurrent(2);
                break;
            case R.id.item_view4:
                setCurrent(3);
                break;
            default:
                break;
        }
    }

    /**
     * Holds one fixed fragment per page, built in the constructor; getItem hands back the same
     * instance each time and getCount is 4.
     */
    static class PagerAdapter extends FragmentStatePagerAdapter {
        List<Fragment> list = new ArrayList<>();

        PagerAdapter(FragmentManager fm) {
            super(fm);
            list.add(getOneFragment());
            for (int i = 1; i < 4; i++) {
                list.add(DebugFriendsFragment.getInstance(i));
            }
        }

        // First page: the session list taken from the cached system params, else the plain list.
        Fragment getOneFragment() {
            Fragment fragment = null;
            SPUtil spUtil = new SPUtil("michat_systemsetting");
            // Reads the cached system-parameter text stored under the GET_SYS_PARAM key; an empty
            // string means nothing is cached, and parsing is skipped.
            String cachedata = spUtil.getString(HttpApi.Setting.GET_SYS_PARAM, "");
            SysParamBean sysParamBean = null;
            if (!StringUtil.isEmpty(cachedata)) {
                sysParamBean = SysParamBean.paseSysPamData(cachedata);
            }
            if (sysParamBean != null && sysParamBean.messagemenu != null) {
                List<SysParamBean.MenuBean> messageBeanList = sysParamBean.messagemenu;
                // The session list is used only when the menu has more than one entry and one is
                // typed "message", the first such entry winning; a single entry, or none typed
                // "message", leaves fragment null.
                if (messageBeanList.size() != 0 && messageBeanList.size() > 1) {
                    for (SysParamBean.MenuBean menuBean : messageBeanList) {
                        if (menuBean.type.equals("message")) {
                            fragment = SessionListFragment.newInstance(menuBean, sysParamBean);
                            break;
                        }
                    }
                }
            } else {
                fragment = DebugFriendsFragment.getInstance(0);
            }
            // Covers parameters that exist but yield no message menu, so page 0 is never null.
            if (fragment == null) {
                fragment = DebugFriendsFragment.getInstance(0);
            }
            return fragment;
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
