/*
 * Drives the home screen through HomeRun to the trends tab after one member publishes a trend by a
 * direct backend request, then works on the first row of the TrendsListFragment's RecyclerView.
 * Both tests reach that point through trendsTabAfterAnnPublishes, which borrows the post and find
 * helpers of TrendsFeedTest. The touch helper feeds raw MotionEvents to the window's decor view
 * and idles the main looper after each one, so every assertion sees the UI after the event's
 * handlers have run.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.personal.model.TrendsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a trend's row in the trends tab offers toward its author besides the like (the app sends
 * no comments on trends): the chat button opens the chat with her. And the rows lie in the tab's
 * refresh layout, which a touch reaches and a pull sets refreshing.
 */
@RunWith(RobolectricTestRunner.class)
public class TrendRowTest {

    @Test
    public void trendRow_opensTheChatWithItsAuthor() throws Exception {
        HomeRun h = new HomeRun("1380000095");
        TrendsListFragment feed = trendsTabAfterAnnPublishes(h, "Ann at the lake");
        assertNotNull(feed);
        BaseQuickAdapter<?, ?> trends = (BaseQuickAdapter<?, ?>) feed.recyclerView.getAdapter();
        // The feed loads asynchronously, and the result of until is asserted, so an empty feed
        // fails here instead of at the cast below.
        assertTrue(HomeRun.until(() -> !trends.getData().isEmpty()));
        // The trend published just before the tab opened is expected at index 0, because the
        // newest trend comes first.
        assertEquals("Ann at the lake", ((TrendsModel) trends.getData().get(0)).title);
        // Row 0 may not be bound yet; scrolling and then waiting for its view holder keeps the
        // call on the next line from returning null.
        feed.recyclerView.scrollToPosition(0);
        HomeRun.until(() -> feed.recyclerView.findViewHolderForAdapterPosition(0) != null);
        View row = feed.recyclerView.findViewHolderForAdapterPosition(0).itemView;

        HomeRun.click(row.findViewById(R.id.tv_to_chat));
        // getNextStartedActivity takes the intent recorded by the application's shadow when the
        // chat button started an activity.
        Intent chat = shadowOf(h.run.app).getNextStartedActivity();
        assertEquals(MiChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen gets the author as an OtherUserInfoReqParam parcelable under
        // "personal_info", and its userid must be the poster's id.
        assertEquals(h.annId, ((OtherUserInfoReqParam) chat.getParcelableExtra("personal_info")).userid);
    }

    /**
     * The trends list lies in its refresh layout: a tap in the middle of the refresh layout's
     * visible part (on the first row) raises nothing, and a pull down on the list through the
     * window sets the layout refreshing. Its listener runs when the spinner's animation ends, which
     * needs drawing, so the test stops at the refreshing state.
     */
    @Test
    public void tapInTheRefreshLayout_isHarmless_andAPullOnTheListRefreshes() throws Exception {
        HomeRun h = new HomeRun("1380000096");
        TrendsListFragment feed = trendsTabAfterAnnPublishes(h, "Ann in the hills");
        // Waits both for a bound first row and for the initial load's refresh to end; otherwise
        // the isRefreshing checks below would see the load's own spinner.
        assertTrue(HomeRun.until(() -> feed.recyclerView.findViewHolderForAdapterPosition(0) != null
                && !feed.mRefreshLayout.isRefreshing()));
        View window = h.home.getWindow().getDecorView();
        int[] refresh = new int[2];
        feed.mRefreshLayout.getLocationInWindow(refresh);
        int x = refresh[0] + feed.mRefreshLayout.getWidth() / 2;
        // y is midway between the layout's top and its bottom clipped to the window height; for
        // example, top 200, height 2000 and window 1920 give (200 + 1920) / 2 = 1060, so the tap
        // lands in the visible part even when the layout runs past the window.
        int y = (refresh[1] + Math.min(refresh[1] + feed.mRefreshLayout.getHeight(), window.getHeight())) / 2;
        // A down and an up at the same point with no move in between is a plain tap, which must
        // leave the layout not refreshing.
        touch(window, MotionEvent.ACTION_DOWN, x, y);
        touch(window, MotionEvent.ACTION_UP, x, y);
        assertFalse(feed.mRefreshLayout.isRefreshing());

        int[] list = new int[2];
        feed.recyclerView.getLocationInWindow(list);
        // The drag starts 5 px below the list's top and moves down in ten steps of 30 px, ending
        // 300 px lower at list[1] + 305, a long pull that begins inside the list.
        touch(window, MotionEvent.ACTION_DOWN, x, list[1] + 5);
        for (int step = 1; step <= 10; step++) touch(window, MotionEvent.ACTION_MOVE, x, list[1] + 5 + step * 30);
        touch(window, MotionEvent.ACTION_UP, x, list[1] + 305);
        assertTrue(feed.mRefreshLayout.isRefreshing());
    }

    /** Ann publishes a trend with this title, then the man taps the trends tab: its first list. */
    private static TrendsListFragment trendsTabAfterAnnPublishes(HomeRun h, String title) throws java.io.IOException {
        TrendsFeedTest.post(h, h.annId, "/trends/add_trend.php", "title", title, "viewmode", "0",
                "upload_list", "[{\"type\":\"image\",\"img_url\":\"https://" + h.run.backend.host() + "/files/ann.jpg\"}]");
        // Tapping the bottom bar's trends button makes the trends fragments.
        HomeRun.click(h.home.findViewById(R.id.btv_trind));
        // The search is depth-first, so the first TrendsListFragment found in the activity's
        // fragment tree, the first tab's list, is returned.
        return TrendsFeedTest.find(((AppCompatActivity) h.home).getSupportFragmentManager(), TrendsListFragment.class);
    }

    private static void touch(View window, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both the current uptime, and the meta state is 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        // Dispatching from the decor view lets the hierarchy route the event as it would route a
        // real touch, down to the refresh layout or the list.
        window.dispatchTouchEvent(event);
        event.recycle();
        // Runs the work the event posted before the next event or assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
