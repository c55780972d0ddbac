/*
 * Checks medals and honours: another member's honour lit by sending its gift, with a second
 * attempt refused; a man's own medals, earned by conferring a rank through a gift; and a woman's
 * request to light a medal, which lists the members recommended to ask. Each test registers fresh
 * members, seeds coins, gifts or rank gifts in the two backend endpoint sets, starts to home, and
 * reaches the screens through the app's own links, menus or the intents its callers build.
 * Categories that tests add outlast the test, so each test finds its own category as the last one
 * added.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.common.base.PaseJsonData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.HomeEndpoints;
import backend.HonorsEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Medals and honours: another member's honours lit with their gifts, a man's own medals (the
 * harem ranks he conferred) and a woman's, whose request to light one lists the members
 * recommended to ask.
 */
@RunWith(RobolectricTestRunner.class)
public class HonoursTest {

    /**
     * Assigned at the start of each test.
     */
    private HomeScreens screens;

    @Test
    public void othersHonours_fromTheProfile_aMedalIsLitWithItsGifts() throws Exception {
        screens = new HomeScreens(new String[]{"13800008411", "2", "Ann"}, new String[]{"13800008412", "1", "Tom"});
        // 100 coins for the 30-coin honour gift, leaving 70.
        screens.run.backend.user(screens.ids[1]).coins = 100;
        HomeEndpoints.current().addGift("荣誉", "lamp", "宫灯", 30);
        // Called for the device's user before the app is launched.
        HonorsEndpoints.current().liftContentLimitation(screens.ids[1]);
        Activity home = screens.home();
        // OtherUserInfoActivity4 has no opener in the program: opened with the intent its callers would build.
        Activity profile = screens.open(() -> home.startActivity(new Intent(home, OtherUserInfoActivity4.class)
                .putExtra("userid", screens.ids[0])), OtherUserInfoActivity4.class);
        HomeScreens.shownWhen(profile, "Ann", "册封");
        // The profile's rank text opens the member's honours.
        Activity honours = screens.click(profile.findViewById(R.id.otheruerifo_concubinage_text), OtherUserHonorsActivity.class);
        HomeScreens.shownWhen(honours, "荣誉");

        lightTheLastSectionsMedal(honours);

        // Lighting the medal sends its gift, which the backend records once.
        assertTrue(HomeScreens.waitFor(() -> HomeEndpoints.current().receivedCount(screens.ids[0], "lamp") == 1));
        // 100 − 30 = 70 coins remain.
        assertEquals(70, screens.run.backend.user(screens.ids[1]).coins);

        // Lit once, the medal is not lit again: the screen's hint, and nothing sent.
        profile.findViewById(R.id.otheruerifo_concubinage_text).performClick();
        // The second open is read as an intent and built by hand, so the test holds the new
        // honours screen and not the first one.
        Intent opened = screens.startedWhen();
        assertEquals(OtherUserHonorsActivity.class.getName(), opened.getComponent().getClassName());
        Activity again = org.robolectric.Robolectric.buildActivity(OtherUserHonorsActivity.class, opened).setup().get();
        HomeScreens.shownWhen(again, "荣誉");
        lightTheLastSectionsMedal(again);
        // The second attempt ends in a toast.
        assertEquals("该勋章已经点亮了喲，去试试其它的吧", HomeScreens.toastWhen("该勋章已经点亮了喲，去试试其它的吧"));
        // The gift count stays at 1 and the coins at 70: the backend was sent nothing.
        assertEquals(1, HomeEndpoints.current().receivedCount(screens.ids[0], "lamp"));
        assertEquals(70, screens.run.backend.user(screens.ids[1]).coins);
    }

