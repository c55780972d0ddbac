/*
 * Checks cashing points out and sending gifts by driving the app through Robolectric against the
 * backend. Each test first calls a helper that builds a fresh HomeScreens run, seeds points,
 * coins, a product or gifts in the backend, and starts the app to its home screen. The helper then
 * follows the screens the app opens, either by tapping web-page links or by calling the app's own
 * navigation. Assertions read both what the screens show and what the backend recorded, so a test
 * passes only when the UI and the server agree.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.common.activity.WebActivity;
import com.lanlanix.youtan.common.base.PaseJsonData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

import backend.HomeEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a member earns and spends: cashing points out (the exchange page's cash-out form and its
 * history), and gifts.
 */
@RunWith(RobolectricTestRunner.class)
public class EarningsGiftsTest {

    /**
     * Set by cashOutForm or giftShopForAnn at the start of each test; the tests read its ids and
     * run.backend afterwards, so a helper must run first.
     */
    private HomeScreens screens;

    /** Ann with points on her home screen, then the cash-out form of a 10-yuan product: me tab → 我的积分 (the exchange page) → the page's in://exchange link. */
    private Activity cashOutForm(String phones, long points) throws Exception {
        // With a single member, that member is also the device's user; the per-test phone prefix
        // keeps the members of different tests apart.
        screens = new HomeScreens(new String[]{phones + "1", "2", "Ann"});
        // The balance is written to the backend record before the app is launched; the tests use
        // 1500 or 999 against the product's 1000.
        screens.run.backend.user(screens.ids[0]).points = points;
        // The product's last argument, 1000, is what the balances are measured against: 1500
        // leaves 500 after cashing out, and 999 falls one short.
        HomeEndpoints.current().addProduct("p10", "10元现金", "10", 1000);
        screens.home();
        WebView page = exchangePage();
        // The link is handed to the page's WebViewClient, which opens the app's cash-out form
        // instead of loading a page.
        Activity form = screens.open(() -> tap(page, "in://exchange?product_id=p10"), ReflectMessageActivity.class);
        // Waits until the form shows its account label, so callers can fill in the fields at once;
        // the returned texts are not needed.
        HomeScreens.shownWhen(form, "支付宝账号");
        return form;
    }

    /** The me tab's 我的积分: the server's exchange page in WebActivity. */
    private WebView exchangePage() {
        Activity web = screens.open(() -> screens.run.tapMenuItem("我的", "我的积分"), WebActivity.class);
        WebView page = web.findViewById(R.id.webview);
        // The last loaded URL is the assertion message, so a failure names the page that was
        // loaded instead.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().endsWith("/exchange/index.php"));
        return page;
    }

