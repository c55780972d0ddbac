/*
 * Robolectric tests of two screens. One is the fast VIP offer page the app opens from a server
 * link carrying its plans. The other is a member's received gifts, split between catalogue and
 * tailored tabs. The gifts test creates and sends gifts through the app's GiftsService, so the
 * backend holds the gifts before the screen opens. Its send helper blocks until the callback
 * fires.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.home.entity.SendGiftBean;
import com.lanlanix.youtan.common.base.PaseJsonData;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.home.service.GiftsService;
import com.lanlanix.youtan.personal.ui.activity.VipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.HomeActEndpoints;
import backend.HomeEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The fast VIP offers a link of the server opens, and a member's received gifts: the catalogue's and tailored ones in two tabs. */
@RunWith(RobolectricTestRunner.class)
public class VipOffersAndGiftsTest {

    private HomeScreens screens;

    @Test
    public void fastVipOffers_fromTheServersLink_pickAPlan_andMoreOpensTheVipScreen() throws Exception {
        screens = new HomeScreens(new String[]{"13800008511", "1", "Tom"});
        Activity home = screens.home();
        // Three plans in the order the page lays out its first, second and third choice.
        String plans = "[{\"id\":\"vip_month\",\"product_id\":\"vip\",\"money\":\"30\"},"
                + "{\"id\":\"vip_quarter\",\"product_id\":\"vip\",\"money\":\"78\"},"
                + "{\"id\":\"vip_year\",\"product_id\":\"vip\",\"money\":\"268\"}]";
        Activity offers = screens.open(() -> PaseJsonData.parseWebViewTag("in://fastvip?data="
                + java.net.URLEncoder.encode(plans) + "&title=开通VIP&mtitle=限时优惠", home), FastVipActivity.class);
        List<String> shown = HomeScreens.shownWhen(offers, "开通VIP", "限时优惠", "￥30", "￥78", "￥268");
        assertTrue("shown: " + shown, shown.containsAll(java.util.Arrays.asList(
                offers.getString(R.string.monthly), offers.getString(R.string.seasonly), offers.getString(R.string.yearly))));

        offers.findViewById(R.id.fast_three_two).performClick();
        // Choosing the second plan moves the check mark from the first to it.
        assertEquals(View.VISIBLE, offers.findViewById(R.id.fast_two_check).getVisibility());
        assertEquals(View.INVISIBLE, offers.findViewById(R.id.fast_one_check).getVisibility());

        offers.findViewById(R.id.more).performClick();
        Intent vip = screens.startedWhen();
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        // More starts the full VIP screen and closes the offer page.
        assertTrue(offers.isFinishing());
    }

    @Test
    public void receivedGifts_officialAndTailoredInTheirOwnTabs() throws Exception {
        screens = new HomeScreens(new String[]{"13800008521", "2", "Ann"}, new String[]{"13800008522", "1", "Tom"});
        // Tom starts with 100 coins: two roses at 30 and one tailored gift at 20 cost 80, leaving
        // the 20 checked below.
        screens.run.backend.user(screens.ids[1]).coins = 100;
        HomeEndpoints.current().addGift("热门", "rose8521", "玫瑰8521", 30);
        Activity home = screens.home();
        GiftsService gifts = new GiftsService();
        String[] made = new String[1];
        // Creates a tailored gift for the signed-in member, Tom. The callback stores the result or
        // the failure message, so the wait ends either way.
        gifts.addCustomGift("system", "小熊8521", 20, 8521, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
                made[0] = result;
            }

            @Override
            public void onFail(int code, String msg) {
                made[0] = msg;
            }
        });
        assertTrue(HomeScreens.waitFor(() -> made[0] != null));
        // Index 0 of a tailored row is its id, which is what sendGift takes as the gift id.
        String bear = HomeActEndpoints.current().tailoredOf(screens.ids[1]).get(0)[0];
        assertEquals("ok", send(gifts, "rose8521", "2"));
        assertEquals("ok", send(gifts, bear, "1"));
        assertEquals(20, screens.run.backend.user(screens.ids[1]).coins);

        // No screen of the program opens this one; its intent is the one OtherUserGiftsActivity's opener builds.
        Activity received = screens.open(() -> home.startActivity(new Intent(home, OtherUserGiftsActivity2.class)
                .putExtra("userid", screens.ids[0])), OtherUserGiftsActivity2.class);
        assertTrue(HomeScreens.shownWhen(received, "Official Gifts", "Exclusive Gifts").contains("Official Gifts"));
        android.support.v4.view.ViewPager tabs = received.findViewById(R.id.vpgift);
        com.lanlanix.youtan.home.adapter.FragmentPagerAdapter pages = (com.lanlanix.youtan.home.adapter.FragmentPagerAdapter) tabs.getAdapter();
        // The official tab's fragment view exists once the screen shows; the exclusive tab's view
        // may be null until its tab is selected, hence the null check below.
        View official = pages.getItem(0).getView();
        // Gifts are listed as name X count, here two roses.
        assertTrue(HomeScreens.waitFor(() -> ProgramRun.visibleTexts(official).contains("玫瑰8521 X 2")));
        HomeScreens.clickText(received, "Exclusive Gifts");
        assertTrue(HomeScreens.waitFor(() -> pages.getItem(1).getView() != null
                && ProgramRun.visibleTexts(pages.getItem(1).getView()).contains("小熊8521 X 1")));
        // Each tab lists only its own kind of gift.
        assertFalse(ProgramRun.visibleTexts(official).contains("小熊8521 X 1"));
        assertFalse(ProgramRun.visibleTexts(pages.getItem(1).getView()).contains("玫瑰8521 X 2"));
    }

    /** Sends a gift from Tom to Ann with the app's gift service; answers "ok" or the refusal. */
    private String send(GiftsService gifts, String giftId, String count) {
        String[] sent = new String[1];
        // Sends from the signed-in Tom to Ann, ids[0], with count as text. A refusal's message is
        // returned instead of "ok", so a callers' assertion shows why.
        gifts.sendGift(screens.ids[0], giftId, count, "gift_shop", "", new ReqCallback<SendGiftBean>() {
            @Override
            public void onSuccess(SendGiftBean result) {
                sent[0] = "ok";
            }

            @Override
            public void onFail(int code, String msg) {
                sent[0] = msg;
            }
        });
        assertTrue(HomeScreens.waitFor(() -> sent[0] != null));
        return sent[0];
    }
}
