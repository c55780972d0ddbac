package com.lanlanix.youtan.home.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.home.entity.SendGiftBean;
import com.lanlanix.youtan.common.base.PaseJsonData;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.home.service.GiftsService;
import com.lanlanix.youtan.personal.ui.activity.VipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.HomeEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The fast VIP offers a link of the server opens, and a member's received gifts in two tabs. */
@RunWith(RobolectricTestRunner.class)
public class VipOffersAndGiftsTest {

    private HomeScreens screens;

    @Test
    public void fastVipOffers_fromTheServersLink_pickAPlan_andMoreOpensTheVipScreen() throws Exception {
        screens = new HomeScreens(new String[]{"13800008511", "1", "Tom"});
        Activity home = screens.home();
        String plans = "[{\"id\":\"vip_month\",\"product_id\":\"vip\",\"money\":\"30\"},"
                + "{\"id\":\"vip_quarter\",\"product_id\":\"vip\",\"money\":\"78\"},"
                + "{\"id\":\"vip_year\",\"product_id\":\"vip\",\"money\":\"268\"}]";
        Activity offers = screens.open(() -> PaseJsonData.parseWebViewTag("in://fastvip?data="
                + java.net.URLEncoder.encode(plans) + "&title=开通VIP&mtitle=限时优惠", home), FastVipActivity.class);
        List<String> shown = HomeScreens.shownWhen(offers, "开通VIP", "限时优惠", "￥30", "￥78", "￥268");
        assertTrue("shown: " + shown, shown.containsAll(java.util.Arrays.asList(
                offers.getString(R.string.monthly), offers.getString(R.string.seasonly), offers.getString(R.string.yearly))));

        offers.findViewById(R.id.fast_three_two).performClick();
        assertEquals(View.VISIBLE, offers.findViewById(R.id.fast_two_check).getVisibility());
        assertEquals(View.INVISIBLE, offers.findViewById(R.id.fast_one_check).getVisibility());

        offers.findViewById(R.id.more).performClick();
        Intent vip = screens.startedWhen();
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        assertTrue(offers.isFinishing());
    }

    @Test
    public void receivedGifts_officialTab_listsWhatTheMemberWasGiven() throws Exception {
        screens = new HomeScreens(new String[]{"13800008521", "2", "Ann"}, new String[]{"13800008522", "1", "Tom"});
        screens.run.backend.user(screens.ids[1]).coins = 100;
        HomeEndpoints.current().addGift("热门", "rose8521", "玫瑰8521", 30);
        Activity home = screens.home();
        String[] sent = new String[1];
        new GiftsService().sendGift(screens.ids[0], "rose8521", "2", "gift_shop", "", new ReqCallback<SendGiftBean>() {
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
        assertEquals("ok", sent[0]);

        // No screen of the program opens this one; its intent is the one OtherUserGiftsActivity's opener builds.
        Activity gifts = screens.open(() -> home.startActivity(new Intent(home, OtherUserGiftsActivity2.class)
                .putExtra("userid", screens.ids[0])), OtherUserGiftsActivity2.class);
        assertTrue(HomeScreens.shownWhen(gifts, "Official Gifts", "Exclusive Gifts").contains("Official Gifts"));
        android.support.v4.view.ViewPager tabs = gifts.findViewById(R.id.vpgift);
        View official = ((com.lanlanix.youtan.home.adapter.FragmentPagerAdapter) tabs.getAdapter()).getItem(0).getView();
        assertTrue(HomeScreens.waitFor(() -> com.lanlanix.youtan.app.ProgramRun.visibleTexts(official).contains("玫瑰8521 X 2")));
    }
}
