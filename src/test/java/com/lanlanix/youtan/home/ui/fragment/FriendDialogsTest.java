/*
 * Exercises the intimacy dialogs between the man and a woman, opened from either side's profile
 * page. giftFromTom posts a 30-coin gift straight to the gift endpoint and checks intimacy 30. The
 * tests then set coin balances and tap through the dialogs, asserting the toast, any page started,
 * and the backend's intimacy, coins and received counts. run must be set, by annSeesTom or
 * tomSeesAnn, before giftFromTom is called, because giftFromTom writes coins through run.backend.
 * Gift ids and names carry the phone string, so each test adds and finds its own gift.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.common.activity.FastPayWebActivity;
import com.lanlanix.youtan.home.ui.activity.GiftShopActivity;
import com.lanlanix.youtan.home.ui.activity.OtherUserGiftsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.HomeDialogEndpoints;
import backend.HomeEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dialogs of another user's data page (OtherDataFragment, on the profile opened from the home
 * tab's list). The intimacy of Tom and Ann grows by the coins of the gifts he sends her (the
 * backend stand-in computes it): Ann ends it for coins (RelieveFriendlyDialog), Tom is told what
 * he lacks for the next title and sends a gift from the gift shop it opens
 * (KickingOtherFriendDialog); Tom sends Ann a gift again, in the count he types
 * (ChooseGiftCountDialog, from her received gifts' page).
 */
@RunWith(RobolectricTestRunner.class)
public class FriendDialogsTest {

    private ProgramRun run;
    /**
     * Filled by Profiles.womansHome: index 0 is the man's id and index 1 the woman's, as
     * giftFromTom's arguments show.
     */
    private final String[] ids = new String[2];

    /** Ann's profile of Tom, after Tom (100 coins) sent her a gift of 30 coins: intimacy 30 (聊友), ending it costs 3 coins. */
    private OtherDataFragment annSeesTom(String phones, long annsCoins) throws Exception {
        run = new ProgramRun();
        Activity home = Profiles.womansHome(run, phones, ids);
        giftFromTom(phones, ids[0], ids[1]);
        // Her balance is set after the gift, so it is compared only with the cost of ending the
        // relation.
        run.backend.user(ids[1]).coins = annsCoins;
        Activity profile = Profiles.openFromHomeList(run, home, ids[0]);
        // Waits because the data page is added some time after the profile activity opens.
        assertTrue(HomeRun.until(() -> Profiles.page(profile, OtherDataFragment.class) != null));
        return Profiles.page(profile, OtherDataFragment.class);
    }

    private void giftFromTom(String phones, String tom, String ann) throws Exception {
        // 100 coins buy the 30-coin rose and leave 70, the balance the tests below count from.
        run.backend.user(tom).coins = 100;
        HomeEndpoints.current().addGift("热门", "rose" + phones, "玫瑰" + phones, 30);
        // Posted directly with count 1, so intimacy starts at 30 without going through any dialog.
        Profiles.post(run, tom, "/gift/send_gift.php", "userid", ann, "giftid", "rose" + phones, "count", "1", "immode", "store", "timetype", "");
        assertEquals(30, HomeDialogEndpoints.current().intimacyOf(tom, ann));
    }

    /** Taps the data page's end button, then the dialog's end button and its confirmation; returns the dialog's text. */
    private String relieve(OtherDataFragment data) {
        HomeRun.click(data.getView().findViewById(R.id.otheruerifo_out));
        RelieveFriendlyDialog dialog = Profiles.page(data.getActivity(), RelieveFriendlyDialog.class);
        assertNotNull(dialog);
        // Read before the buttons are tapped, while the dialog is still on screen.
        String text = ((TextView) dialog.getView().findViewById(R.id.tv_relieve)).getText().toString();
        HomeRun.click(dialog.getView().findViewById(R.id.rb_relieve));
        // The end button opens a confirming dialog, and the request follows only its confirmation.
        HomeRun.clickOnDialog("确定");
        return text;
    }

    @Test
    public void relieve_endsTheIntimacy_forItsCoins() throws Exception {
        OtherDataFragment data = annSeesTom("1380000911", 5);
        // With 5 coins and a cost of 3, ending leaves her 2 coins, and the intimacy drops to 0.
        assertEquals("解除与“Tom”之间的“聊友”关系,需要“3”个金币。", relieve(data));

        assertTrue(HomeRun.until(() -> HomeDialogEndpoints.current().intimacyOf(ids[0], ids[1]) == 0));
        assertEquals(2, run.backend.user(ids[1]).coins);
        assertTrue(HomeRun.until(() -> ShadowToast.showedToast("已解除与Tom的关系")));
    }

    @Test
    public void relieve_withTooFewCoins_isRefused_andOpensTheRechargePage() throws Exception {
        // 2 coins are below the cost of 3, so the server refuses, the recharge page opens, and
        // intimacy 30 and her 2 coins stay as they were.
        OtherDataFragment data = annSeesTom("1380000912", 2);
        relieve(data);

        assertTrue(HomeRun.until(() -> ShadowToast.showedToast("余额不足")));
        Intent recharge = shadowOf(run.app).getNextStartedActivity();
        assertEquals(FastPayWebActivity.class.getName(), recharge.getComponent().getClassName());
        assertTrue(recharge.getStringExtra("URI").contains("/pay/recharge.php"));
        assertEquals(30, HomeDialogEndpoints.current().intimacyOf(ids[0], ids[1]));
        assertEquals(2, run.backend.user(ids[1]).coins);
    }

