/*
 * Builds the home screen from a six-page ViewPager kept in step with the bottom tab bar: a page
 * change moves the tab indicator, and a tab tap moves the pager without animation. getIntentData
 * reads the starting tab and the system parameters, which makePage passes to each page's factory.
 * onNewIntent repeats both steps so a new intent can switch tabs on a running screen. The activity
 * registers with EventBus in initView, unregisters in onDestroy and receives the sticky
 * notification event in between.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.base.PaseJsonData;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.widget.RevampSwitchButton;
import com.lanlanix.youtan.douyin.ShortVedioFragment;
import com.lanlanix.youtan.douyin.view.NoticeView;
import com.lanlanix.youtan.home.event.NotifClickActionBean;
import com.lanlanix.youtan.home.ui.conversation.SessionListFragment;
import com.lanlanix.youtan.home.ui.fragment.HallFragment;
import com.lanlanix.youtan.home.ui.fragment.MainFragment;
import com.lanlanix.youtan.home.ui.fragment.PersonalFragment;
import com.lanlanix.youtan.home.ui.fragment.RankContentFragment;
import com.lanlanix.youtan.home.ui.widget.BottomTabsIndicator;
import com.lanlanix.youtan.home.ui.widget.HomeNoticeView;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.new_login.UserLoginHelper;
import com.lanlanix.youtan.personal.model.SysParamBean;
import com.mm.framework.widget.BottomTabView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The home screen: six bottom tabs (home, short videos, trends, ranking, messages, me), each a
 * page of the ViewPager; the intent's "location" picks the first tab and its "data" carries the
 * system parameters the pages are made with. A visitor sees a bar asking to log in; a woman sees
 * her voice and video call switches. A notification that opened the app is followed to its link.
 */
public class HomeActivity2 extends MichatBaseActivity {

    /** Set by the login and registration screens before they open the home screen the first time. */
    public static boolean isFirstLogin = false;
    /** Set when a notification opened the app; the posted NotifClickActionBean says where to go. */
    public static boolean isNotifClick = false;
    /** The last known position, read by the user lists as their request's coordinates. */
    public static String STR_LATITUDE = "";
    /**
     * Paired with STR_LATITUDE; both start as empty strings until a position is stored in them.
     */
    public static String STR_LONGITUDE = "";

    /** The number of tab pages (home, short videos, trends, ranking, messages, me). */
    static final int TAB_COUNT = 6;

    RevampSwitchButton sbCanaudio;
    RevampSwitchButton sbCanvoido;
    LinearLayout llSwitch;
    BottomTabsIndicator bottomTabsIndicator;
    ViewPager viewPger;
    BottomTabView btvMain;
    BottomTabView btvSV;
    BottomTabView btvTrind;
    BottomTabView btvRank;
    BottomTabView btvChat;
    BottomTabView btvPerson;
    ImageView homeFuwuzaixia;
    NoticeView noticeView;
    HomeNoticeView homeNoticeView;
    View to_login_bt;
    View toLoginLayout;
    TextView toLoginTv;

    /**
     * Read in getIntentData and handed by makePage to each page's factory, so it must be set
     * before the pager asks for its first page.
     */
    private SysParamBean sysParamBean;
    /**
     * The requested starting tab; selectTab turns any out-of-range value into 0.
     */
    private int location;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home2;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void getIntentData() {
        // A missing "location" defaults to 0, the home tab.
        location = getIntent().getIntExtra("location", 0);
        sysParamBean = getIntent().getParcelableExtra("data");
        // A missing "data" extra falls back to the app-wide AppConstants.sysParamBean.
        if (sysParamBean == null) {
            sysParamBean = AppConstants.sysParamBean;
        }
    }

