package com.lanlanix.youtan.golden_house;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.app.ui.activity.ShareUtil;
import com.lanlanix.youtan.common.activity.FastPayWebActivity;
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
 * The golden house: a man opens his houses by the app's link (in://gold_house), picks a recommended
 * woman, buys her a house (the pay page when his coins fall short) and posts in it.
 */
@RunWith(RobolectricTestRunner.class)
public class GoldenHouseTest {

    private ProgramRun run;

    @Test
    public void buyAHouseForAWoman_thenPostInIt() throws Exception {
        run = new ProgramRun();
        run.backend.pointRunningApp(run.app);
        ShareUtil.put(run.app, "isKnown", true);
        String annId = run.saveSessionOfNewMember("13800000031", "2", "Ann");
        String tomId = run.saveSessionOfNewMember("13800000032", "1", "Tom");
        run.launch();
        Activity home = run.runUntil(HomeActivity2.class.getName(), 30000, 0);
        assertEquals(HomeActivity2.class, home.getClass());

        PaseJsonData.parseWebViewTag("in://gold_house", home);
        Activity houses = run.runUntil(ManGHouseListActivity.class.getName(), 10000, 0);
        assertEquals(ManGHouseListActivity.class, houses.getClass());
        RecyclerView people = houses.findViewById(R.id.rc_people);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) people.getAdapter()).getData().size() == 1);
        assertEquals(View.VISIBLE, houses.findViewById(R.id.tv_none).getVisibility());
        clickVisible(item(people, 0), R.id.tv_recomment, R.id.iv_recomment);
        Activity add = run.runUntil(AddHouseActivity.class.getName(), 10000, 0);
        assertEquals(AddHouseActivity.class, add.getClass());
        RecyclerView products = add.findViewById(R.id.rc_product);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) products.getAdapter()).getData().size() == 2);

        // Too few coins: the server's word and the pay page; no house.
        item(products, 0).findViewById(R.id.bt_buy).performClick();
        waitFor(() -> "金币不足".equals(ShadowToast.getTextOfLatestToast()));
        Intent pay = shadowOf(run.app).getNextStartedActivity();
        assertEquals(FastPayWebActivity.class.getName(), pay.getComponent().getClassName());

        run.backend.user(tomId).coins = 100;
        item(products, 0).findViewById(R.id.bt_buy).performClick();
        Activity house = run.runUntil(GHouseActivity.class.getName(), 10000, 0);
        assertEquals(GHouseActivity.class, house.getClass());
        assertEquals(30, run.backend.user(tomId).coins);

        // An empty post is refused by the screen; a text is posted and listed.
        house.findViewById(R.id.tv_send).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) house.findViewById(R.id.et_content)).setText("想你");
        house.findViewById(R.id.tv_send).performClick();
        RecyclerView posts = house.findViewById(R.id.rc);
        waitFor(() -> posts.getAdapter().getItemCount() == 1);
        assertEquals(Collections.singletonList("想你"), DouyinEndpoints.current().housePosts(tomId, annId));
    }

    private static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View v = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("no item " + position, v);
        return v;
    }

    private static void clickVisible(View root, int... ids) {
        for (int id : ids) {
            View v = root.findViewById(id);
            if (v != null && v.getVisibility() == View.VISIBLE) {
                v.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("nothing to click");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }
}