    /** The user taps a link in the web page. */
    private static void tap(WebView page, String url) {
        // Leaves on the view the anchor hit-test result that a real tap on a link would leave,
        // before the client is asked about the URL.
        shadowOf(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, url));
        // The client must claim the URL; a false return would mean the WebView loads it as an
        // ordinary page and no app screen opens.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url));
    }

    /**
     * Fills in both fields and presses commit without waiting, so the caller reads the resulting
     * dialog or toast itself.
     */
    private void submit(Activity form, String name, String account) {
        ((EditText) form.findViewById(R.id.reflect_edit_name)).setText(name);
        ((EditText) form.findViewById(R.id.reflect_edit_account)).setText(account);
        form.findViewById(R.id.reflect_commit_btn).performClick();
    }

    @Test
    public void cashOut_takesThePoints_andIsInTheHistory() throws Exception {
        Activity form = cashOutForm("1380000811", 1500);
        submit(form, "王芳", "ann@example.com");
        // Committing only shows a confirmation dialog; the request is sent by that dialog's submit
        // button.
        Dialog confirm = ProgramRun.showingDialog();
        confirm.findViewById(R.id.submit).performClick();

        // The request travels over the network, so the test polls for up to 15 s until the backend
        // holds exactly one withdrawal.
        assertTrue(HomeScreens.waitFor(() -> HomeEndpoints.current().withdrawalsOf(screens.ids[0]).size() == 1));
        String[] request = HomeEndpoints.current().withdrawalsOf(screens.ids[0]).get(0);
        // Fields 5 and 7 of the recorded request carry the payment method and the account typed in
        // submit.
        assertEquals("alipay", request[5]);
        assertEquals("ann@example.com", request[7]);
        // 1500 points minus the product's 1000 leaves 500.
        assertEquals(500, screens.run.backend.user(screens.ids[0]).points);
        // On success the app starts the result page in WebActivity, passing its address in the URI
        // extra.
        Intent result = screens.startedWhen();
        assertEquals(WebActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getStringExtra("URI").endsWith("/exchange/exchange_result.php"));

        WebView page = exchangePage();
        Activity history = screens.open(() -> tap(page, "in://reflect_history"), ReflectHistoryActivity.class);
        // The history row must show the product's name, its pending-state text and 500.
        List<String> shown = HomeScreens.shownWhen(history, "10元现金", "兑换中", "500");
        assertTrue("shown: " + shown, shown.contains("10元现金") && shown.contains("兑换中") && shown.contains("500"));
    }

    @Test
    public void cashOut_needsTheRealName() throws Exception {
        Activity form = cashOutForm("1380000812", 1500);
        // An empty name is refused before any dialog: the toast appears and showingDialog stays
        // null, so nothing can be sent.
        submit(form, "", "ann@example.com");
        assertEquals("请填写您的真实姓名", HomeScreens.toastWhen("请填写您的真实姓名"));
        assertEquals(null, ProgramRun.showingDialog());
    }

    @Test
    public void cashOut_withTooFewPoints_showsTheServersAnswer() throws Exception {
        // 999 points is one short of the product's 1000.
        Activity form = cashOutForm("1380000813", 999);
        submit(form, "王芳", "ann@example.com");
        // Unlike the empty name, the shortage gets past the device: the dialog appears, and the
        // server's refusal comes back as a toast.
        ProgramRun.showingDialog().findViewById(R.id.submit).performClick();

        assertEquals("元宝不足", HomeScreens.toastWhen("元宝不足"));
        // The backend recorded no withdrawal and left the balance untouched.
        assertEquals(0, HomeEndpoints.current().withdrawalsOf(screens.ids[0]).size());
        assertEquals(999, screens.run.backend.user(screens.ids[0]).points);
    }

    /** Tom with 100 coins on his home screen, then the gift shop for Ann as the app's in://sendgift link opens it. */
    private Activity giftShopForAnn(String phones) throws Exception {
        // The first member receives the gift; the second, registered last, is the device's user
        // who sends it.
        screens = new HomeScreens(new String[]{phones + "1", "2", "Ann"}, new String[]{phones + "2", "1", "Tom"});
        screens.run.backend.user(screens.ids[1]).coins = 100;
        // Gift ids and names carry the phone prefix, so the texts each test looks for never match
        // gifts added by other tests.
        HomeEndpoints.current().addGift("热门", "rose" + phones, "玫瑰" + phones, 30);
        // At 30 coins the first gift fits within the sender's 100 coins; at 500 the second does
        // not.
        HomeEndpoints.current().addGift("热门", "car" + phones, "跑车" + phones, 500);
        Activity home = screens.home();
        // Opens the shop the way a page link would, passing the receiver's id through the app's
        // link parser.
        Activity shop = screens.open(() -> PaseJsonData.parseWebViewTag("in://sendgift?userid=" + screens.ids[0], home),
                GiftShopActivity.class);
        // Waits for the cheap gift and the 100-coin balance, so the shop's data has loaded before
        // any test taps it.
        List<String> shown = HomeScreens.shownWhen(shop, "玫瑰" + phones, "100");
        assertTrue("shown: " + shown, shown.contains("玫瑰" + phones) && shown.contains("100"));
        return shop;
    }

    @Test
    public void giftShop_sendsTheGiftTapped() throws Exception {
        Activity shop = giftShopForAnn("1380000814");
        HomeScreens.clickText(shop, "玫瑰1380000814");

        assertTrue(HomeScreens.waitFor(() -> HomeEndpoints.current().receivedCount(screens.ids[0], "rose1380000814") == 1));
        // The sender pays 100 − 30 = 70 coins, and the receiver gains the gift's 30 as points.
        assertEquals(70, screens.run.backend.user(screens.ids[1]).coins);
        assertEquals(30, screens.run.backend.user(screens.ids[0]).points);
        // The shop's balance must refresh to the new 70.
        assertTrue(HomeScreens.shownWhen(shop, "70").contains("70"));
    }

    @Test
    public void giftShop_refusesAGiftBeyondTheBalance() throws Exception {
        Activity shop = giftShopForAnn("1380000815");
        // The 500-coin gift exceeds the 100 coins held: the test expects a toast, no record and an
        // unchanged balance.
        HomeScreens.clickText(shop, "跑车1380000815");

        assertEquals("余额不足，请充值", HomeScreens.toastWhen("余额不足，请充值"));
        assertEquals(0, HomeEndpoints.current().receivedCount(screens.ids[0], "car1380000815"));
        assertEquals(100, screens.run.backend.user(screens.ids[1]).coins);
    }

    @Test
    public void receivedGifts_listWhatTheUserWasGiven() throws Exception {
        Activity shop = giftShopForAnn("1380000816");
        HomeScreens.clickText(shop, "玫瑰1380000816");
        // Each send is awaited before the next tap, so the second tap meets a settled shop and the
        // count reaches exactly 2.
        assertTrue(HomeScreens.waitFor(() -> HomeEndpoints.current().receivedCount(screens.ids[0], "rose1380000816") == 1));
        HomeScreens.clickText(shop, "玫瑰1380000816");
        assertTrue(HomeScreens.waitFor(() -> HomeEndpoints.current().receivedCount(screens.ids[0], "rose1380000816") == 2));

        // Opens the receiver's gifts through the app's own navigation helper, on the gift tab.
        Activity gifts = screens.open(() -> com.lanlanix.youtan.home.HomeIntentManager.navToOtherUserInfoGifts(shop, screens.ids[0], "gift"),
                OtherUserGiftsActivity.class);
        // Two sends of the same gift appear as one row marked X2, and the gift never sent must not
        // appear.
        List<String> shown = HomeScreens.shownWhen(gifts, "玫瑰1380000816", "X2");
        assertTrue("shown: " + shown, shown.contains("玫瑰1380000816") && shown.contains("X2"));
        assertTrue(!shown.contains("跑车1380000816"));
    }

    @Test
    public void medals_countTheGiftsWon() throws Exception {
        Activity shop = giftShopForAnn("1380000817");
        HomeScreens.clickText(shop, "玫瑰1380000817");
        assertTrue(HomeScreens.waitFor(() -> HomeEndpoints.current().receivedCount(screens.ids[0], "rose1380000817") == 1));

        // Opens the receiver's medals through the same navigation helper.
        Activity medals = screens.open(() -> com.lanlanix.youtan.home.HomeIntentManager.navToOtherUserInfoHonors(shop, screens.ids[0]),
                MedalInfoActivity.class);
        // After the one rose is received, the screen is expected to show the one-medal count.
        List<String> shown = HomeScreens.shownWhen(medals, "已获得：1枚勋章");
        assertTrue("shown: " + shown, shown.contains("已获得：1枚勋章"));
    }
}
