package com.lanlanix.youtan.home.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.widget.RevampSwitchButton;
import com.lanlanix.youtan.douyin.view.NoticeView;
import com.lanlanix.youtan.home.event.NotifClickActionBean;
import com.lanlanix.youtan.home.ui.widget.BottomTabsIndicator;
import com.lanlanix.youtan.home.ui.widget.HomeNoticeView;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.personal.model.SysParamBean;
import com.mm.framework.widget.BottomTabView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * The home screen: six bottom tabs (home, short videos, trends, ranking, messages, me), each a
 * page of the ViewPager; the intent's "location" picks the first tab and its "data" carries the
 * system parameters the pages are made with. A visitor sees a bar asking to log in; a woman sees
 * her voice and video call switches. A notification that opened the app is followed to its link.
 */
public class HomeActivity2 extends MichatBaseActivity {

    private static final String TAG = "HomeActivity2";

    /** Set by the login and registration screens before they open the home screen the first time. */
    public static boolean isFirstLogin = false;
    /** Set when a notification opened the app; the posted NotifClickActionBean says where to go. */
    public static boolean isNotifClick = false;
    /** The last known position, read by the user lists as their request's coordinates. */
    public static String STR_LATITUDE = "";
    public static String STR_LONGITUDE = "";

    /**
     * The tab pages, in the order of the bottom tabs. They belong to other parts of the app, so
     * they are looked up by name and made by their own newInstance factories.
     */
    static final String[] TAB_PAGES = {
            "com.lanlanix.youtan.home.ui.fragment.MainFragment",
            "com.lanlanix.youtan.douyin.ShortVedioFragment",
            "com.lanlanix.youtan.home.ui.fragment.HallFragment",
            "com.lanlanix.youtan.home.ui.fragment.RankContentFragment",
            "com.lanlanix.youtan.home.ui.conversation.SessionListFragment",
            "com.lanlanix.youtan.home.ui.fragment.PersonalFragment",
    };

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

    private SysParamBean sysParamBean;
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
        location = getIntent().getIntExtra("location", 0);
        sysParamBean = getIntent().getParcelableExtra("data");
        if (sysParamBean == null) {
            sysParamBean = AppConstants.sysParamBean;
        }
    }

    @Override
    protected void initView() {
        viewPger.setOffscreenPageLimit(1);
        viewPger.setAdapter(new TabPagesAdapter(getSupportFragmentManager()));
        viewPger.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                bottomTabsIndicator.setCurrentTab(position);
            }
        });
        bottomTabsIndicator.setOnTabSelectedListener(position -> viewPger.setCurrentItem(position, false));
        selectTab(location);

        boolean visitor = Boolean.TRUE.equals(loginHelper("isVisitor"));
        toLoginLayout.setVisibility(visitor ? View.VISIBLE : View.GONE);
        Object loginText = loginHelper("getLoginText");
        toLoginTv.setText(loginText == null ? "" : loginText.toString());

        boolean woman = "2".equals(UserSession.getUserSex());
        llSwitch.setVisibility(woman && !visitor ? View.VISIBLE : View.GONE);
        sbCanaudio.setChecked("1".equals(UserSession.getCanVoice()));
        sbCanvoido.setChecked("1".equals(UserSession.getCanVideo()));
        sbCanaudio.setOnCheckedChangeListener((button, checked) -> UserSession.saveCanVoice(checked ? "1" : "0"));
        sbCanvoido.setOnCheckedChangeListener((button, checked) -> UserSession.saveCanVideo(checked ? "1" : "0"));
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A tapped notification (posted sticky by the start screen): opens what it asks for (an
     * in:// link to a chat or a profile, or a web page) through the app's link parser.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNotifClick(NotifClickActionBean event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (!isNotifClick || event.getAction() == null) return;
        isNotifClick = false;
        try {
            Class.forName("com.lanlanix.youtan.common.base.PaseJsonData")
                    .getMethod("parseWebViewTag", String.class, android.content.Context.class)
                    .invoke(null, event.getAction(), this);
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "link parser not available: " + e);
        }
    }

    @Override
    protected void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        getIntentData();
        selectTab(location);
    }

    /** Shows the tab at position (0 when out of range) and its page. */
    void selectTab(int position) {
        if (position < 0 || position >= TAB_PAGES.length) {
            position = 0;
        }
        bottomTabsIndicator.setCurrentTab(position);
        viewPger.setCurrentItem(position, false);
    }

    /** The visitor's login bar: the login helper's gate opens the login screen for a visitor. */
    void toLogin(View view) {
        loginHelper("isLogin", this);
    }

    /**
     * Calls a static method of the login part's UserLoginHelper (visitor state, login text, the
     * login gate). That part is looked up by name like the tab pages, so the home screen does not
     * wait on it to compile; null while it is not in the build.
     */
    static Object loginHelper(String method, android.content.Context... context) {
        try {
            Class<?> helper = Class.forName("com.lanlanix.youtan.new_login.UserLoginHelper");
            return context.length == 0 ? helper.getMethod(method).invoke(null)
                    : helper.getMethod(method, android.content.Context.class).invoke(null, context[0]);
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "login helper not available: " + e);
            return null;
        }
    }

    /** Makes the page of a tab through the page's own factory, with the system parameters. */
    Fragment makePage(int position) {
        String name = TAB_PAGES[position];
        try {
            Class<?> page = Class.forName(name);
            for (Method factory : page.getMethods()) {
                if (!"newInstance".equals(factory.getName()) || !Modifier.isStatic(factory.getModifiers())) {
                    continue;
                }
                Class<?>[] params = factory.getParameterTypes();
                if (params.length == 1 && params[0] == SysParamBean.class) {
                    return (Fragment) factory.invoke(null, sysParamBean);
                }
                if (params.length == 2 && params[0] == SysParamBean.class && params[1] == String.class) {
                    return (Fragment) factory.invoke(null, sysParamBean, "");
                }
            }
            // No factory: the page reads the parameters from the key its constants name.
            Fragment fragment = (Fragment) page.newInstance();
            Bundle args = new Bundle();
            for (Field field : page.getFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class
                        && ("SYS_PARAMS".equals(field.getName()) || "BUNDLE_TITLE".equals(field.getName()))) {
                    args.putParcelable((String) field.get(null), sysParamBean);
                }
            }
            fragment.setArguments(args);
            return fragment;
        } catch (ReflectiveOperationException | ClassCastException e) {
            Log.w(TAG, "tab page " + name + " is not available: " + e);
            return new Fragment();
        }
    }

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
            return TAB_PAGES.length;
        }
    }
}