    /**
     * Taps the medal of the honours' last section, "荣誉" (the test's own, its category added
     * last: the backend lives on across the class), then its dialog's light button.
     */
    private static void lightTheLastSectionsMedal(Activity honours) {
        // Each section row holds a title and its own nested list of medals.
        RecyclerView sections = honours.findViewById(R.id.honors_recycler);
        View[] section = new View[1];
        // Polls until the adapter has items and its last row is bound; scrolling comes first
        // because a holder exists only for positions that have been laid out.
        assertTrue(HomeScreens.waitFor(() -> {
            int last = sections.getAdapter().getItemCount() - 1;
            // An empty adapter means the data has not arrived yet, so the poll tries again.
            if (last < 0) return false;
            sections.scrollToPosition(last);
            RecyclerView.ViewHolder holder = sections.findViewHolderForAdapterPosition(last);
            section[0] = holder == null ? null : holder.itemView;
            return section[0] != null;
        }));
        // Guards against tapping another test's section if the order ever differs.
        assertEquals("荣誉", ((TextView) section[0].findViewById(R.id.item_honors_title)).getText().toString());
        RecyclerView medals = section[0].findViewById(R.id.trends_recommend_recycler);
        // The test's category holds a single medal.
        assertTrue(HomeScreens.waitFor(() -> medals.getChildCount() == 1));
        medals.getChildAt(0).performClick();
        // The button has no id: the dialog's content view has one root, whose last child is the
        // button, and the button is checked by its text.
        android.view.ViewGroup dialog = (android.view.ViewGroup) ((android.view.ViewGroup) ProgramRun.showingDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
        android.widget.TextView light = (android.widget.TextView) dialog.getChildAt(dialog.getChildCount() - 1);
        assertEquals("点亮", light.getText().toString());
        light.performClick();
        // Runs what the light tap posted before the caller starts waiting.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void myMedals_asAMan_areTheRanksConferred_andOpenTheHarem() throws Exception {
        screens = new HomeScreens(new String[]{"13800008421", "2", "Bea"}, new String[]{"13800008422", "1", "Tom"});
        // 100 coins cover the 20-coin rank gift.
        screens.run.backend.user(screens.ids[1]).coins = 100;
        // A rank gift for rank 0; after sending it, rankOf must report 0 for this sender and
        // receiver.
        HonorsEndpoints.current().addRankGift(0, "fan", "团扇", 20);
        Activity home = screens.home();
        Activity shop = screens.open(() -> PaseJsonData.parseWebViewTag("in://sendgift?userid=" + screens.ids[0], home),
                GiftShopActivity.class);
        HomeScreens.shownWhen(shop, "100");
        // The shop's first tab may hold another test's category: the gift is found by the shop's search.
        ((android.widget.EditText) shop.findViewById(R.id.et_search)).setText("团扇");
        shop.findViewById(R.id.iv_search).performClick();
        View found = shop.findViewById(R.id.search_rectcleview);
        assertTrue(HomeScreens.waitFor(() -> found.findViewById(R.id.tv_giftname) != null));
        View gift = found.findViewById(R.id.tv_giftname);
        assertEquals("团扇", ((TextView) gift).getText().toString());
        while (!gift.isClickable()) gift = (View) gift.getParent();
        // Climbs to the nearest clickable ancestor of the gift's name, as clickText does.
        gift.performClick();
        // The rank is granted at the backend once the gift arrives.
        assertTrue(HomeScreens.waitFor(() -> HonorsEndpoints.current().rankOf(screens.ids[1], screens.ids[0]) == 0));

        Activity medals = screens.open(() -> screens.run.tapMenuItem("我的", "我的勋章"), MedalInfoManActivity.class);
        // Rank 0 is expected to appear as the queen medal, with a count of one.
        List<String> shown = HomeScreens.shownWhen(medals, "已获得：1枚勋章", "皇后");
        assertTrue("shown: " + shown, shown.containsAll(java.util.Arrays.asList("已获得：1枚勋章", "皇后")));
        HomeScreens.clickText(medals, "皇后");
        // The medal's click opens the harem screen, which must list the member who was given the
        // rank.
        Activity harem = screens.run.runUntil(ManHonorsActivity.class.getName(), 10000, 0);
        assertTrue(HomeScreens.shownWhen(harem, "Bea").contains("Bea"));
    }

    @Test
    public void myMedals_asAWoman_askingToLightOne_recommendsMen() throws Exception {
        // The member registered with sex 1 is expected among the recommendations; the other member
        // with sex 2 is expected to be left out.
        screens = new HomeScreens(new String[]{"13800008431", "1", "Tom"}, new String[]{"13800008432", "2", "Cat"},
                new String[]{"13800008433", "2", "Ann"});
        // The gift whose medal the device's user will ask to light.
        HomeEndpoints.current().addGift("才艺", "pearl", "珍珠", 30);
        Activity home = screens.home();
        Activity medals = screens.open(() -> screens.run.tapMenuItem("我的", "我的勋章"), MedalInfoActivity.class);
        RecyclerView list = medals.findViewById(R.id.recycler_view);
        assertTrue(HomeScreens.waitFor(() -> list.getAdapter().getItemCount() > 0));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);   // the test's own category, added last
        // Waits until the gift's name is shown after the scroll, so clickText can find it.
        HomeScreens.shownWhen(medals, "珍珠");
        HomeScreens.clickText(medals, "珍珠");
        // The detail dialog's button starts the recommendation screen.
        ProgramRun.showingDialog().findViewById(R.id.honors_detail_btn).performClick();

        Activity recommended = screens.run.runUntil(HonorsRecommendActivity.class.getName(), 10000, 0);
        List<String> shown = HomeScreens.shownWhen(recommended, "Tom");
        assertTrue("shown: " + shown, shown.contains("Tom"));
        // Only members of the other sex are recommended.
        assertFalse(shown.contains("Cat"));
    }
}