    /** Tom's profile of Ann after his first gift of 30 coins. */
    private OtherDataFragment tomSeesAnn(HomeRun h, String phones) throws Exception {
        // Uses the HomeRun's run, so that giftFromTom and the coin checks work on the same
        // backend.
        run = h.run;
        giftFromTom(phones, h.tomId, h.annId);
        Activity profile = Profiles.openFromHomeList(h, h.annId);
        assertTrue(HomeRun.until(() -> Profiles.page(profile, OtherDataFragment.class) != null));
        return Profiles.page(profile, OtherDataFragment.class);
    }

    @Test
    public void kicking_tellsWhatIsMissing_andItsGiftShopRaisesTheIntimacy() throws Exception {
        HomeRun h = new HomeRun("1380000913");
        OtherDataFragment data = tomSeesAnn(h, "1380000913");
        HomeRun.click(data.getView().findViewById(R.id.otheruerifo_out));
        KickingOtherFriendDialog dialog = Profiles.page(data.getActivity(), KickingOtherFriendDialog.class);
        String text = ((TextView) dialog.getView().findViewById(R.id.tv_frienddetail)).getText().toString();
        // Intimacy 30 against a mark of 100 leaves 70 to go.
        assertTrue(text, text.startsWith("您还差“70”亲密度，就能与“Ann”成为“好友”关系"));

        HomeRun.click(dialog.getView().findViewById(R.id.rb_send));
        // The dialog's send button opens the gift shop; tapping the rose there sends one more.
        Activity shop = run.runUntil(GiftShopActivity.class.getName(), 10000, 0);
        assertEquals(GiftShopActivity.class, shop.getClass());
        clickText(shop, "玫瑰1380000913");

        // One more rose gives intimacy 30 + 30 = 60 and coins 100 - 30 - 30 = 40.
        assertTrue(HomeRun.until(() -> HomeDialogEndpoints.current().intimacyOf(h.tomId, h.annId) == 60));
        assertEquals(40, run.backend.user(h.tomId).coins);
    }

    /** Her received gifts' page, from the data page's gifts row, then the count dialog of the gift tapped. */
    private ChooseGiftCountDialog countDialog(OtherDataFragment data, String gift) throws Exception {
        // The gifts row opens her received gifts, where the rose from giftFromTom is listed.
        HomeRun.click(data.getView().findViewById(R.id.otheruerifo_gift_more_text));
        Activity gifts = run.runUntil(OtherUserGiftsActivity.class.getName(), 10000, 0);
        assertEquals(OtherUserGiftsActivity.class, gifts.getClass());
        // Waits for the gift list to load before tapping the gift by its name.
        assertTrue(HomeRun.until(() -> HomeRun.textView(gifts.getWindow().getDecorView(), gift) != null));
        clickText(gifts, gift);
        ChooseGiftCountDialog dialog = Profiles.page(gifts, ChooseGiftCountDialog.class);
        assertNotNull(dialog);
        return dialog;
    }

    private static void send(ChooseGiftCountDialog dialog, String count) {
        // The count field is taken by position, as the first child of the drop_edit group.
        EditText field = (EditText) ((android.view.ViewGroup) dialog.getView().findViewById(R.id.drop_edit)).getChildAt(0);
        field.setText(count);
        HomeRun.click(dialog.getView().findViewById(R.id.rb_commitsend));
    }

    @Test
    public void giftCount_sendsTheCountTyped() throws Exception {
        HomeRun h = new HomeRun("1380000914");
        OtherDataFragment data = tomSeesAnn(h, "1380000914");
        send(countDialog(data, "玫瑰1380000914"), "2");

        // Two more roses: received 1 + 2 = 3, coins 100 - 30 - 60 = 10, intimacy 30 + 60 = 90.
        assertTrue(HomeRun.until(() -> HomeEndpoints.current().receivedCount(h.annId, "rose1380000914") == 3));
        assertEquals(10, run.backend.user(h.tomId).coins);
        assertEquals(90, HomeDialogEndpoints.current().intimacyOf(h.tomId, h.annId));
    }

    @Test
    public void giftCount_beyondTheBalance_isRefusedWithTheServersWord() throws Exception {
        HomeRun h = new HomeRun("1380000915");
        OtherDataFragment data = tomSeesAnn(h, "1380000915");
        ChooseGiftCountDialog dialog = countDialog(data, "玫瑰1380000915");
        // Three roses cost 90 coins against 70, so the server refuses with its own message; one
        // rose stays received and 70 coins are left.
        send(dialog, "3");

        assertTrue(HomeRun.until(() -> ShadowToast.showedToast("余额不足，请充值")));
        assertEquals(1, HomeEndpoints.current().receivedCount(h.annId, "rose1380000915"));
        assertEquals(70, run.backend.user(h.tomId).coins);
    }

    /** Clicks the view showing the text, or the first clickable view holding it. */
    private static void clickText(Activity screen, String text) {
        View view = HomeRun.textView(screen.getWindow().getDecorView(), text);
        assertNotNull(text + " is not shown", view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        HomeRun.click(view);
    }
}
