/*
 * Exercises the short-video feed, the makers' profiles, and the coin-paid likes and medals under
 * Robolectric. openFeed registers three members, seeds a video for each of the two makers in
 * DouyinEndpoints, launches to the home screen and opens the feed tab. The fields it sets (run,
 * annId, tomId, feed) are what the tests and helpers read afterwards, so helpers need openFeed or
 * an equivalent set-up first. Coins are set directly on backend users to move from a refused
 * payment to an accepted one. waitFor polls the looper and the real clock until the UI or backend
 * reaches the asserted state.
 */
package com.lanlanix.youtan.douyin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.app.ui.activity.ShareUtil;
import com.lanlanix.youtan.common.activity.FastPayWebActivity;
import com.lanlanix.youtan.douyin.adapter.SVFragmentAdapter;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.ui.activity.MyselfUserInfoActivity;
import com.lanlanix.youtan.home.ui.activity.HomeActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import backend.DouyinEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Watching short videos: a man signed in opens the video feed by the home screen's 视频 tab,
 * swipes to the next video, greets its maker, likes it (likes cost coins) and sees her profile; from
 * her profile he confers a harem medal on her, or opens her video in her own feed. A page of the feed
 * shows its words and keys inside the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideosTest {

    /**
     * Set by openFeed, or directly by the last test; the helpers read them.
     */
    private ProgramRun run;
    private String annId;
    private String tomId;
    private Activity feed;

    /** Ann and Bea publish a video each (Bea last); Tom, a man, opens the feed. The backend lives on across tests. */
    private RecyclerView openFeed(String phones) throws Exception {
        run = new ProgramRun();
        run.backend.pointRunningApp(run.app);
        ShareUtil.put(run.app, "isKnown", true);
        // phones is a ten-digit prefix, and the suffixes 1, 2 and 3 make three numbers, e.g.
        // 13800000021, 13800000022 and 13800000023; each test passes its own prefix so numbers
        // never repeat.
        annId = run.saveSessionOfNewMember(phones + "1", "2", "Ann");
        String beaId = run.saveSessionOfNewMember(phones + "2", "2", "Bea");
        tomId = run.saveSessionOfNewMember(phones + "3", "1", "Tom");
        DouyinEndpoints.current().addVideo(annId, "海边");
        // Added last, and the tests expect this video at position 0, so the feed is expected to
        // list it first.
        DouyinEndpoints.current().addVideo(beaId, "山顶");
        run.launch();
        feed = run.runUntil(HomeActivity2.class.getName(), 30000, 0);
        assertEquals(HomeActivity2.class, feed.getClass());

        // btv_sv is tapped to open the feed; the wait needs the adapter to hold both videos before
        // any page is read.
        feed.findViewById(R.id.btv_sv).performClick();
        waitFor(() -> list() != null && list().getAdapter() instanceof BaseQuickAdapter && ((BaseQuickAdapter<?, ?>) list().getAdapter()).getData().size() >= 2);
        return list();
    }

    @Test
    public void swipeGreetAndLike_reachTheMaker() throws Exception {
        RecyclerView list = openFeed("1380000002");
        assertEquals("Bea", text(page(0), R.id.tv_nickname));

        list.smoothScrollToPosition(1);
        // The shown video's maker is stored under other_id, which is how the wait knows page 1 is
        // now the current page.
        waitFor(() -> annId.equals(MiChatApplication.getContext().getDate("other_id", false)));
        assertEquals("海边", text(page(1), R.id.tv_auto));

        // tv_accosted opens the greeting list rc_accosted on the feed screen.
        page(1).findViewById(R.id.tv_accosted).performClick();
        RecyclerView greetings = feed.findViewById(R.id.rc_accosted);
        assertEquals(View.VISIBLE, greetings.getVisibility());
        // Measuring and laying the list out in a 400×800 frame makes it create its children;
        // without this, getChildAt(0) would be null.
        greetings.measure(0, 0);
        greetings.layout(0, 0, 400, 800);
        View greeting = greetings.getChildAt(0);
        greeting.performClick();
        waitFor(() -> !DouyinEndpoints.current().greetingsTo(annId).isEmpty());
        // The backend receives exactly the text of the tapped greeting, once.
        assertEquals(Collections.singletonList(text(greeting, R.id.tv)), DouyinEndpoints.current().greetingsTo(annId));

        // No coins: the like is refused with the server's word; with coins it counts.
        like();
        // With zero coins the toast shows the server's refusal text and no like is counted.
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, DouyinEndpoints.current().likesOf(annId));
        // Five coins, with 4 left after the like, so one like costs one coin.
        run.backend.user(tomId).coins = 5;
        Thread.sleep(1100); // a second tap, after the dialog's fast-tap guard
        like();
        waitFor(() -> DouyinEndpoints.current().likesOf(annId) == 1);
        assertEquals(4, run.backend.user(tomId).coins);

        // The pager's second page is the profile of the video's maker.
        ((ViewPager) feed.findViewById(R.id.vp)).setCurrentItem(1);
        // The profile name is read from the whole window, since the second pager page is part of
        // the feed screen.
        waitFor(() -> "Ann".equals(text(feed.getWindow().getDecorView(), R.id.otheruerifo_name)));
    }

    @Test
    public void makersProfile_confersAHaremMedal() throws Exception {
        openFeed("1380000004");
        // Opens the first maker's profile directly by id rather than through the feed.
        HomeIntentManager.navToOtherUserInfoActivity(feed, annId);
        Activity profile = run.runUntil(OtherUserInfoActivity.class.getName(), 10000, 0);
        assertEquals(OtherUserInfoActivity.class, profile.getClass());
        waitFor(() -> "Ann".equals(text(profile.getWindow().getDecorView(), R.id.otheruerifo_name)));
        // left_view opens the medal dialog; the wait requires its list to hold exactly two medals.
        View left = profile.findViewById(R.id.left_view);
        left.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A one-element array so the lambda can hand the found list back out.
        RecyclerView[] medals = new RecyclerView[1];
        waitFor(() -> {
            Dialog d = ProgramRun.showingDialog();
            medals[0] = d == null ? null : d.findViewById(R.id.recycler_view);
            return medals[0] != null && medals[0].getAdapter() != null && medals[0].getAdapter().getItemCount() == 2;
        });
        medals[0].measure(0, 0);
        medals[0].layout(0, 0, 480, 800);

        // Too few coins: the pay page opens; with coins the medal is conferred.
        confer(medals[0]);
        // getNextStartedActivity removes each intent it returns, so the flag is kept with |=
        // across polls in case the pay page's intent came up in an earlier round.
        boolean[] payPage = new boolean[1];
        waitFor(() -> {
            Intent next = shadowOf(run.app).getNextStartedActivity();
            payPage[0] |= next != null && FastPayWebActivity.class.getName().equals(next.getComponent().getClassName());
            return payPage[0];
        });
        assertTrue(DouyinEndpoints.current().medalsOf(tomId, annId).isEmpty());
        // Ten coins, with 0 left after conferring, so this medal costs ten.
        run.backend.user(tomId).coins = 10;
        Thread.sleep(300); // a second tap, after the profile's fast-tap guard
        left.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is opened again and looked up afresh, since the earlier one may be gone.
        waitFor(() -> ProgramRun.showingDialog() != null && ProgramRun.showingDialog().findViewById(R.id.recycler_view) != null
                && ((RecyclerView) ProgramRun.showingDialog().findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
        RecyclerView again = ProgramRun.showingDialog().findViewById(R.id.recycler_view);
        again.measure(0, 0);
        again.layout(0, 0, 480, 800);
        confer(again);
        waitFor(() -> "册封成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Collections.singletonList("贵人"), DouyinEndpoints.current().medalsOf(tomId, annId));
        assertEquals(0, run.backend.user(tomId).coins);
    }

    @Test
    public void herProfilesVideo_opensHerFeed() throws Exception {
        openFeed("1380000006");
        // The avatar on page 0 opens the profile of that video's maker.
        page(0).findViewById(R.id.iv_header).performClick();
        Activity profile = run.runUntil(OtherUserInfoActivity.class.getName(), 10000, 0);
        assertEquals(OtherUserInfoActivity.class, profile.getClass());
        // Waits until the tab text showing one video appears, then clicks it so her video list
        // loads.
        waitFor(() -> ProgramRun.showing(profile.getWindow().getDecorView(), "视频(1)") != null);
        ProgramRun.showing(profile.getWindow().getDecorView(), "视频(1)").performClick();
        RecyclerView[] videos = new RecyclerView[1];
        waitFor(() -> {
            videos[0] = profile.findViewById(R.id.otheruerifo_fragment).findViewById(R.id.rc);
            // position 0 is the empty view until her video list comes
            return videos[0] != null && ((BaseQuickAdapter<?, ?>) videos[0].getAdapter()).getData().size() == 1
                    && videos[0].findViewHolderForAdapterPosition(0) != null;
        });
        videos[0].findViewHolderForAdapterPosition(0).itemView.performClick();

        Activity girl = run.runUntil(ShortVideoGirlActivity.class.getName(), 10000, 0);
        assertEquals(ShortVideoGirlActivity.class, girl.getClass());
        waitFor(() -> girl.findViewById(R.id.tv_auto) != null && "山顶".equals(text(girl.getWindow().getDecorView(), R.id.tv_auto)));
        // The caption in her own feed is checked with assertInsideParents, as the first page's
        // views are in the next test.
        ProgramRun.assertInsideParents(girl.findViewById(R.id.tv_auto));
    }

    @Test
    public void firstPage_showsHerWordsAndKeys_andSizesTheVideo() throws Exception {
        openFeed("1380000008");
        View page = page(0);
        for (int id : new int[]{R.id.tv_nickname, R.id.tv_auto, R.id.iv_header, R.id.tv_praise, R.id.tv_accosted}) {
            ProgramRun.assertInsideParents(page.findViewById(id));
        }

        // The page's prepared player of a 720x1280 video: the video fills the width at its ratio.
        MediaPlayer player = new MediaPlayer();
        // Sets the shadow player's fields so the player reports 720 by 1280 without a real video.
        ReflectionHelpers.setField(Shadow.extract(player), "videoWidth", 720);
        ReflectionHelpers.setField(Shadow.extract(player), "videoHeight", 1280);
        SVFragmentAdapter adapter = (SVFragmentAdapter) list().getAdapter();
        VideoView video = page.findViewById(R.id.vv);
        adapter.resetWH(video, player);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, video.getLayoutParams().width);
        // Height is the screen width divided by 720/1280 = 0.5625; on a 720-pixel-wide screen that
        // gives 1280.
        assertEquals((int) (adapter.getScreenWidth() / (720 / 1280f)), video.getLayoutParams().height);
    }

    @Test
    public void herOwnProfile_deletingHerOnlyVideo_emptiesHerList() throws Exception {
        // Builds its own run with a single member who is both viewer and maker, so the avatar
        // opens her own profile.
        run = new ProgramRun();
        run.backend.pointRunningApp(run.app);
        ShareUtil.put(run.app, "isKnown", true);
        annId = run.saveSessionOfNewMember("13800000101", "2", "Ann");
        DouyinEndpoints.current().addVideo(annId, "海边");
        run.launch();
        feed = run.runUntil(HomeActivity2.class.getName(), 30000, 0);
        feed.findViewById(R.id.btv_sv).performClick();
        waitFor(() -> list() != null && list().getAdapter() instanceof BaseQuickAdapter && ((BaseQuickAdapter<?, ?>) list().getAdapter()).getData().size() >= 1);
        page(0).findViewById(R.id.iv_header).performClick();
        Activity mine = run.runUntil(MyselfUserInfoActivity.class.getName(), 10000, 0);
        assertEquals(MyselfUserInfoActivity.class, mine.getClass());
        waitFor(() -> ProgramRun.showing(mine.getWindow().getDecorView(), "视频(1)") != null);
        ProgramRun.showing(mine.getWindow().getDecorView(), "视频(1)").performClick();
        RecyclerView[] videos = new RecyclerView[1];
        waitFor(() -> {
            videos[0] = mine.findViewById(R.id.myself_fragment).findViewById(R.id.rc);
            return videos[0] != null && ((BaseQuickAdapter<?, ?>) videos[0].getAdapter()).getData().size() == 1
                    && videos[0].findViewHolderForAdapterPosition(0) != null;
        });

        // A long press offers to delete it; once deleted the list is empty.
        videos[0].findViewHolderForAdapterPosition(0).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirms by the dialog button's text; the backend's list must empty first, then the
        // adapter's data.
        ProgramRun.showing(ProgramRun.showingDialog().getWindow().getDecorView(), "确定").performClick();
        waitFor(() -> DouyinEndpoints.current().titlesOf(annId).isEmpty());
        waitFor(() -> ((BaseQuickAdapter<?, ?>) videos[0].getAdapter()).getData().isEmpty());
    }

    /** Taps the first medal's button, then confirms. */
    private void confer(RecyclerView medals) {
        // The list must already be laid out so child 0 exists; its conferring_tv opens the
        // confirmation, whose submit_tv confirms.
        medals.getChildAt(0).findViewById(R.id.conferring_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ProgramRun.showingDialog();
        assertNotNull("no confirmation", confirm);
        confirm.findViewById(R.id.submit_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void like() {
        page(1).findViewById(R.id.tv_praise).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The send button is looked for in the feed's window first and then in the showing dialog.
        View send = feed.getWindow().getDecorView().getRootView().findViewById(R.id.rb_commitsend);
        if (send == null && ProgramRun.showingDialog() != null) {
            send = ProgramRun.showingDialog().findViewById(R.id.rb_commitsend);
        }
        assertNotNull("the like dialog did not open", send);
        send.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list() {
        return feed.findViewById(R.id.rc);
    }

    private View page(int position) {
        // findViewByPosition returns only pages the layout has attached, so the position asked for
        // must be on screen.
        View v = list().getLayoutManager().findViewByPosition(position);
        assertNotNull("no page " + position, v);
        return v;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Waits up to 15 seconds of real time, each round advancing 100 ms of looper time and sleeping
     * 25 ms so background requests can finish; on timeout it fails with the last toast in the
     * message.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }
}
