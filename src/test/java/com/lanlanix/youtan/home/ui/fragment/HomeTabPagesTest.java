package com.lanlanix.youtan.home.ui.fragment;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.http.MichatOkHttpUtils;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.adapter.FragmentPagerAdapter;
import com.lanlanix.youtan.home.entity.UserlistInfo;
import com.lanlanix.youtan.home.ui.widget.HallTrendsView;
import com.lanlanix.youtan.personal.ui.activity.HelpAndFeedActivity;
import com.lanlanix.youtan.speed_call.BoyReadySpeedActivity;

import backend.HomeEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's tab pages against the backend stand-in, from the program's start (a saved
 * session of a man): the first tab lists the women the backend holds, pages and follows.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabPagesTest {

    @Test
    public void homeTab_listsTheWomen() throws Exception {
        HomeRun h = new HomeRun("1380000031");
        List<String> shown = h.shownWhen("Ann", "Bea");
        assertTrue("shown: " + shown, shown.contains("Ann") && shown.contains("Bea"));
        assertFalse("the man himself is not listed: " + shown, shown.contains("Tom"));
    }

    /** The home tab's top grid holds the server's menu; an item opens its screen (a man's speed dating). */
    @Test
    public void homeTab_topMenuOpensItsScreen() throws Exception {
        HomeRun h = new HomeRun("1380000035");
        h.run.tapMenuItem("首页", "极速语音");
        Activity speed = h.run.runUntil(BoyReadySpeedActivity.class.getName(), 10000, 0);
        assertEquals(BoyReadySpeedActivity.class, speed.getClass());
    }

    /** The me tab shows the my page (nickname, id, balances, the server's menus); a menu item opens its screen. */
    @Test
    public void meTab_showsTheMyPage_andItsMenuOpensItsScreen() throws Exception {
        HomeRun h = new HomeRun("1380000036");
        h.run.backend.user(h.tomId).coins = 30;
        h.run.tapMenuItem("我的", "帮助与反馈");
        Activity help = h.run.runUntil(HelpAndFeedActivity.class.getName(), 10000, 0);
        assertEquals(HelpAndFeedActivity.class, help.getClass());
        String[] page = {"Tom", "ID:" + h.tomId, "30", "我的金币", "0", "我的积分", "我的相册", "会员中心", "设置"};
        List<String> shown = h.shownWhen(page);
        assertTrue("shown: " + shown, shown.containsAll(java.util.Arrays.asList(page)));
    }

    /** The home tab's first list: 20 users a page, the next page at the end of the list, pull to refresh loading the first page again. */
    @Test
    public void homeTab_pagesAtTheEnd_andRefreshes() throws Exception {
        HomeRun h = new HomeRun("1380000033", 19);
        MainBottomFragment page = null;
        for (Fragment f : ((AppCompatActivity) h.home).getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof MainBottomFragment && page == null) page = (MainBottomFragment) c;
                }
            }
        }
        assertNotNull(page);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) page.mRecyclerView.getAdapter();
        assertTrue(HomeRun.until(() -> list.getData().size() == 20));
        assertFalse("Bea, the last to join, is on the second page", userids(list).contains(h.beaId));

        page.mRecyclerView.scrollToPosition(list.getItemCount() - 1);
        assertTrue("second page: " + nicknames(list), HomeRun.until(() -> userids(list).contains(h.beaId)));

        h.run.backend.user(((UserlistInfo) list.getData().get(0)).userid).nickname = "Renamed";
        page.onRefresh(); // what the pull-to-refresh layout calls
        assertTrue("after refresh: " + nicknames(list), HomeRun.until(() -> "Renamed".equals(nicknames(list).get(0))));
        // Laid out again at its end, the refreshed list asks for its second page. The test ends when no
        // request is left, so that no answer reaches the next test's screens (whose Glide is new).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(HomeRun.until(() -> MichatOkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The follow prompt (shown when a call ends) follows the user; the home tab's follow list then holds her alone. */
    @Test
    public void followPrompt_follows_andTheFollowListShowsThem() throws Exception {
        HomeRun h = new HomeRun("1380000034");
        HomeIntentManager.navToFollowActivity(h.beaId);
        Activity prompt = h.run.runUntil(FollowDialog.class.getName(), 10000, 0);
        assertEquals(FollowDialog.class, prompt.getClass());
        HomeRun.click(prompt.findViewById(R.id.rb_follow));
        assertTrue(prompt.isFinishing());
        assertTrue(HomeRun.until(() -> HomeEndpoints.current().follows(h.tomId, h.beaId)));

        MainFragment main = null;
        for (Fragment f : ((AppCompatActivity) h.home).getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) main = (MainFragment) f;
        }
        main.bottomViewPager.setCurrentItem(3); // the nearlist's "follow" tab
        shadowOf(Looper.getMainLooper()).idle();
        MainBottomFollowFragment follows = null;
        for (Fragment c : main.getChildFragmentManager().getFragments()) {
            if (c instanceof MainBottomFollowFragment) follows = (MainBottomFollowFragment) c;
        }
        assertNotNull(follows);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) follows.mRecyclerView.getAdapter();
        assertTrue("follow list: " + userids(list), HomeRun.until(() -> userids(list).equals(java.util.Collections.singletonList(h.beaId))));
    }

    /** The trends view's tabs show the lists they name: 热门 the most liked, 最新 the newest. */
    @Test
    public void trendsViewTabs_showTheListsTheyName() throws Exception {
        HomeRun h = new HomeRun("1380000037");
        HallTrendsView view = new HallTrendsView(h.home);
        ((ViewGroup) h.home.findViewById(android.R.id.content)).addView(view, 0);
        view.initData(((AppCompatActivity) h.home).getSupportFragmentManager());
        ViewPager pager = view.findViewById(R.id.viewPager);
        for (String[] tab : new String[][]{{"最新", "new"}, {"热门", "recomm"}}) {
            HomeRun.click((View) HomeRun.textView(view, tab[0]).getParent());
            Fragment shown = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
            assertEquals(tab[0], tab[1], shown.getArguments().getString("type"));
        }
    }

    private static List<String> userids(BaseQuickAdapter<?, ?> list) {
        List<String> ids = new ArrayList<>();
        for (Object o : list.getData()) ids.add(((UserlistInfo) o).userid);
        return ids;
    }

    private static List<String> nicknames(BaseQuickAdapter<?, ?> list) {
        List<String> names = new ArrayList<>();
        for (Object o : list.getData()) names.add(((UserlistInfo) o).nickname);
        return names;
    }
}
