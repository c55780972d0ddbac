package com.lanlanix.youtan.personal;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.app.ui.activity.ShareUtil;
import com.lanlanix.youtan.chat.service.FriendshipService;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.home.ui.activity.HomeActivity2;
import com.lanlanix.youtan.personal.ui.activity.DenialListActivity;
import com.lanlanix.youtan.personal.ui.activity.MyAccessActivity;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static com.lanlanix.youtan.personal.PhotosAndTrendsTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Who visited me (from the me tab's menu) and my blacklist (through UserIntentManager), with
 * another member (Tom) who looked at my profile and whom I put on my blacklist.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorsAndBlacklistTest {

    /**
     * Set by home(); the lambdas passed to runUntil read these fields.
     */
    private ProgramRun run;
    private String me;
    private String tom;

    /** Tom and I are members; I am logged in (a man, no VIP) and at the home screen. */
    private Activity home(String myPhone, String tomPhone) throws Exception {
        run = new ProgramRun();
        // The returned values are user ids, used below as arguments to the backend's visit and
        // blacklist calls.
        tom = run.saveSessionOfNewMember(tomPhone, "2", "Tom");
        ShareUtil.put(run.app, "isKnown", true);
        me = run.saveSessionOfNewMember(myPhone, "1", "Max");
        run.launch();
        Activity home = run.runUntil(HomeActivity2.class.getName(), 30000, 0);
        assertEquals(HomeActivity2.class, home.getClass());
        return home;
    }

    /** The list rows of a screen's EasyRecyclerView. */
    private static RecyclerView rows(Activity screen, int listId) {
        // The list id points at a wrapper view, so the RecyclerView is searched for among its
        // descendants.
        RecyclerView list = firstRecycler(screen.findViewById(listId));
        assertNotNull(list);
        return list;
    }

    /**
     * Depth-first and pre-order: the view itself is checked first, then each child in order;
     * returns null when no RecyclerView is found.
     */
    private static RecyclerView firstRecycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void visitors_areListed_andHiddenBehindVipForAManWithout() throws Exception {
        Activity home = home("13800000601", "13800000602");
        // The visit is recorded before the visitors screen opens, so its first load already
        // includes it.
        run.backend.personal().recordVisit(tom, me);

        run.tapMenuItem("我的", "访客记录");
        Activity visitors = run.runUntil(MyAccessActivity.class.getName(), 10000, 0);
        assertEquals(MyAccessActivity.class, visitors.getClass());
        RecyclerView list = rows(visitors, R.id.easyrecyclerview);
        RecyclerArrayAdapter<?> data = (RecyclerArrayAdapter<?>) list.getAdapter();
        // Waits first for data to arrive, then for row 0 to be laid out;
        // findViewHolderForAdapterPosition returns null until a layout pass has bound it.
        runUntil(() -> data.getCount() > 0, 10000);
        runUntil(() -> list.findViewHolderForAdapterPosition(0) != null, 2000);

        // The header counts one visitor, matching the single recorded visit.
        assertEquals("有 1 人来看过哦!", ((TextView) visitors.findViewById(R.id.tv_hotCount)).getText().toString());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Tom", ((TextView) row.findViewById(R.id.nickname)).getText().toString());
        assertEquals("the open-VIP bar", View.VISIBLE, visitors.findViewById(R.id.layout_openvip).getVisibility());
    }

    @Test
    public void blacklistedMember_isListed_andTakenOff() throws Exception {
        Activity home = home("13800000603", "13800000604");
        // The service is called directly; both callbacks are empty, and the result is checked on
        // the backend instead.
        new FriendshipService().denialUser(tom, new ReqCallback<String>() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
        // Polls until the backend holds the entry, since the request finishes asynchronously.
        runUntil(() -> !run.backend.personal().blacklistOf(me).isEmpty(), 10000);
        assertEquals(Collections.singletonList(tom), run.backend.personal().blacklistOf(me));

        // Opened through UserIntentManager rather than a menu, so the screen is awaited like any
        // other start.
        UserIntentManager.navToDenialList(home);
        Activity blacklist = run.runUntil(DenialListActivity.class.getName(), 10000, 0);
        assertEquals(DenialListActivity.class, blacklist.getClass());
        // The blacklist screen's layout uses its own list id.
        RecyclerView list = rows(blacklist, R.id.easyrectclerview);
        RecyclerArrayAdapter<?> data = (RecyclerArrayAdapter<?>) list.getAdapter();
        runUntil(() -> data.getCount() > 0, 10000);
        runUntil(() -> list.findViewHolderForAdapterPosition(0) != null, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Tom", ((TextView) row.findViewById(R.id.nickname)).getText().toString());

        // The row's own button takes the member off the blacklist.
        row.findViewById(R.id.revert_denial).performClick();
        runUntil(() -> run.backend.personal().blacklistOf(me).isEmpty(), 10000);
        assertTrue(run.backend.personal().blacklistOf(me).isEmpty());
        // The backend is emptied first, then the adapter is expected to drop the row as well.
        runUntil(() -> data.getCount() == 0, 5000);
        assertEquals(0, data.getCount());
        // Drains any work still posted to the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
