/*
 * Before each test, a fresh run points the backend at the app, saves a new member and launches to
 * the home screen. open hands a link to PaseJsonData.parseWebViewTag and checks that the intent it
 * starts resolves to WebActivity, then builds that screen. tap sets an anchor hit-test result and
 * calls the page's WebViewClient.shouldOverrideUrlLoading directly, returning whether the client
 * took the link. Assertions read ShadowWebView's last loaded address and the extra headers sent
 * with it.
 */
package com.lanlanix.youtan.common;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.app.ui.activity.ShareUtil;
import com.lanlanix.youtan.common.activity.PayWebActivity;
import com.lanlanix.youtan.common.activity.WebActivity;
import com.lanlanix.youtan.common.base.PaseJsonData;
import com.lanlanix.youtan.home.ui.activity.HomeActivity2;
import com.lanlanix.youtan.personal.ui.activity.MyAccessActivity;
import com.lanlanix.youtan.personal.ui.activity.PayMoneyActivity;
import com.lanlanix.youtan.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Web pages opened from links: a web:// link (as banners, pop-ups and messages carry them) opens
 * the app's web screen on the page, signed with the session for the backend's own pages; links
 * tapped in the page go where they point (in:// to the app's own screens, goto:// to the VIP payment
 * page, whose WeChat pay hears WeChat's answer, other sites without the session); a page that fails to load offers a reload.
 */
@RunWith(RobolectricTestRunner.class)
public class WebLinkTest {

    /**
     * Static, so it keeps counting across the tests of this class and gives each one its own
     * number: "1370000" + (1000 + 0) gives 13700001000, the next test 13700001001.
     */
    private static int phones = 0;
    private ProgramRun run;
    private Activity home;
    private String me;

    @Before
    public void logIn() throws Exception {
        run = new ProgramRun();
        run.backend.pointRunningApp(run.app);
        ShareUtil.put(run.app, "isKnown", true);
        me = run.saveSessionOfNewMember("1370000" + (1000 + phones++), "1", "Amy");
        run.launch();
        home = run.runUntil(HomeActivity2.class.getName(), 30000, 0);
        assertEquals(HomeActivity2.class, home.getClass());
    }

    /** Follows a link from the home screen to the screen that takes it. */
    private WebView open(String link) {
        assertFalse(PaseJsonData.parseWebViewTag(link, home));
        Intent next = shadowOf(run.app).getNextStartedActivity();
        // Resolving through the package manager checks that the manifest routes this intent to
        // WebActivity, beyond naming a class.
        ResolveInfo target = run.app.getPackageManager().resolveActivity(next, 0);
        assertNotNull("no screen takes " + next, target);
        assertEquals(WebActivity.class.getName(), target.activityInfo.name);
        WebActivity page = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        // Runs the page load posted during setup.
        shadowOf(Looper.getMainLooper()).idle();
        return page.findViewById(R.id.webview);
    }

    /** The user taps a link in the page. */
    private static boolean tap(WebView web, String url) {
        ShadowWebView shadow = shadowOf(web);
        // The hit-test result is set as a real tap on an anchor would report it, before the client
        // is asked.
        shadow.setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, url));
        // true means the client took the link itself; false lets this WebView load it.
        return shadow.getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    @Test
    public void linkOpensThePageWithTheSession_andItsLinksGoWhereTheyPoint() {
        String url = "https://" + run.backend.host() + "/views/help.html";
        WebView web = open("web://" + url);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(url, shadow.getLastLoadedUrl());
        // The backend's own page is loaded with the member's id in the X-API-USERID header.
        assertEquals(me, shadow.getLastAdditionalHttpHeaders().get("X-API-USERID"));

        assertTrue(tap(web, "in://visitorrecord"));
        assertEquals(MyAccessActivity.class.getName(),
                shadowOf(run.app).getNextStartedActivity().getComponent().getClassName());

        String elsewhere = "https://example.org/news.html";
        // A link to another site is left to the WebView and loads with no user id header.
        assertFalse(tap(web, elsewhere));
        assertEquals(elsewhere, shadow.getLastLoadedUrl());
        assertNull(shadow.getLastAdditionalHttpHeaders().get("X-API-USERID"));
    }

    /** A goto:// link to the VIP payment page opens it; its WeChat pay link gets WeChat's answer (unpaid: cancelled). */
    @Test
    public void vipPaymentPage_opensFromItsLink_andHearsWeChatsAnswer() {
        WebView web = open("web://https://" + run.backend.host() + "/views/help.html");
        String vip = "https://" + run.backend.host() + "/pay/pay_vip_list_h5.php";
        assertTrue(tap(web, "goto://" + vip));
        Intent pay = shadowOf(run.app).getNextStartedActivity();
        assertEquals(PayWebActivity.class.getName(), pay.getComponent().getClassName());
        PayWebActivity page = Robolectric.buildActivity(PayWebActivity.class, pay).setup().get();
        WebView payWeb = page.findViewById(R.id.webview);
        // Checked with startsWith, since the loaded address only has to begin with the VIP page.
        assertTrue(shadowOf(payWeb).getLastLoadedUrl(), shadowOf(payWeb).getLastLoadedUrl().startsWith(vip));

        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // Registers a package under this name as installed before the pay link is tapped.
        shadowOf(run.app.getPackageManager()).installPackage(wx);
        assertTrue(tap(payWeb, "wxpay://app/pay:{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pp1\","
                + "\"package\":\"Sign=WXPay\",\"noncestr\":\"n1\",\"timestamp\":\"1\",\"sign\":\"s1\"}"));
        Intent answer = shadowOf(run.app).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Building the answer screen delivers the reply; with nothing paid, a toast shows the
        // cancel text.
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        assertEquals(page.getString(R.string.cancel), ShadowToast.getTextOfLatestToast());
    }

    /** A link whose address carries a query (not a WeChat H5 payment) opens the ordinary page, whose goto:// link still opens the VIP payment page. */
    @Test
    public void linkWithAQuery_opensTheOrdinaryPage_whoseLinksWork() {
        WebView web = open("web://https://" + run.backend.host() + "/views/help.html?from=banner");
        String vip = "https://" + run.backend.host() + "/pay/pay_vip_list_h5.php";
        assertTrue(tap(web, "goto://" + vip));
        Intent pay = shadowOf(run.app).getNextStartedActivity();
        assertNotNull(pay);
        assertEquals(PayWebActivity.class.getName(), pay.getComponent().getClassName());
    }

    @Test
    public void failedPageOffersReload_andAnEmptyLinkOpensNothing() {
        // An empty link yields false and starts no activity.
        assertFalse(PaseJsonData.parseWebViewTag("", home));
        assertNull(shadowOf(run.app).getNextStartedActivity());

        WebView web = open("web://https://" + run.backend.host() + "/views/gone.html");
        WebActivity page = (WebActivity) web.getContext();
        View reload = page.findViewById(R.id.iv_reload);
        // The error is reported for the main frame at the address that was loaded, with a host
        // lookup failure.
        final android.net.Uri pageUrl = android.net.Uri.parse(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onReceivedError(web, new WebResourceRequest() {
            public android.net.Uri getUrl() { return pageUrl; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        }, new WebResourceError() {
            @Override
            public int getErrorCode() {
                return android.webkit.WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        });
        assertEquals(View.VISIBLE, reload.getVisibility());

        reload.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One tap must reload exactly once and hide the reload button again.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertEquals(View.GONE, reload.getVisibility());
    }

    /** The VIP payment page's web:// links to other sites load without the session. */
    @Test
    public void vipPaymentPage_sendsNoSessionToOtherSites() {
        WebView web = open("web://https://" + run.backend.host() + "/views/help.html");
        assertTrue(tap(web, "goto://https://" + run.backend.host() + "/pay/pay_vip_list_h5.php"));
        Intent pay = shadowOf(run.app).getNextStartedActivity();
        WebView payWeb = Robolectric.buildActivity(PayWebActivity.class, pay).setup().get().findViewById(R.id.webview);
        // The payment page itself is loaded with the session header.
        assertEquals(me, shadowOf(payWeb).getLastAdditionalHttpHeaders().get("X-API-USERID"));

        assertTrue("the page loads the web:// link itself", tap(payWeb, "web://https://example.org/offer.html"));
        assertEquals("https://example.org/offer.html", shadowOf(payWeb).getLastLoadedUrl());
        assertNull(shadowOf(payWeb).getLastAdditionalHttpHeaders().get("X-API-USERID"));
        assertNull(shadowOf(payWeb).getLastAdditionalHttpHeaders().get("X-API-PASSWORD"));
    }

    /** The VIP payment page's in:// links open the app's own screens. */
    @Test
    public void vipPaymentPage_inAppLinkOpensTheScreen() {
        WebView web = open("web://https://" + run.backend.host() + "/views/help.html");
        assertTrue(tap(web, "goto://https://" + run.backend.host() + "/pay/pay_vip_list_h5.php"));
        Intent pay = shadowOf(run.app).getNextStartedActivity();
        WebView payWeb = Robolectric.buildActivity(PayWebActivity.class, pay).setup().get().findViewById(R.id.webview);
        assertTrue(tap(payWeb, "in://money_pay"));
        Intent next = shadowOf(run.app).getNextStartedActivity();
        assertNotNull("in://money_pay opened nothing; page loaded " + shadowOf(payWeb).getLastLoadedUrl(), next);
        assertEquals(PayMoneyActivity.class.getName(), next.getComponent().getClassName());
    }

    /** On Android 4.4.4 the payment page is opened by a script, which keeps the whole address as one string. */
    @Test
    public void vipPaymentPageOnAndroid444_opensTheAddressAsItIs() {
        // Sets Build.VERSION.RELEASE to 4.4.4 so the page takes the script path.
        ShadowBuild.setVersionRelease("4.4.4");
        WebView web = open("web://https://" + run.backend.host() + "/views/help.html");
        String vip = "https://" + run.backend.host() + "/pay/pay_vip_list_h5.php?title=\"VIP\"";
        assertTrue(tap(web, "goto://" + vip));
        Intent pay = shadowOf(run.app).getNextStartedActivity();
        WebView payWeb = Robolectric.buildActivity(PayWebActivity.class, pay).setup().get().findViewById(R.id.webview);
        // The address reaches the page as HTML data holding a script rather than through loadUrl.
        String script = shadowOf(payWeb).getLastLoadDataWithBaseURL().data;
        // The quotes in the title arrive backslash-escaped inside the script's string, which must
        // close with a quote and a semicolon.
        assertTrue(script, script.startsWith("<script>window.location.href=\"") && script.contains("title=\\\"VIP\\\"\";"));
    }
}
