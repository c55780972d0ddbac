/*
 * Opens the guard dialog of the man and a woman from the rank tab. The man first sends 3 roses of
 * 100 coins each through the gift endpoint. guardDialog then switches to the guard list, refreshes
 * the list page, waits for the pair's row by userid and from_userid, scrolls to it and taps the
 * man's head. The tests check the dialog's texts, then its hide and end buttons against the
 * backend's hidden flag, intimacy and coins.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.personal.model.LoveRankModel;
import com.lanlanix.youtan.personal.ui.activity.PayMoneyActivity;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.Arrays;
import java.util.List;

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
 * The guard dialog of a pair on the ranking tab's love rank (GuardDialog, opened by
 * UserLoveRankViewHolder): the giver sees their relation and intimacy, hides it, and is refused
 * ending it for want of coins. A class of its own: the love rank pages stay registered for events
 * after their test.
 */
@RunWith(RobolectricTestRunner.class)
public class GuardDialogTest {

    /**
     * Set by guardDialog from the HomeRun, so the tests' coin checks read the same backend.
     */
    private ProgramRun run;

    /**
     * Tom, who gave Ann 3 roses of 100 coins (intimacy 300, 好友), taps his head on their row of the
     * ranking tab's love rank (UserLoveRankViewHolder): the guard dialog of the pair.
     */
    @SuppressWarnings("unchecked")
    private GuardDialog guardDialog(HomeRun h, String phones) throws Exception {
        run = h.run;
        // 1000 coins cover 3 roses of 100, leaving 700.
        run.backend.user(h.tomId).coins = 1000;
        HomeEndpoints.current().addGift("热门", "rose" + phones, "玫瑰" + phones, 100);
        Profiles.post(run, h.tomId, "/gift/send_gift.php", "userid", h.annId, "giftid", "rose" + phones, "count", "3", "immode", "store", "timetype", "");
        HomeRun.click(h.home.findViewById(R.id.btv_rank));
        View screen = h.home.getWindow().getDecorView();
        assertTrue(HomeRun.until(() -> HomeRun.textView(screen, "守护榜") != null));
        HomeRun.click((View) HomeRun.textView(screen, "守护榜").getParent());
        LoveRankListFragment today = Profiles.page(h.home, LoveRankListFragment.class);
        assertNotNull(today);
        // The list page is refreshed directly so that it loads rows that include the pair's.
        today.onRefresh();
        RecyclerArrayAdapter<LoveRankModel> pairs = (RecyclerArrayAdapter<LoveRankModel>) today.recyclerView.getAdapter();
        // A one-element array lets the lambda record the index; the loop keeps the last row
        // matching both ids.
        int[] at = {-1};
        assertTrue(HomeRun.until(() -> {
            for (int i = 0; i < pairs.getAllData().size(); i++) {
                if (h.annId.equals(pairs.getAllData().get(i).userid) && h.tomId.equals(pairs.getAllData().get(i).from_userid)) at[0] = i;
            }
            return at[0] >= 0;
        }));
        // The RecyclerView is found at or under the page's recyclerView field.
        RecyclerView list = recycler(today.recyclerView);
        // A row's view holder exists only once its position is laid out, so the list is scrolled
        // there and the holder is waited for.
        list.scrollToPosition(at[0]);
        assertTrue(HomeRun.until(() -> list.findViewHolderForAdapterPosition(at[0]) != null));
        View row = list.findViewHolderForAdapterPosition(at[0]).itemView;
        HomeRun.click(row.findViewById(R.id.cirmanheadpho));
        assertTrue(HomeRun.until(() -> Profiles.page(h.home, GuardDialog.class) != null));
        return Profiles.page(h.home, GuardDialog.class);
    }

    @Test
    public void guard_showsTheRelation_andHidesItsIntimacy() throws Exception {
        HomeRun h = new HomeRun("1380000921");
        GuardDialog dialog = guardDialog(h, "1380000921");
        List<String> shown = ProgramRun.visibleTexts(dialog.getView());
        // 3 roses of 100 give intimacy 300, and 300 + 220 puts the next title at 520.
        assertTrue("shown: " + shown, shown.containsAll(Arrays.asList("Tom 守护 Ann", "亲密度 300", "好友", "距离“知己”还差220", "隐藏亲密度")));

        HomeRun.click(dialog.getView().findViewById(R.id.rb_guardhidefriendly));
        assertTrue(HomeRun.until(() -> HomeDialogEndpoints.current().hidden(h.tomId, h.annId)));
        assertTrue(HomeRun.until(() -> ShadowToast.showedToast("已隐藏亲密度")));
    }

    @Test
    public void guard_endingWithTooFewCoins_isRefused_andOpensThePayPage() throws Exception {
        HomeRun h = new HomeRun("1380000922");
        GuardDialog dialog = guardDialog(h, "1380000922");
        // The balance drops to 10 only after the dialog is open, so it is the end request that
        // gets refused.
        run.backend.user(h.tomId).coins = 10;
        HomeRun.click(dialog.getView().findViewById(R.id.rb_guardrelievefriendly));

        assertTrue(HomeRun.until(() -> ShadowToast.showedToast("金币余额不足")));
        Intent pay = shadowOf(run.app).getNextStartedActivity();
        assertNotNull(pay);
        assertEquals(PayMoneyActivity.class.getName(), pay.getComponent().getClassName());
        // Intimacy 300 and coins 10 stay unchanged after the refusal.
        assertEquals(300, HomeDialogEndpoints.current().intimacyOf(h.tomId, h.annId));
        assertEquals(10, run.backend.user(h.tomId).coins);
    }

    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (!(view instanceof android.view.ViewGroup)) return null;
        for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recycler(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
