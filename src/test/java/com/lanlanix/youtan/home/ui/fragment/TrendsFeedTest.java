/*
 * Publishes trends and follows through direct form posts to the test backend, opens the trends tab
 * of HomeRun's home screen, and checks the hall's tabbed lists through their BaseQuickAdapter
 * data. The hall's child fragment manager holds the list fragments in page order: the test treats
 * index 1 as the newest list, and the third page holds the TrendsListFollowFragment. Backend state
 * is read back through HomeEndpoints and HomeFragEndpoints rather than through the app. The static
 * find and post helpers are also used by TrendRowTest, and titles turns an adapter's data into its
 * non-null titles for comparisons and failure messages.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.personal.model.TrendsModel;

import backend.HomeEndpoints;
import backend.HomeFragEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The trends tab from the program's start (the man Tom's saved session): the trends the women
 * published through the backend stand-in show in the feed, a like is kept by the backend, and the
 * followed feed holds the trends of the followed woman only; a second like (from a list loaded
 * before the first) is refused with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class TrendsFeedTest {

    @Test
    public void feedShowsOthersTrends_likeIsKept_followFeedHoldsFollowedOnly() throws Exception {
        HomeRun h = new HomeRun("1380000091");
        post(h, h.beaId, "/trends/add_trend.php", "title", "Bea in the park", "viewmode", "0",
                "upload_list", "[{\"type\":\"image\",\"img_url\":\"https://" + h.run.backend.host() + "/files/bea.jpg\"}]");
        // The trend id is read from the JSON reply's data.trendid, so that the like can later be
        // looked up on the backend for this exact trend.
        String annTrend = com.google.gson.JsonParser.parseString(post(h, h.annId, "/trends/add_trend.php",
                "title", "Ann at the sea", "viewmode", "0",
                "upload_list", "[{\"type\":\"image\",\"img_url\":\"https://" + h.run.backend.host() + "/files/ann.jpg\"}]"))
                .getAsJsonObject().getAsJsonObject("data").get("trendid").getAsString();
        // The follow goes straight to the backend as the tomId member, and the next line confirms
        // it there before the app loads any feed.
        post(h, h.tomId, "/friend/follow_user.php", "userid", h.annId);
        assertTrue(HomeEndpoints.current().follows(h.tomId, h.annId));

        HomeRun.click(h.home.findViewById(R.id.btv_trind));
        // find searches recursively because HallTrendsFragment is nested inside another fragment
        // rather than added to the activity directly.
        HallTrendsFragment hall = find(((AppCompatActivity) h.home).getSupportFragmentManager(), HallTrendsFragment.class);
        assertNotNull(hall);
        TrendsListFragment all = find(hall.getChildFragmentManager(), TrendsListFragment.class);
        assertNotNull(all);
        BaseQuickAdapter<?, ?> feed = (BaseQuickAdapter<?, ?>) all.recyclerView.getAdapter();
        // containsAll rather than equals, because this feed is not limited to these two trends.
        assertTrue("feed: " + titles(feed), HomeRun.until(() -> titles(feed).containsAll(Arrays.asList("Ann at the sea", "Bea in the park"))));

        TrendsListFragment newest = (TrendsListFragment) hall.getChildFragmentManager().getFragments().get(1);
        BaseQuickAdapter<?, ?> newFeed = (BaseQuickAdapter<?, ?>) newest.recyclerView.getAdapter();
        // The newest list must hold exactly these two titles, in reverse order of posting, because
        // the newest trend comes first.
        assertTrue("newest feed: " + titles(newFeed), HomeRun.until(() -> titles(newFeed).equals(Arrays.asList("Ann at the sea", "Bea in the park"))));

        // Ann's trend, the newest, comes first: its row shows her title, and liking it is kept.
        assertEquals("Ann at the sea", ((TrendsModel) feed.getData().get(0)).title);
        all.recyclerView.scrollToPosition(0);
        // Idling lets the RecyclerView bind row 0 after the scroll, so the lookup below finds a
        // view holder.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder row = all.recyclerView.findViewHolderForAdapterPosition(0);
        assertNotNull(row);
        assertTrue(((TextView) row.itemView.findViewById(R.id.tv_nickname)).getText().toString().contains("Ann"));
        HomeRun.click(row.itemView.findViewById(R.id.sb_evaluationok));
        // The like counts only once the backend records this member's evaluation of annTrend as
        // "Y"; it is polled because the request is asynchronous.
        assertTrue(HomeRun.until(() -> "Y".equals(HomeFragEndpoints.current().evaluationOf(annTrend, h.tomId))));
        // Reloading the list takes the row's counters from the server: one like in evaluationok
        // and is_up "1" for this member.
        all.onRefresh();
        assertTrue("after refresh the like is counted",
                HomeRun.until(() -> "1".equals(((TrendsModel) feed.getData().get(0)).evaluationok)
                        && "1".equals(((TrendsModel) feed.getData().get(0)).is_up)));

        // The newest tab, loaded before the like, still offers it: a second like is refused with the server's message.
        newest.recyclerView.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // This list was loaded before the like and still offers it, so the click sends a second
        // like, which the backend refuses; the toast must carry the server's message.
        HomeRun.click(newest.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sb_evaluationok));
        assertTrue("toast: " + ShadowToast.getTextOfLatestToast(), HomeRun.until(() -> "已经评价过了".equals(ShadowToast.getTextOfLatestToast())));

        // The followed feed (the third tab) holds Ann's trend alone.
        hall.viewPager.setCurrentItem(2);
        // Idling after the page switch lets the ViewPager create the third page, so the follow
        // fragment is searched only after it.
        shadowOf(Looper.getMainLooper()).idle();
        TrendsListFollowFragment follows = find(hall.getChildFragmentManager(), TrendsListFollowFragment.class);
        assertNotNull(follows);
        BaseQuickAdapter<?, ?> followed = (BaseQuickAdapter<?, ?>) follows.recyclerView.getAdapter();
        // Exactly one title: the beaId member's trend must be left out, because only the annId
        // member is followed.
        assertTrue("followed feed: " + titles(followed),
                HomeRun.until(() -> titles(followed).equals(Collections.singletonList("Ann at the sea"))));
    }

    /** Leaving the trends tab for the home tab and coming back keeps the hall's one page and the feed's three tabs. */
    @Test
    public void trendsTab_keepsItsPages_afterLeavingAndComingBack() throws Exception {
        HomeRun h = new HomeRun("1380000093");
        // Trends, home and trends again: the second visit must reuse the same pages rather than
        // add to them.
        HomeRun.click(h.home.findViewById(R.id.btv_trind));
        HomeRun.click(h.home.findViewById(R.id.btv_main));
        HomeRun.click(h.home.findViewById(R.id.btv_trind));
        HallFragment hall = find(((AppCompatActivity) h.home).getSupportFragmentManager(), HallFragment.class);
        assertNotNull(hall);
        // The outer HallFragment's pager has one page, and the HallTrendsFragment inside it has
        // three.
        assertEquals(1, hall.viewPager.getAdapter().getCount());
        HallTrendsFragment trends = find(hall.getChildFragmentManager(), HallTrendsFragment.class);
        assertNotNull(trends);
        assertEquals(3, trends.viewPager.getAdapter().getCount());
    }

    @Test
    public void followFromTheNewestFeed_marksEachOfHerTrends() throws Exception {
        HomeRun h = new HomeRun("1380000092");
        String pictures = "[{\"type\":\"image\",\"img_url\":\"https://" + h.run.backend.host() + "/files/pic.jpg\"}]";
        // Posted in the order annId, beaId, annId, so the newest list must show them reversed,
        // with the annId member's later trend first.
        post(h, h.annId, "/trends/add_trend.php", "title", "Ann in town", "viewmode", "0", "upload_list", pictures);
        post(h, h.beaId, "/trends/add_trend.php", "title", "Bea at the lake", "viewmode", "0", "upload_list", pictures);
        post(h, h.annId, "/trends/add_trend.php", "title", "Ann on the hill", "viewmode", "0", "upload_list", pictures);

        HomeRun.click(h.home.findViewById(R.id.btv_trind));
        HallTrendsFragment hall = find(((AppCompatActivity) h.home).getSupportFragmentManager(), HallTrendsFragment.class);
        assertNotNull(hall);
        TrendsListFragment newest = (TrendsListFragment) hall.getChildFragmentManager().getFragments().get(1);
        BaseQuickAdapter<?, ?> newFeed = (BaseQuickAdapter<?, ?>) newest.recyclerView.getAdapter();
        // The backend outlives a test, so older trends may follow these three.
        assertTrue("newest feed: " + titles(newFeed), HomeRun.until(() -> titles(newFeed).size() >= 3
                && titles(newFeed).subList(0, 3).equals(Arrays.asList("Ann on the hill", "Bea at the lake", "Ann in town"))));

        // Following Ann from her newest trend's menu marks her older trend, further down the feed, as followed too.
        newest.recyclerView.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // iv_more opens the row's menu, and clickOnDialog picks the follow entry by its text.
        HomeRun.click(newest.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_more));
        HomeRun.clickOnDialog("关注");
        assertTrue(HomeRun.until(() -> HomeEndpoints.current().follows(h.tomId, h.annId)));
        // Every loaded trend by the annId member, including the older one further down the list,
        // must carry isfollow "Y"; trends by other members are not checked.
        assertTrue("Ann's trends followed", HomeRun.until(() -> {
            for (Object o : newFeed.getData()) {
                TrendsModel trend = (TrendsModel) o;
                if (h.annId.equals(trend.userid) && !"Y".equals(trend.isfollow)) return false;
            }
            return true;
        }));
    }

    /**
     * Pre-order, depth-first: a fragment is tested before its children, and earlier fragments in a
     * manager's list win; returns null when no fragment in the tree matches.
     */
    static <T> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    private static List<String> titles(BaseQuickAdapter<?, ?> list) {
        List<String> titles = new ArrayList<>();
        for (Object o : list.getData()) {
            // Trends without a title are skipped, so every comparison sees only titled trends.
            if (((TrendsModel) o).title != null) titles.add(((TrendsModel) o).title);
        }
        return titles;
    }

    /** A member's own request to the backend stand-in (another member's app). */
    static String post(HomeRun h, String userid, String path, String... fields) throws java.io.IOException {
        okhttp3.FormBody.Builder body = new okhttp3.FormBody.Builder();
        // fields are name and value pairs; an odd count throws ArrayIndexOutOfBoundsException when
        // the last name has no value.
        for (int i = 0; i < fields.length; i += 2) body.add(fields[i], fields[i + 1]);
        // The user id and password headers make the request act as that member, with the password
        // taken from the backend's own record rather than from the app's session.
        okhttp3.Request request = new okhttp3.Request.Builder().url("https://" + h.run.backend.host() + path)
                .header("X-API-USERID", userid).header("X-API-PASSWORD", h.run.backend.user(userid).pwd)
                .post(body.build()).build();
        // A fresh OkHttpClient, separate from the app's client; try-with-resources closes the
        // response, and the body is returned whatever the HTTP status.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }
}