    @Override
    protected void initView() {
        // Keeps the current page and one neighbour on each side loaded; pages further away are
        // released and built again when revisited.
        viewPger.setOffscreenPageLimit(1);
        viewPger.setAdapter(new TabPagesAdapter(getSupportFragmentManager()));
        viewPger.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                bottomTabsIndicator.setCurrentTab(position);
            }
        });
        // No smooth scroll, so a tap on a distant tab jumps straight to it without sliding past
        // the pages between.
        bottomTabsIndicator.setOnTabSelectedListener(position -> viewPger.setCurrentItem(position, false));
        // Called after the adapter is set; before that the pager has no pages to move to.
        selectTab(location);

        boolean visitor = UserLoginHelper.isVisitor();
        toLoginLayout.setVisibility(visitor ? View.VISIBLE : View.GONE);
        toLoginTv.setText(UserLoginHelper.getLoginText());

        // The switches show only when the stored sex is "2" and the user is not a visitor.
        boolean woman = "2".equals(UserSession.getUserSex());
        llSwitch.setVisibility(woman && !visitor ? View.VISIBLE : View.GONE);
        // A switch starts checked only when the stored value is exactly "1"; any other value, null
        // included, shows it unchecked.
        sbCanaudio.setChecked("1".equals(UserSession.getCanVoice()));
        sbCanvoido.setChecked("1".equals(UserSession.getCanVideo()));
        // Every toggle is saved at once as "1" or "0".
        sbCanaudio.setOnCheckedChangeListener((button, checked) -> UserSession.saveCanVoice(checked ? "1" : "0"));
        sbCanvoido.setOnCheckedChangeListener((button, checked) -> UserSession.saveCanVideo(checked ? "1" : "0"));
        // Registered last, once the views are set up: EventBus hands an already posted sticky
        // NotifClickActionBean to onNotifClick during this call, and the link it opens may rely on
        // the screen being ready.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no further event reaches the closing screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A tapped notification (posted sticky by the start screen): opens what it asks for (an
     * in:// link to a chat or a profile, or a web page) through the app's link parser.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNotifClick(NotifClickActionBean event) {
        // Removed first so the same sticky event is not delivered again on a later registration,
        // such as a recreated screen.
        EventBus.getDefault().removeStickyEvent(event);
        // Acts only while isNotifClick is set and there is an action; clearing the flag makes a
        // later post without a new tap do nothing.
        if (!isNotifClick || event.getAction() == null) return;
        isNotifClick = false;
        PaseJsonData.parseWebViewTag(event.getAction(), this);
    }

    @Override
    protected void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so that getIntentData reads this new intent rather than the one that
        // first started the screen.
        setIntent(intent);
        getIntentData();
        selectTab(location);
    }

    /** Shows the tab at position (0 when out of range) and its page. */
    void selectTab(int position) {
        // For example, a location of 7 or -1 opens tab 0.
        if (position < 0 || position >= TAB_COUNT) {
            position = 0;
        }
        // The indicator is set here too because, when the pager is already on that position, no
        // page change fires to update it.
        bottomTabsIndicator.setCurrentTab(position);
        viewPger.setCurrentItem(position, false);
    }

    /** The visitor's login bar: the login helper's gate opens the login screen for a visitor. */
    void toLogin(View view) {
        UserLoginHelper.isLogin(this);
    }

    /** Makes the page of a tab through the page's own factory, with the system parameters. */
    Fragment makePage(int position) {
        // Position 0 and any unexpected position get MainFragment; only PersonalFragment is built
        // without the system parameters.
        switch (position) {
            case 1:
                return ShortVedioFragment.newInstance(sysParamBean, "");
            case 2:
                return HallFragment.newInstance(sysParamBean);
            case 3:
                return RankContentFragment.newInstance(sysParamBean);
            case 4:
                return SessionListFragment.getInstance(sysParamBean);
            case 5:
                return new PersonalFragment();
            default:
                return MainFragment.newInstance(sysParamBean);
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for that
     * position yet; fragments it already has are reused, so makePage builds each tab's page once
     * while those fragments live.
     */
    private class TabPagesAdapter extends FragmentPagerAdapter {

        TabPagesAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return makePage(position);
        }

        @Override
        public int getCount() {
            // Must match the cases in makePage and the range selectTab accepts.
            return TAB_COUNT;
        }
    }
}
