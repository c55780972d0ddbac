/*
 * Drives the app through the paid golden house and through train screens under Robolectric, with a
 * fake backend set up before launch and checked after each step. Each test saves new members'
 * sessions, launches the app, follows the screens with runUntil, and taps views found by id or by
 * visible text. The private helpers share one way of waiting: they run the main looper and sleep
 * briefly in real time, so that background replies can land. The tests also read coins, posts,
 * signatures and passes straight from the backend, so each screen's effect is seen on the server
 * side as well as on screen.
 */
package com.lanlanix.youtan.golden_house;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.app.ui.activity.ShareUtil;
import com.lanlanix.youtan.common.activity.FastPayWebActivity;
import com.lanlanix.youtan.golden_house.entry.HouseList;
import com.lanlanix.youtan.home.ui.activity.HomeActivity2;
import com.lanlanix.youtan.new_message_db.ConversionBean;
import com.lanlanix.youtan.new_message_db.ConversionDB;
import com.lanlanix.youtan.through_train.ui.ThroughTrainHomeActivity;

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
 * The paid places: the golden house, where a man opens his houses from the home tab's top menu (in://gold_house),
 * picks a recommended woman, buys her a house (the pay page when his coins fall short) and posts in
 * it; and the through train, which a woman enters from its conversation in her messages once she
 * holds a pass.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseAndTrainTest {

    /**
     * Set fresh by each test; the helper houseListAfterAGift launches the app through it, so a
     * test must create it before calling that helper.
     */
    private ProgramRun run;

    @Test
    public void buyAHouseForAWoman_thenPostInIt() throws Exception {
        run = new ProgramRun();
        run.backend.pointRunningApp(run.app);
        ShareUtil.put(run.app, "isKnown", true);
        // Joy is saved before Tom. Tom is the man whose coins pay for the house and whose posts
        // are read back below.
        String joyId = run.saveSessionOfNewMember("13800000031", "2", "Joy");
        String tomId = run.saveSessionOfNewMember("13800000032", "1", "Tom");
        run.launch();
        Activity home = run.runUntil(HomeActivity2.class.getName(), 30000, 0);
        assertEquals(HomeActivity2.class, home.getClass());

        run.tapMenuItem("首页", "金屋藏娇");
        Activity houses = run.runUntil(ManGHouseListActivity.class.getName(), 10000, 0);
        assertEquals(ManGHouseListActivity.class, houses.getClass());
        RecyclerView people = houses.findViewById(R.id.rc_people);
        // The recommendation list fills asynchronously, so this waits until Joy's row is present
        // instead of reading it at once.
        waitFor(() -> indexOf(people, "Joy") >= 0);
        // Tom owns no house yet, so this view is expected to be showing.
        assertEquals(View.VISIBLE, houses.findViewById(R.id.tv_none).getVisibility());
        // A recommendation row may show either of these two views, so clickVisible clicks
        // whichever one is visible.
        clickVisible(item(people, indexOf(people, "Joy")), R.id.tv_recomment, R.id.iv_recomment);
        Activity add = run.runUntil(AddHouseActivity.class.getName(), 10000, 0);
        assertEquals(AddHouseActivity.class, add.getClass());
        RecyclerView products = add.findViewById(R.id.rc_product);
        waitFor(() -> products.getAdapter() != null && ((BaseQuickAdapter<?, ?>) products.getAdapter()).getData().size() == 2); // the adapter comes with the products

        // Too few coins: the server's word and the pay page; no house.
        item(products, 0).findViewById(R.id.bt_buy).performClick();
        waitFor(() -> "金币不足".equals(ShadowToast.getTextOfLatestToast()));
        // This takes the queued intent off the application's list of started activities, so a
        // later check does not see it again.
        Intent pay = shadowOf(run.app).getNextStartedActivity();
        assertEquals(FastPayWebActivity.class.getName(), pay.getComponent().getClassName());

        run.backend.user(tomId).coins = 100;
        item(products, 0).findViewById(R.id.bt_buy).performClick();
        Activity house = run.runUntil(GHouseActivity.class.getName(), 10000, 0);
        assertEquals(GHouseActivity.class, house.getClass());
        // Tom's coins fall from 100 to 30, so the first product costs 70 coins.
        assertEquals(30, run.backend.user(tomId).coins);

        // An empty post is refused by the screen; a text is posted and listed.
        house.findViewById(R.id.tv_send).performClick();
        // Fifty milliseconds of looper time is enough to post the refusal toast, because no server
        // call is involved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) house.findViewById(R.id.et_content)).setText("想你");
        house.findViewById(R.id.tv_send).performClick();
        RecyclerView posts = house.findViewById(R.id.rc);
        waitFor(() -> posts.getAdapter().getItemCount() == 1);
        // The backend keys the posts by man and then woman, so the one text is found under Tom and
        // Joy.
        assertEquals(Collections.singletonList("想你"), DouyinEndpoints.current().housePosts(tomId, joyId));

        // Its settings: a signature (an empty one is refused), the black house, saving.
        house.findViewById(R.id.iv_set).performClick();
        Activity settings = run.runUntil(GHSetActivity.class.getName(), 10000, 0);
        assertEquals(GHSetActivity.class, settings.getClass());
        settings.findViewById(R.id.rl_autograph).performClick();
        Activity autograph = run.runUntil(SetAutographActivity.class.getName(), 10000, 0);
        assertEquals(SetAutographActivity.class, autograph.getClass());
        clickTitleBarOk(autograph);
        assertEquals("填写内容不可为空", ShadowToast.getTextOfLatestToast());
        ((EditText) autograph.findViewById(R.id.et_input)).setText("只为你");
        clickTitleBarOk(autograph);
        assertTrue(autograph.isFinishing());
        // Robolectric does not pass results between activities by itself. The request that the
        // settings screen made is taken here and the autograph screen's result is handed back,
        // which is what fills tv_autograph.
        Intent asked = shadowOf(settings).getNextStartedActivityForResult().intent;
        shadowOf(settings).receiveResult(asked, shadowOf(autograph).getResultCode(), shadowOf(autograph).getResultIntent());
        assertEquals("只为你", ((TextView) settings.findViewById(R.id.tv_autograph)).getText().toString());
        settings.findViewById(R.id.rl_black).performClick();
        // The looper is run so that the confirmation dialog is showing before its button is
        // searched for by text.
        shadowOf(Looper.getMainLooper()).idle();
        find(ProgramRun.showingDialog().getWindow().getDecorView(), "确定").performClick();
        waitFor(() -> "已打入小黑屋".equals(ShadowToast.getTextOfLatestToast()));
        settings.findViewById(R.id.tv_preservation).performClick();
        waitFor(settings::isFinishing);
        // The signature reaches the server once the settings screen has been saved and closed.
        assertEquals("只为你", DouyinEndpoints.current().houseSignature(tomId, joyId));

        // The black house lists her, from the houses page; taking her out empties it.
        run.tapMenuItem("首页", "金屋藏娇");
        Activity again = run.runUntil(ManGHouseListActivity.class.getName(), 10000, 0);
        // The black-house button appears only after the page has loaded, so it is waited on
        // instead of being clicked straight away.
        waitFor(() -> again.findViewById(R.id.iv_black).getVisibility() == View.VISIBLE);
        again.findViewById(R.id.iv_black).performClick();
        Activity black = run.runUntil(GHBlackActivity.class.getName(), 10000, 0);
        assertEquals(GHBlackActivity.class, black.getClass());
        RecyclerView blacks = black.findViewById(R.id.rc);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) blacks.getAdapter()).getData().size() == 1);
        assertEquals("Joy", ((TextView) item(blacks, 0).findViewById(R.id.tv_name)).getText().toString());
        // The time is expected as year-month-day hour:minute, followed by the black-house label.
        // For example, 2024-01-05 09:30 followed by the label would match.
        assertTrue(((TextView) item(blacks, 0).findViewById(R.id.tv_time)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d 被关小黑屋"));
        item(blacks, 0).findViewById(R.id.tv_remove).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(ProgramRun.showingDialog().getWindow().getDecorView(), "确定").performClick();
        waitFor(() -> ((BaseQuickAdapter<?, ?>) blacks.getAdapter()).getData().isEmpty());
    }

    /**
     * Finds the title bar's text matching the ok string and clicks its parent view rather than the
     * text itself. The looper is then run so that any toast or finish takes effect before the
     * caller asserts.
     */
    private static void clickTitleBarOk(Activity screen) {
        ((View) find(screen.getWindow().getDecorView(), screen.getString(R.string.ok)).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The man gives the woman a house for 7 days; from the start, the member logged in opens 金屋藏娇 and its one-house list. */
    private RecyclerView houseListAfterAGift(String manId, String womanId) throws InterruptedException {
        // The gift is placed on the backend before launch, so the list shows it on first load. The
        // 7 days here become the "还有7天到期" text checked in the woman's test.
        DouyinEndpoints.current().giveHouse(manId, womanId, 7);
        run.launch();
        Activity home = run.runUntil(HomeActivity2.class.getName(), 30000, 0);
        assertEquals(HomeActivity2.class, home.getClass());

        run.tapMenuItem("首页", "金屋藏娇");
        Activity houses = run.runUntil(ManGHouseListActivity.class.getName(), 10000, 0);
        RecyclerView list = houses.findViewById(R.id.rc_house);
        // The list is expected to hold exactly one house, the gift just made.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        return list;
    }

    @Test
    public void womansHousePage_showsTheHouse_andTakesHerPost() throws Exception {
        run = new ProgramRun();
        run.backend.pointRunningApp(run.app);
        ShareUtil.put(run.app, "isKnown", true);
        String samId = run.saveSessionOfNewMember("13800000061", "1", "Sam");
        // May is the woman who receives Sam's house; the page that opens is the woman's page
        // rather than the man's.
        String mayId = run.saveSessionOfNewMember("13800000062", "2", "May");
        RecyclerView list = houseListAfterAGift(samId, mayId);
        assertEquals("租聘日期：还有7天到期", ((TextView) item(list, 0).findViewById(R.id.tv_time)).getText().toString());
        item(list, 0).performClick();
        Activity page = run.runUntil(GHouseGirlActivity.class.getName(), 10000, 0);
        assertEquals(GHouseGirlActivity.class, page.getClass());
        // The woman's page hides the settings button, so she can only post.
        assertEquals(View.GONE, page.findViewById(R.id.iv_set).getVisibility());
        ((EditText) page.findViewById(R.id.et_content)).setText("等你");
        page.findViewById(R.id.tv_send).performClick();
        RecyclerView posts = page.findViewById(R.id.rc);
        waitFor(() -> posts.getAdapter().getItemCount() == 1);
        // Her post is stored under the same man and woman pair as his posts would be.
        assertEquals(Collections.singletonList("等你"), DouyinEndpoints.current().housePosts(samId, mayId));
    }

    @Test
    public void houseSignature_deletesASelectionWhole() throws Exception {
        run = new ProgramRun();
        run.backend.pointRunningApp(run.app);
        ShareUtil.put(run.app, "isKnown", true);
        String ivyId = run.saveSessionOfNewMember("13800000072", "2", "Ivy");
        // Ben is saved after Ivy, the same order as Tom after Joy, and the man's house page
        // GHouseActivity is the one that opens from the list.
        String benId = run.saveSessionOfNewMember("13800000071", "1", "Ben");
        RecyclerView list = houseListAfterAGift(benId, ivyId);
        item(list, 0).performClick();
        Activity house = run.runUntil(GHouseActivity.class.getName(), 10000, 0);
        assertEquals(GHouseActivity.class, house.getClass());
        house.findViewById(R.id.iv_set).performClick();
        Activity settings = run.runUntil(GHSetActivity.class.getName(), 10000, 0);
        settings.findViewById(R.id.rl_autograph).performClick();
        Activity autograph = run.runUntil(SetAutographActivity.class.getName(), 10000, 0);
        assertEquals(SetAutographActivity.class, autograph.getClass());

        // Two of three characters selected, then the delete key: both go.
        EditText input = autograph.findViewById(R.id.et_input);
        input.setText("只为你");
        // The selection covers the first two characters of the three, so after the delete key only
        // the last one remains.
        input.setSelection(0, 2);
        input.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("你", input.getText().toString());
    }

    @Test
    public void throughTrain_opensForAPassHolder() throws Exception {
        run = new ProgramRun();
        run.backend.pointRunningApp(run.app);
        ShareUtil.put(run.app, "isKnown", true);
        // Six men are saved, and the train's user list is later expected to hold exactly six
        // items.
        for (int i = 1; i <= 6; i++) run.saveSessionOfNewMember("1380000005" + i, "1", "Man" + i);
        String annId = run.saveSessionOfNewMember("13800000050", "2", "Ann");
        run.launch();
        Activity home = run.runUntil(HomeActivity2.class.getName(), 30000, 0);
        assertEquals(HomeActivity2.class, home.getClass());
        // The through train's conversation, as its first message leaves it on the device.
        ConversionBean train = new ConversionBean();
        // The conversation is stored under this id and shown under this nickname; the later text
        // searches look for the nickname.
        train.user_id = "168549";
        train.user_nickname = "特显列车";
        train.msg_summary = "欢迎乘坐";
        // The timestamp is stored in seconds, hence the division of the milliseconds clock by
        // 1000.
        train.msg_timestamp = System.currentTimeMillis() / 1000;
        ConversionDB.insertEx(train);
        home.findViewById(R.id.btv_chat).performClick();
        // The chat tab loads its conversations asynchronously, so the row is waited on before it
        // is looked up.
        waitFor(() -> find(home.getWindow().getDecorView(), "特显列车") != null);

        // No pass: the server's word, no train.
        View row = find(home.getWindow().getDecorView(), "特显列车");
        clickRow(row);
        waitFor(() -> "水晶余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // With no pass, no screen is queued to start, not even a pay page.
        assertEquals(null, shadowOf(run.app).peekNextStartedActivity());

        // The pass is granted on the backend between the two taps; the same row view is reused for
        // the second tap.
        DouyinEndpoints.current().grantThroughTrain(annId);
        Thread.sleep(1100); // a second tap, after the fast-tap guard
        clickRow(row);
        Activity trainHome = run.runUntil(ThroughTrainHomeActivity.class.getName(), 10000, 0);
        assertEquals(ThroughTrainHomeActivity.class, trainHome.getClass());
        waitFor(() -> {
            // The view is looked up inside the check because the list, or its adapter, may not
            // exist until the train screen has loaded.
            RecyclerView users = trainHome.findViewById(R.id.recycler_view);
            return users != null && users.getAdapter() != null && users.getAdapter().getItemCount() == 6;
        });
    }

    /** Clicks the list row holding the view (its item view takes the click). */
    private static void clickRow(View inRow) {
        // Climbs parent by parent until it reaches the direct child of the RecyclerView, which is
        // the item view.
        View v = inRow;
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first TextView, in child order, whose text equals the
     * given string, or null if none does. contentEquals compares styled text by its characters.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The position of the recommended woman of that name. */
    private static int indexOf(RecyclerView people, String nickname) {
        // Assumes the adapter holds recommendation beans. It returns -1 when the name is absent,
        // which lets waitFor poll it.
        java.util.List<?> data = ((BaseQuickAdapter<?, ?>) people.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (nickname.equals(((HouseList.DataBean.RecommendBean) data.get(i)).getNickname())) return i;
        }
        return -1;
    }

    private static View item(RecyclerView list, int position) {
        // Measuring and laying out the list at 480 by 800 pixels makes the layout manager bind its
        // visible rows. findViewByPosition only returns rows that are laid out, so a position
        // beyond the screen fails the assertion.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View v = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("no item " + position, v);
        return v;
    }

    private static void clickVisible(View root, int... ids) {
        // The ids are tried in the order given. The first one that exists and is visible is
        // clicked and the looper is run; the rest are ignored.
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
        // The deadline is 15 seconds of real time. Each pass advances the main looper by 100 ms,
        // which runs posted and delayed work, then sleeps 25 ms so that background threads can
        // deliver replies.
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        // The check runs once more after the loop, so a condition met exactly at the deadline
        // still passes. The latest toast is included in the failure message because it often
        // carries the server's refusal.
        assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }
}
