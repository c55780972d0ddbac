/*
 * Tests a man's harem under Robolectric: ranks are conferred by gifts, and a concubine can be sent
 * to the cold palace. Each test sets Tom's coins and a pair of 10-coin rank gifts on the backend,
 * opens the harem from the me tab, and goes through the pick and detail screens. It then checks
 * the backend's rank, coins and received gifts.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.ProgramRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.HomeEndpoints;
import backend.HonorsEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A man's harem, from the me tab's menu (the server's in://harem link): picking a concubine (ConcubinageActivity),
 * conferring a rank on her by sending its gifts (HonorsDetailActivity), and the cold palace.
 */
@RunWith(RobolectricTestRunner.class)
public class ConcubinageTest {

    private HomeScreens screens;
    private String ann;

    /**
     * Ann, and Tom with the coins given on his home screen; the rank (each test its own, the
     * backend living on across the class) conferred by two 10-coin gifts; then his harem.
     */
    private Activity haremOfTom(String phones, int rank, long coins) throws Exception {
        // Ann's nickname ends in the last digit of the phone prefix, so each test's concubine is
        // unique on the shared backend.
        ann = "Ann" + phones.substring(phones.length() - 1);
        screens = new HomeScreens(new String[]{phones + "1", "2", ann}, new String[]{phones + "2", "1", "Tom"});
        screens.run.backend.user(screens.ids[1]).coins = coins;
        // Both gifts of the rank cost 10, so lighting it takes 20 coins in all.
        HonorsEndpoints.current().addRankGift(rank, "crown" + phones, "凤冠" + phones, 10);
        HonorsEndpoints.current().addRankGift(rank, "robe" + phones, "霞帔" + phones, 10);
        // The pick screen's first-visit hint (a hand sliding to and fro until tapped) is taken as
        // seen: while it plays, running the looper never ends.
        com.lanlanix.youtan.app.ui.activity.ShareUtil.put(screens.run.app, "show_anim", false);
        Activity home = screens.home();
        Activity harem = screens.open(() -> screens.run.tapMenuItem("我的", "我的后宫"), ManHonorsActivity.class);
        HomeScreens.shownWhen(harem, "我的后宫", "选皇后");
        return harem;
    }

    /** From the harem's pick button to Ann's card, then the rank's button and its one-tap lighting. */
    private Activity lightForAnn(Activity harem, int rankButton) {
        // Opens the pick screen and waits until Ann's card is shown, then taps the chosen rank's
        // button and the one-tap lighting button.
        HomeScreens.clickText(harem, "选皇后");
        Activity pick = screens.run.runUntil(ConcubinageActivity.class.getName(), 10000, 0);
        assertTrue(HomeScreens.shownWhen(pick, ann).contains(ann));
        Activity detail = screens.click(pick.findViewById(rankButton), HonorsDetailActivity.class);
        HomeScreens.shownWhen(detail, "一键点亮");
        detail.findViewById(R.id.honors_detail_button).performClick();
        return detail;
    }

    @Test
    public void lightingARank_putsHerInTheHarem() throws Exception {
        Activity harem = haremOfTom("1380000831", 0, 100);
        lightForAnn(harem, R.id.concubinage_huanghou_image);

        assertTrue(HomeScreens.waitFor(() -> HonorsEndpoints.current().rankOf(screens.ids[1], screens.ids[0]) == 0));
        // 100 coins less the two 10-coin gifts leaves 80.
        assertEquals(80, screens.run.backend.user(screens.ids[1]).coins);
        // Ann received the crown gift once.
        assertEquals(1, HomeEndpoints.current().receivedCount(screens.ids[0], "crown1380000831"));
        Activity again = screens.open(() -> screens.run.tapMenuItem("我的", "我的后宫"), ManHonorsActivity.class);
        List<String> shown = HomeScreens.shownWhen(again, ann);
        assertTrue("shown: " + shown, shown.contains(ann));
    }

    @Test
    public void lighting_withTooFewCoins_confersNoRank() throws Exception {
        // 15 coins pay for only one of the two 10-coin gifts, leaving 5, so the rank stays unset
        // (-1).
        Activity harem = haremOfTom("1380000832", 1, 15);
        Activity detail = lightForAnn(harem, R.id.concubinage_guifei_image);

        // Either gift may be sent first, so the check is that the two counts add up to one.
        assertTrue(HomeScreens.waitFor(() -> HomeEndpoints.current().receivedCount(screens.ids[0], "robe1380000832")
                + HomeEndpoints.current().receivedCount(screens.ids[0], "crown1380000832") == 1));
        assertTrue(HomeScreens.waitFor(() -> ProgramRun.showingDialog() == null));
        assertEquals(-1, HonorsEndpoints.current().rankOf(screens.ids[1], screens.ids[0]));
        assertEquals(5, screens.run.backend.user(screens.ids[1]).coins);
        // The detail screen stays open and still offers the lighting button.
        assertTrue(HomeScreens.shownWhen(detail, "一键点亮").contains("一键点亮"));
    }

    @Test
    public void coldPalace_takesHerOutOfTheHarem() throws Exception {
        Activity harem = haremOfTom("1380000833", 2, 100);
        lightForAnn(harem, R.id.concubinage_fei_image);
        assertTrue(HomeScreens.waitFor(() -> HonorsEndpoints.current().rankOf(screens.ids[1], screens.ids[0]) == 2));

        Activity palace = screens.click(harem.findViewById(R.id.intentcold), ColdPalaceActivity.class);
        HomeScreens.shownWhen(palace, ann);
        RecyclerView members = palace.findViewById(R.id.haremlist);
        // The first row is Ann's; its cold-palace button opens a confirmation dialog, and its cold
        // button confirms.
        members.getChildAt(0).findViewById(R.id.joincold).performClick();
        ProgramRun.showingDialog().findViewById(R.id.cold).performClick();

        // Sending her to the cold palace clears her rank back to -1 and removes her from the
        // palace list.
        assertTrue(HomeScreens.waitFor(() -> HonorsEndpoints.current().rankOf(screens.ids[1], screens.ids[0]) == -1));
        assertTrue(HomeScreens.waitFor(() -> !ProgramRun.visibleTexts(palace.getWindow().getDecorView()).contains(ann)));
        Activity again = screens.open(() -> screens.run.tapMenuItem("我的", "我的后宫"), ManHonorsActivity.class);
        RecyclerView cold = again.findViewById(R.id.my_coldlist);
        // On reopening the harem, the cold list holds her as its one entry.
        assertTrue(HomeScreens.waitFor(() -> cold.getAdapter() != null && cold.getAdapter().getItemCount() == 1));
    }
}
