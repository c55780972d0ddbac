/*
 * Walks Tom's home screen to the ranking tab's love rank and checks it twice. The first check is
 * the empty text before any gift. The second follows two gift requests and a refresh, and checks
 * the first period's rows in coin order. The love page is found by going from the activity's
 * fragments into RankContentFragment's children. The period list is then found among
 * LoveRankContentFragment's own children.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.personal.model.LoveRankModel;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;

import backend.HomeEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The ranking tab's love rank (LoveRankContentFragment, one LoveRankListFragment a period) from
 * the program's start: pairs of giver and receiver by the coins given in gifts, the most first;
 * with no gift given yet it shows its empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class LoveRankTest {

    @Test
    @SuppressWarnings("unchecked")
    public void loveRank_isEmptyAtFirst_thenListsThePairsByTheCoinsGiven() throws Exception {
        HomeRun h = new HomeRun("1380000081");
        HomeRun.click(h.home.findViewById(R.id.btv_rank));
        View screen = h.home.getWindow().getDecorView();
        // The label is waited for, since the ranking page fills in after the tab switch. The click
        // then goes to the label's parent view rather than the text.
        assertTrue(HomeRun.until(() -> HomeRun.textView(screen, "守护榜") != null));
        HomeRun.click((View) HomeRun.textView(screen, "守护榜").getParent());

        LoveRankContentFragment love = null;
        // Only one level of children under RankContentFragment is searched. If the love page has
        // not been added yet, love stays null and the next assert fails.
        for (Fragment f : ((AppCompatActivity) h.home).getSupportFragmentManager().getFragments()) {
            if (f instanceof RankContentFragment) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page instanceof LoveRankContentFragment) love = (LoveRankContentFragment) page;
                }
            }
        }
        assertNotNull(love);
        // Index 0 of the love page's child fragments is taken as the first period's list, so this
        // relies on the order the child manager returns them.
        LoveRankListFragment today = (LoveRankListFragment) love.getChildFragmentManager().getFragments().get(0);
        // Before any gift the list has no pair, so only the empty text is expected.
        List<String> shown = HomeRun.shownWhen(today.getView(), "No record yet! Find interesting people in Community.");
        assertTrue("empty: " + shown, shown.contains("No record yet! Find interesting people in Community."));

        // Tom gives Ann three roses and Bea five; a pull to refresh shows Bea's pair first.
        HomeEndpoints.current().addGift("hot", "rose", "玫瑰", 100);
        // 1000 coins cover eight roses at 100 each: 3 + 5 roses cost 800 coins.
        h.run.backend.user(h.tomId).coins = 1000;
        TrendsFeedTest.post(h, h.tomId, "/gift/send_gift.php", "userid", h.annId, "giftid", "rose", "count", "3");
        TrendsFeedTest.post(h, h.tomId, "/gift/send_gift.php", "userid", h.beaId, "giftid", "rose", "count", "5");
        // onRefresh is called directly instead of by a swipe, so the list reloads from the
        // backend.
        today.onRefresh();
        shown = HomeRun.shownWhen(today.getView(), "Bea", "Tom", "500");
        assertTrue("first row: " + shown, shown.containsAll(Arrays.asList("Bea", "Tom", "500")));
        List<String> rows = new ArrayList<>();
        // The adapter's data is read rather than the screen, so the order is checked and not just
        // presence. Each row becomes giver>receiver:num.
        for (LoveRankModel pair : ((RecyclerArrayAdapter<LoveRankModel>) today.recyclerView.getAdapter()).getAllData()) {
            rows.add(pair.from_nickname + ">" + pair.nickname + ":" + pair.num);
        }
        // Bea gets 5 × 100 = 500 and Ann 3 × 100 = 300, so Bea's pair comes first.
        assertEquals(Arrays.asList("Tom>Bea:500", "Tom>Ann:300"), rows);
        assertFalse(shown.contains("No record yet! Find interesting people in Community."));
    }
}
