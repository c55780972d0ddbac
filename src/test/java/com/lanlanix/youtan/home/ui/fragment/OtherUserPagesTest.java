/*
 * Robolectric tests that seed the backend, open another user's profile from the home list, and
 * check both the screens and what the backend recorded. Each test starts a HomeRun with its own
 * phone-like string, so users and data from different tests stay apart. Data is seeded before the
 * profile opens: a trend through Profiles.post, a photo, a feed video, an official-account entry,
 * a gift or coins. Fragments and dialogs are then found by class with Profiles.page, driven with
 * HomeRun.click, and awaited with HomeRun.until. Most tests end on backend state: blacklist,
 * follows, received gifts, medals, or a ringing call. annsProfile is the shared setup for the menu
 * tests, and gridIn finds the gift grid inside the popup panel.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.call.ui.activity.CallVideoActivity;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.common.share.ShareBottomDialog;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.chat.entity.GiftsListsInfo;
import com.lanlanix.youtan.douyin.OtherUserInfoFragment4;
import com.lanlanix.youtan.douyin.OtherUserInfoFragmentSlide;
import com.lanlanix.youtan.personal.model.SysParamBean;
import com.lanlanix.youtan.home.ui.widget.SelectCallDialog;
import com.tencent.callsdk.ILVCallManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.DouyinEndpoints;
import backend.HomeEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Another user's profile as the man Tom opens it from the home tab's list (OtherUserInfoActivity
 * holding OtherUserInfoFragment4): her data page (her charm, the points she earned), then her
 * trends and photos tabs, filled from what she published through the backend stand-in; the "more"
 * menus of her profile (blacklist, share) and of her trend (follow); the chat opened by her profile's
 * message key; a video call to her from the profile's call choice; her profile beside the video
 * feed when she is an official account; a harem medal's confirmation after the screen turns.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherUserPagesTest {

    @Test
    public void profileOfAnn_showsHerData_trendsAndPhotos() throws Exception {
        HomeRun h = new HomeRun("1380000901");
        // The trend carries one image whose URL points at the backend's own host, which is built
        // from h.run.backend.host().
        Profiles.post(h.run, h.annId, "/trends/add_trend.php", "title", "Ann at the sea", "viewmode", "0",
                "upload_list", "[{\"type\":\"image\",\"img_url\":\"https://" + h.run.backend.host() + "/files/ann.jpg\"}]");
        Profiles.addPhoto(h.run, h.annId);
        // The profile opens only after seeding, so the counts in its tab labels include the trend
        // and the photo.
        Activity profile = Profiles.openFromHomeList(h, h.annId);

        // Tab labels carry counts in parentheses, so one trend and one photo give 动态(1) and 相册(1).
        List<String> shown = HomeRun.shownWhen(profile.getWindow().getDecorView(), "资料", "动态(1)", "相册(1)");
        assertTrue("shown: " + shown, shown.contains("动态(1)") && shown.contains("相册(1)"));
        OtherDataFragment data = Profiles.page(profile, OtherDataFragment.class);
        assertNotNull(data);
        // The data page shows the charm label and its value joined with no space between them.
        assertTrue(ProgramRun.visibleTexts(data.getView()).contains("魅力值50"));

        HomeRun.click(HomeRun.textView(profile.getWindow().getDecorView(), "动态(1)"));
        OtherTrendsFragment trends = Profiles.page(profile, OtherTrendsFragment.class);
        assertNotNull(trends);
        // The trends and photos tabs both use the id all_recycler, so each list is looked up
        // inside its own fragment's view.
        RecyclerView list = trends.getView().findViewById(com.lanlanix.youtan.R.id.all_recycler);
        // The row's text may continue after the title, so the check matches a prefix rather than
        // the whole text.
        assertTrue("shown: " + ProgramRun.visibleTexts(list), HomeRun.until(() -> ProgramRun.visibleTexts(list).stream().anyMatch(t -> t.startsWith("Ann at the sea"))));

        HomeRun.click(HomeRun.textView(profile.getWindow().getDecorView(), "相册(1)"));
        OtherPhotoFragment photos = Profiles.page(profile, OtherPhotoFragment.class);
        assertNotNull(photos);
        RecyclerView grid = photos.getView().findViewById(com.lanlanix.youtan.R.id.all_recycler);
        // One addPhoto call gives exactly one grid item.
        assertTrue(HomeRun.until(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().size() == 1));
    }

    /** Ann published a trend; Tom opens her profile from the home list once it shows it. */
    private static Activity annsProfile(HomeRun h) throws Exception {
        // Publishes the same trend as the first test, so the trends tab has a row with a menu.
        Profiles.post(h.run, h.annId, "/trends/add_trend.php", "title", "Ann at the sea", "viewmode", "0",
                "upload_list", "[{\"type\":\"image\",\"img_url\":\"https://" + h.run.backend.host() + "/files/ann.jpg\"}]");
        Activity profile = Profiles.openFromHomeList(h, h.annId);
        // Waiting for 动态(1) ensures the profile has loaded its data before any menu is used.
        HomeRun.shownWhen(profile.getWindow().getDecorView(), "动态(1)");
        return profile;
    }

    @Test
    public void profileMenu_putsHerOnTheBlacklist() throws Exception {
        HomeRun h = new HomeRun("1380000902");
        Activity profile = annsProfile(h);
        // Uses the iv_more inside OtherUserInfoFragment4's own view, which is the profile's menu;
        // trend rows have their own iv_more.
        HomeRun.click(Profiles.page(profile, OtherUserInfoFragment4.class).getView().findViewById(R.id.iv_more));
        // The dialog item is chosen by its resource string, so the check follows the string
        // resource rather than its position.
        HomeRun.clickOnDialog(profile.getString(R.string.put_black_list));
        // The result is read from the backend's blacklist for the viewer, not from the screen.
        assertTrue(HomeRun.until(() -> h.run.backend.personal().blacklistOf(h.tomId).contains(h.annId)));
    }

    /** The profile menu's share to QQ: the share ends as cancelled after the share dialog has closed, and the user is told so. */
    @Test
    public void profileMenu_shareToQq_cancelledIsToldAfterTheDialogCloses() throws Exception {
        HomeRun h = new HomeRun("1380000907");
        Activity profile = annsProfile(h);
        HomeRun.click(Profiles.page(profile, OtherUserInfoFragment4.class).getView().findViewById(R.id.iv_more));
        HomeRun.clickOnDialog(profile.getString(R.string.share));
        // The share dialog is a fragment, found by class on the profile.
        ShareBottomDialog share = Profiles.page(profile, ShareBottomDialog.class);
        assertNotNull(share);
        HomeRun.click(share.getView().findViewById(R.id.share_qq));
        String cancelled = profile.getString(R.string.cancel);
        // The cancel toast comes only after the dialog has closed, so the test waits for it
        // instead of checking at once.
        assertTrue(HomeRun.until(() -> cancelled.equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void trendMenu_onHerTrendsTab_followsHer() throws Exception {
        HomeRun h = new HomeRun("1380000903");
        Activity profile = annsProfile(h);
        HomeRun.click(HomeRun.textView(profile.getWindow().getDecorView(), "动态(1)"));
        // Takes the trends list from its fragment's view, because the profile's other tab has a
        // list with the same id.
        RecyclerView list = Profiles.page(profile, OtherTrendsFragment.class).getView().findViewById(R.id.all_recycler);
        // Until her trend comes, the first row is the list's empty view, which has no menu.
        assertTrue(HomeRun.until(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_more) != null));
        // Opens the menu of the first row, which is the published trend once the wait above
        // succeeds.
        HomeRun.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_more));
        HomeRun.clickOnDialog(profile.getString(R.string.follow));
        // The follow from the trend's menu must appear in the backend's follow records.
        assertTrue(HomeRun.until(() -> HomeEndpoints.current().follows(h.tomId, h.annId)));
    }

    @Test
    public void profileOfAnn_opensWhileTheGuardSwitchSettingIsOn() throws Exception {
        HomeRun h = new HomeRun("1380000906");
        // Stores "Y" under guardswitch in the sys_setting preferences before the profile opens;
        // the test then only asserts that the profile still shows her name.
        new com.lanlanix.youtan.utils.SPUtil("sys_setting").put("guardswitch", "Y");
        Activity profile = Profiles.openFromHomeList(h, h.annId);

        List<String> shown = HomeRun.shownWhen(profile.getWindow().getDecorView(), "Ann");
        assertTrue("shown: " + shown, shown.contains("Ann"));
    }

    @Test
    public void messageKey_onHerProfile_opensTheChatWithHerNameInItsTitle() throws Exception {
        HomeRun h = new HomeRun("1380000905");
        Activity profile = Profiles.openFromHomeList(h, h.annId);
        // Waiting for her name makes sure the profile data has loaded before the message key is
        // tapped.
        HomeRun.shownWhen(profile.getWindow().getDecorView(), "Ann");

        HomeRun.click(profile.findViewById(R.id.otheruerifo_message_view));
        Activity chat = h.run.runUntil(MiChatActivity.class.getName(), 10000, 0);
        assertEquals(MiChatActivity.class, chat.getClass());
        String intimacy = chat.getString(R.string.intimacy_string);
        // The intimacy value follows its label in the title, so the label is matched as a prefix.
        assertTrue("the title shows her name and intimacy", HomeRun.until(() -> {
            List<String> shown = ProgramRun.visibleTexts(chat.getWindow().getDecorView());
            return shown.contains("Ann") && shown.stream().anyMatch(t -> t.startsWith(intimacy));
        }));
    }

    @Test
    public void videoCallFromTheProfile_opensTheCallScreen_hangsUp() throws Exception {
        HomeRun h = new HomeRun("1380000904");
        Activity profile = Profiles.openFromHomeList(h, h.annId);
        // The call key appears only once the profile has loaded, so the test waits for it before
        // clicking.
        assertTrue(HomeRun.until(() -> profile.findViewById(R.id.otheruerifo_voice_view) != null));

        HomeRun.click(profile.findViewById(R.id.otheruerifo_voice_view));
        // The first item of the call choice dialog starts a video call, and the next check expects
        // CallVideoActivity.
        HomeRun.click(Profiles.page(profile, SelectCallDialog.class).getView().findViewById(R.id.item1));
        Activity call = h.run.runUntil(CallVideoActivity.class.getName(), 10000, 0);
        assertEquals(CallVideoActivity.class, call.getClass());
        // The callee's ringing count must be above zero before the test hangs up.
        assertTrue("the call rings on her device", HomeRun.until(() -> ILVCallManager.ringingCallTo(h.annId) > 0));

        HomeRun.click(call.findViewById(R.id.iv_hangup));
        assertTrue("the call screen closes", HomeRun.until(call::isFinishing));
    }

    /** Ann, the maker of the feed's video, is an official account: her profile beside the feed shows her one tab's trends. */
    @Test
    public void officialMakersProfile_besideTheVideoFeed_showsHerTrends() throws Exception {
        HomeRun h = new HomeRun("1380000908");
        // Gives the feed a video whose maker is h.annId.
        DouyinEndpoints.current().addVideo(h.annId, "海边");
        // Adds h.annId to the global official_account list, parsed from JSON that holds only
        // user_id; this static list outlives the test.
        AppConstants.sysParamBean.official_account.add(new com.google.gson.Gson().fromJson("{\"user_id\":\"" + h.annId + "\"}", SysParamBean.Offical.class));
        // btv_sv on the home screen opens the video feed, which holds the slide profile.
        HomeRun.click(h.home.findViewById(R.id.btv_sv));
        // A one-element array lets the lambda below store the fragment it finds, because a lambda
        // can only capture effectively final locals.
        OtherUserInfoFragmentSlide[] slide = new OtherUserInfoFragmentSlide[1];
        assertTrue(HomeRun.until(() -> (slide[0] = Profiles.page(h.home, OtherUserInfoFragmentSlide.class)) != null
                && slide[0].getChildFragmentManager().findFragmentById(R.id.otheruerifo_fragment) != null));
        // For an official account, the profile slot beside the feed holds the trends fragment.
        assertTrue(slide[0].getChildFragmentManager().findFragmentById(R.id.otheruerifo_fragment) instanceof OtherTrendsFragment);
    }

    /** A gift sent from her profile's gift panel refreshes the profile, which still follows her afterwards. */
    @Test
    public void giftFromHerProfile_thenFollow_followsHer() throws Exception {
        HomeRun h = new HomeRun("1380000910");
        // 100 coins cover the 30 given when the gift is added.
        h.run.backend.user(h.tomId).coins = 100;
        // The gift's id and name end in the run's phone string, so the grid search finds this gift
        // and no other.
        HomeEndpoints.current().addGift("热门", "rose1380000910", "玫瑰1380000910", 30);
        Activity profile = Profiles.openFromHomeList(h, h.annId);
        HomeRun.shownWhen(profile.getWindow().getDecorView(), "Ann");

        HomeRun.click(profile.findViewById(R.id.otheruerifo_gift_view));
        // The gift panel is a PopupWindow, so it is taken from the application shadow's latest
        // popup.
        assertTrue(HomeRun.until(() -> shadowOf(h.run.app).getLatestPopupWindow() != null));
        View panel = shadowOf(h.run.app).getLatestPopupWindow().getContentView();
        // Gives the panel a fixed 480 by 800 size so its views are laid out before the grid is
        // clicked.
        panel.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 480, 800);
        GridView grid = gridIn(panel);
        int i = 0;
        while (!"玫瑰1380000910".equals(((GiftsListsInfo.GiftBean) grid.getAdapter().getItem(i)).name)) i++;
        // Clicks the matched position with a view freshly made by the adapter for that position.
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, grid.getAdapter().getItemId(i));
        assertTrue(HomeRun.until(() -> Profiles.page(profile, ChooseGiftCountDialog.class) != null));
        HomeRun.click(Profiles.page(profile, ChooseGiftCountDialog.class).getView().findViewById(R.id.rb_commitsend));
        // Sending from the count dialog must leave exactly one received gift of this id for the
        // recipient.
        assertTrue(HomeRun.until(() -> HomeEndpoints.current().receivedCount(h.annId, "rose1380000910") == 1));

        // The follow comes after the gift, which checks that the profile still handles it once the
        // gift has refreshed it.
        HomeRun.click(profile.findViewById(R.id.otheruerifo_follow));
        assertTrue("Tom follows Ann", HomeRun.until(() -> HomeEndpoints.current().follows(h.tomId, h.annId)));
    }

    /**
     * Depth-first search that returns the first GridView in child order, the view itself included,
     * or null if the tree has none.
     */
    private static GridView gridIn(View view) {
        if (view instanceof GridView) return (GridView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView grid = gridIn(((ViewGroup) view).getChildAt(i));
                if (grid != null) return grid;
            }
        }
        return null;
    }

    /** The harem medal's confirmation, made anew when the screen turns, still confers the medal on submit. */
    @Test
    public void haremMedalConfirmation_afterTheScreenTurns_confersTheMedal() throws Exception {
        HomeRun h = new HomeRun("1380000909");
        h.run.backend.user(h.tomId).coins = 10;
        Activity profile = Profiles.openFromHomeList(h, h.annId);
        HomeRun.shownWhen(profile.getWindow().getDecorView(), "Ann");
        // left_view opens the medal dialog on the profile.
        HomeRun.click(profile.findViewById(R.id.left_view));
        RecyclerView[] medals = new RecyclerView[1];
        // Waits for the dialog's medal list to hold its two items; medals[0] keeps the list for
        // the steps after the lambda.
        assertTrue(HomeRun.until(() -> ProgramRun.showingDialog() != null
                && (medals[0] = ProgramRun.showingDialog().findViewById(R.id.recycler_view)) != null && medals[0].getAdapter().getItemCount() == 2));
        // Measure and layout create the list's children, so getChildAt(0) has a row to click.
        medals[0].measure(0, 0);
        medals[0].layout(0, 0, 480, 800);
        // Conferring the first medal shows its confirmation dialog.
        HomeRun.click(medals[0].getChildAt(0).findViewById(R.id.conferring_tv));
        // Recreating the activity mimics the screen turning; the old instance must be destroyed
        // before the confirmation is used.
        profile.recreate();
        assertTrue(HomeRun.until(profile::isDestroyed));
        // The confirmation is looked up again after the recreate, and its submit must still reach
        // the backend.
        HomeRun.click(ProgramRun.showingDialog().findViewById(R.id.submit_tv));
        assertTrue(HomeRun.until(() -> !DouyinEndpoints.current().medalsOf(h.tomId, h.annId).isEmpty()));
    }
}
