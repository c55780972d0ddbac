package com.lanlanix.youtan.douyin;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.app.ui.activity.ShareUtil;
import com.lanlanix.youtan.common.base.PaseJsonData;
import com.lanlanix.youtan.home.ui.activity.HomeActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import backend.DouyinEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Watching short videos: a man signed in opens the video feed by the app's link (in://short_video_list),
 * swipes to the next video, greets its maker and likes it; likes cost coins.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideosTest {

    private ProgramRun run;
    private String annId;
    private String tomId;
    private Activity feed;

    private RecyclerView openFeed() throws Exception {
        run = new ProgramRun();
        run.backend.pointRunningApp(run.app);
        ShareUtil.put(run.app, "isKnown", true);
        annId = run.saveSessionOfNewMember("13800000021", "2", "Ann");
        String beaId = run.saveSessionOfNewMember("13800000022", "2", "Bea");
        tomId = run.saveSessionOfNewMember("13800000023", "1", "Tom");
        DouyinEndpoints.current().addVideo(annId, "海边");
        DouyinEndpoints.current().addVideo(beaId, "山顶");
        run.launch();
        Activity home = run.runUntil(HomeActivity2.class.getName(), 30000, 0);
        assertEquals(HomeActivity2.class, home.getClass());

        PaseJsonData.parseWebViewTag("in://short_video_list", home);
        feed = run.runUntil(ShortVedioActivity.class.getName(), 10000, 0);
        assertEquals(ShortVedioActivity.class, feed.getClass());
        waitFor(() -> list() != null && list().getAdapter() instanceof BaseQuickAdapter && ((BaseQuickAdapter<?, ?>) list().getAdapter()).getData().size() == 2);
        return list();
    }

    @Test
    public void swipeGreetAndLike_reachTheMaker() throws Exception {
        RecyclerView list = openFeed();
        assertEquals("Bea", text(page(0), R.id.tv_nickname));

        list.smoothScrollToPosition(1);
        waitFor(() -> annId.equals(MiChatApplication.getContext().getDate("other_id", false)));
        assertEquals("海边", text(page(1), R.id.tv_auto));

        page(1).findViewById(R.id.tv_accosted).performClick();
        RecyclerView greetings = feed.findViewById(R.id.rc_accosted);
        assertEquals(View.VISIBLE, greetings.getVisibility());
        greetings.measure(0, 0);
        greetings.layout(0, 0, 400, 800);
        View greeting = greetings.getChildAt(0);
        greeting.performClick();
        waitFor(() -> !DouyinEndpoints.current().greetingsTo(annId).isEmpty());
        assertEquals(Collections.singletonList(text(greeting, R.id.tv)), DouyinEndpoints.current().greetingsTo(annId));

        // No coins: the like is refused with the server's word; with coins it counts.
        like();
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, DouyinEndpoints.current().likesOf(annId));
        run.backend.user(tomId).coins = 5;
        like();
        waitFor(() -> DouyinEndpoints.current().likesOf(annId) == 1);
        assertEquals(4, run.backend.user(tomId).coins);
    }

    private void like() {
        page(1).findViewById(R.id.tv_praise).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
        View v = list().getLayoutManager().findViewByPosition(position);
        assertNotNull("no page " + position, v);
        return v;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String DBG() { StringBuilder b = new StringBuilder(); for (org.robolectric.shadows.ShadowLog.LogItem i : org.robolectric.shadows.ShadowLog.getLogs()) if (i.type >= 5 || String.valueOf(i.msg).contains("response")) b.append("\n").append(i.tag).append(": ").append(String.valueOf(i.msg).length() > 300 ? String.valueOf(i.msg).substring(0, 300) : i.msg).append(" ").append(i.throwable); return b.toString(); }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast() + DBG(), done.getAsBoolean());
    }
}
