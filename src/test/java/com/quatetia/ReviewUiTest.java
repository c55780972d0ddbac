/*
 * Robolectric tests of the main Debug screens, plus static helpers that ReviewAccountTest also
 * uses. member and publish build other users and their posts through direct HTTP calls with post,
 * which adds session headers when given {userid, password}. startReviewUi saves a session,
 * switches the backend's mode on, launches the app and returns once DebugMainActivity is reached.
 * waitFor keeps the main looper moving while background requests finish. find, shows, waitForText
 * and clickRow search view trees by text. close and pickPicture stand in for the back button and
 * the media chooser, driving lifecycle and activity results by hand. Tests chain these in order:
 * prepare others' data, start the session, wait for text, then click.
 */
package com.quatetia;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.app.ui.activity.ShareUtil;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.utils.SPUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.QuatetiaEndpoints;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The review UI, as the program opens it when the backend's configuration asks for it: the main
 * screen and its pages, chat kept in the local message database, publishing a trend, the topic
 * and user pages.
 */
/* A tall screen, so that whole lists are laid out. */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h2400dp")
@RunWith(RobolectricTestRunner.class)
public class ReviewUiTest {

    /**
     * Set by each test, so normalMode can reach that run's backend.
     */
    private ProgramRun run;

    @After
    public void normalMode() {
        // Undoes the mode switch made by startReviewUi; skipped when a test failed before a run
        // existed.
        if (run != null) run.backend.setReviewMode(false);
    }

    /** Another member, registered on another device: {userid, password}. */
    static String[] member(ProgramRun run, String phone, String sex, String name) throws Exception {
        // The backend hands out the SMS code directly; the next two requests check it and
        // register, as a phone would.
        String code = run.backend.sendSmsCode(phone);
        post(run, "/phone_check/baixian_code_check.php", new FormBody.Builder().add("phone", phone).add("code", code).build(), null);
        // No session headers are sent (who is null), since this request creates the account.
        String reg = post(run, "/user/user_reg_bind.php", new FormBody.Builder().add("type", "phone").add("phone", phone)
                .add("code", code).add("udid", "device-" + phone).add("sex", sex).add("nickname", name)
                .add("headpho", "https://" + run.backend.host() + "/head/" + phone + ".jpg").build(), null);
        // The registration reply carries data.userid and data.pwd, returned as the {userid,
        // password} pair that post sends as headers.
        com.google.gson.JsonObject data = com.google.gson.JsonParser.parseString(reg).getAsJsonObject().getAsJsonObject("data");
        return new String[]{data.get("userid").getAsString(), data.get("pwd").getAsString()};
    }

    static String post(ProgramRun run, String path, FormBody body, String[] who) throws Exception {
        // URLs are built on the backend's host over https, so requests reach the same backend as
        // the app under test.
        Request.Builder b = new Request.Builder().url("https://" + run.backend.host() + path).post(body);
        // Only when who is given are the id and password sent as X-API-USERID and X-API-PASSWORD.
        if (who != null) b.header("X-API-USERID", who[0]).header("X-API-PASSWORD", who[1]);
        // try-with-resources closes the response after its body has been read in full as a string.
        try (Response response = new OkHttpClient().newCall(b.build()).execute()) {
            return response.body().string();
        }
    }

    static void publish(ProgramRun run, String[] who, String text) throws Exception {
        // source_list is a JSON array with one picture URL on the backend host.
        post(run, "/new_packet/add_dynamic.php", new FormBody.Builder().add("type", "pic").add("content", text)
                .add("source_list", "[\"https://" + run.backend.host() + "/files/p.jpg\"]").build(), who);
    }

    /** From the program's start with a saved session into the review UI's main screen. */
    static ProgramRun startReviewUi(String phone, String name) throws Exception {
        return startReviewUi(phone, name, false);
    }

    /** The same; with dropped, the network is down while the main screen opens, so it stores no user info. */
    static ProgramRun startReviewUi(String phone, String name, boolean dropped) throws Exception {
        ProgramRun run = new ProgramRun();
        run.backend.pointRunningApp(run.app);
        // The known flag, the session and the system setting are all written before launch, when
        // the start screens read them.
        ShareUtil.put(run.app, "isKnown", true);
        run.saveSessionOfNewMember(phone, "1", name);
        SPUtil.writeSystemSettingSP("mj_exit", 1);
        // The mode must be on before launch, or the program does not open DebugMainActivity, which
        // the assert below checks.
        run.backend.setReviewMode(true);
        // BASE_URL is saved so it can be restored; with dropped set, it points at a closed local
        // port.
        String api = HttpApi.BASE_URL;
        if (dropped) HttpApi.BASE_URL = "https://127.0.0.1:1";
        run.launch();
        Activity main = run.runUntil(DebugMainActivity.class.getName(), 30000, 0);
        // Waits for the failed request's toast, so the request has failed before BASE_URL is
        // restored.
        if (dropped) waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // Restored whether or not dropped was set, so later requests reach the backend again.
        HttpApi.BASE_URL = api;
        assertTrue("reached " + main, main instanceof DebugMainActivity);
        return run;
    }

    static void waitFor(BooleanSupplier done, long ms) {
        // Each round moves the main looper 50 ms of fake time and sleeps 20 ms of real time, so
        // background threads can post their results; with ms = 10000 the loop gives up after about
        // ten real seconds.
        long deadline = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // On interrupt the wait just ends early; waitFor never fails by itself, so callers
                // assert afterwards.
                return;
            }
        }
        // One last idle runs any tasks the finishing step queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean shows(View root, String text) {
        // Matches substrings, so "ID:" is found in a text like "ID:123".
        for (String t : ProgramRun.visibleTexts(root)) if (t.contains(text)) return true;
        return false;
    }

    static void waitForText(View root, String text) {
        waitFor(() -> shows(root, text), 15000);
        // Fails with the list of visible texts, which shows what the screen held when the wait ran
        // out.
        assertTrue("no '" + text + "' in " + ProgramRun.visibleTexts(root), shows(root, text));
    }

    /** Clicks the list row (a RecyclerView's child) that shows the text. */
    static void clickRow(View root, String text) {
        // Takes the first visible TextView holding the text, depth first in child order.
        View view = find(root, text);
        assertTrue("no row '" + text + "'", view != null);
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View fragmentView(android.support.v4.app.FragmentManager fm, Class<?> type) {
        // Searches depth first through each fragment and its child fragment managers, returning
        // the first fragment of the type; null when none is found or its view is not created.
        for (android.support.v4.app.Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return f.getView();
            View inner = fragmentView(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    static View find(View view, String text) {
        // A view that is not VISIBLE is skipped with its whole subtree, so hidden pages of a pager
        // do not match.
        if (view == null || view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Runs the work the click queued before the caller checks toasts or screens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Closes a screen as the back button does, through its lifecycle. */
    static void close(ProgramRun run, Activity screen) {
        // Removed from run.screens first, so run.current() and runUntil no longer see it.
        run.screens.remove(screen);
        screen.finish();
        // finish() only marks the screen as finishing; the instrumentation then calls onPause,
        // onStop and onDestroy in that order, as leaving the screen would.
        android.app.Instrumentation instrumentation = org.robolectric.shadows.ShadowInstrumentation.getInstrumentation();
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnStop(screen);
        instrumentation.callActivityOnDestroy(screen);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a picture in the media chooser the screen opened, and hands it back to the screen. */
    static void pickPicture(ProgramRun run, Activity screen) throws Exception {
        // An 8-pixel side is the default; tests that must tell two pictures apart pass their own
        // sizes.
        pickPicture(run, screen, 8);
    }

    /** The same, with a square picture of the given side in pixels. */
    static void pickPicture(ProgramRun run, Activity screen, int side) throws Exception {
        Activity chooser = run.runUntil(com.luck.picture.lib.PictureSelectorActivity.class.getName(), 10000, 0);
        assertTrue("no chooser: " + chooser, chooser instanceof com.luck.picture.lib.PictureSelectorActivity);
        // A side × side PNG is written to the app's cache to serve as the chosen file.
        java.io.File png = new java.io.File(run.app.getCacheDir(), "cover.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(side, side, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The chooser has started an activity for a result; it is answered with the PNG's file
        // URI.
        android.content.Intent asked = shadowOf(chooser).getNextStartedActivityForResult().intent;
        shadowOf(chooser).receiveResult(asked, Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(png)));
        // Receiving that result makes the chooser finish with a result of its own.
        assertTrue(chooser.isFinishing());
        // The chooser's result code and data are passed to the screen that opened it, as its
        // activity result.
        shadowOf(screen).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        run.screens.remove(chooser);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainScreen_pagesShowTheBackendsMembersAndDynamics() throws Exception {
        ProgramRun pre = new ProgramRun();
        // Ann registers and publishes from a separate run before Tom starts, so the first page
        // load already holds her trend.
        String[] ann = member(pre, "13700000001", "2", "Ann");
        publish(pre, ann, "海边日落");
        run = startReviewUi("13700000002", "Tom");
        Activity main = run.current();
        View root = main.getWindow().getDecorView();

        waitForText(root, "海边日落");
        // The home pager's pages 0, 1 and 2 are checked in turn: the trend, then Ann as a member,
        // then the trend again.
        ViewPager home = main.findViewById(R.id.home_viewpager);
        home.setCurrentItem(1);
        waitForText(root, "Ann");
        home.setCurrentItem(2);
        waitForText(root, "海边日落");

        // Bottom tabs 2, 3 and 1 show the messages page, the me page with Tom, and the topic list.
        TabLayout tabs = main.findViewById(R.id.main_tab_layout);
        tabs.getTabAt(2).select();
        waitForText(root, "官方消息");
        tabs.getTabAt(3).select();
        waitForText(root, "Tom");
        tabs.getTabAt(1).select();
        waitForText(root, "海边日落");
        // The row is searched only within topic_recycler, so the click opens the topic page.
        clickRow(main.findViewById(R.id.topic_recycler), "海边日落");
        Activity topic = run.runUntil(com.quatetia.ui.activity.TopicPageActivity.class.getName(), 10000, 0);
        assertEquals(com.quatetia.ui.activity.TopicPageActivity.class, topic.getClass());
        waitForText(topic.getWindow().getDecorView(), "海边日落");
    }

    @Test
    public void chatWithAMember_isKeptInTheLocalMessageDatabase() throws Exception {
        ProgramRun pre = new ProgramRun();
        String[] ann = member(pre, "13700000011", "2", "Ann");
        publish(pre, ann, "山间小路");
        run = startReviewUi("13700000012", "Tom");
        Activity main = run.current();
        // The dynamics page lists the trend too (a tap there opens its topic), so the row is taken from the recommend page.
        View recommend = fragmentView(((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager(),
                com.quatetia.ui.fragment.RecommendFragment.class);
        waitForText(recommend, "山间小路");
        clickRow(recommend, "山间小路");

        Activity page = run.runUntil(com.quatetia.ui.activity.PersonalPageActivity.class.getName(), 10000, 0);
        waitForText(page.getWindow().getDecorView(), "Ann");
        // The first click follows Ann; the test waits for the backend record, then for the
        // button's selected state.
        click(page, R.id.follow_btn);
        waitFor(() -> QuatetiaEndpoints.current().follows(com.lanlanix.youtan.login.entity.UserSession.getUserid(), ann[0]), 10000);
        waitFor(() -> page.findViewById(R.id.follow_btn).isSelected(), 5000);
        // Clicking the selected follow button opens the chat with Ann.
        click(page, R.id.follow_btn);
        Activity chat = run.runUntil(com.quatetia.ui.activity.DebugChatActivity.class.getName(), 10000, 0);
        waitForText(chat.findViewById(R.id.title), "Ann");

        click(chat, R.id.btn_send);
        // An empty message is refused.
        assertEquals("请输入内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) chat.findViewById(R.id.edit_msg)).setText("你好呀");
        click(chat, R.id.btn_send);
        // The chat is closed through its lifecycle before the local database is read.
        close(run, chat);
        // The row kept for Ann holds the last message and a record containing it.
        com.quatetia.database.MessageItem kept = com.quatetia.database.DatabaseUtil.getInstance(run.app).searchById(ann[0]);
        assertEquals("你好呀", kept.getUser_msg());
        assertTrue(kept.getRecord().contains("你好呀"));

        ((TabLayout) main.findViewById(R.id.main_tab_layout)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        View messages = main.getWindow().getDecorView();
        waitForText(messages, "你好呀");
        // Clicking the message row opens a new chat screen, which shows the stored text from the
        // database.
        clickRow(messages, "你好呀");
        Activity again = run.runUntil(com.quatetia.ui.activity.DebugChatActivity.class.getName(), 10000, 0);
        assertTrue(again != chat);
        waitForText(again.getWindow().getDecorView(), "你好呀");
    }

    @Test
    public void chatWithAMemberWhoLeft_aTextIsStillSent() throws Exception {
        ProgramRun pre = new ProgramRun();
        String[] ann = member(pre, "13700000031", "2", "Ann");
        publish(pre, ann, "林中木屋");
        run = startReviewUi("13700000032", "Tom");
        View recommend = fragmentView(((android.support.v4.app.FragmentActivity) run.current()).getSupportFragmentManager(),
                com.quatetia.ui.fragment.RecommendFragment.class);
        waitForText(recommend, "林中木屋");
        clickRow(recommend, "林中木屋");
        Activity page = run.runUntil(com.quatetia.ui.activity.PersonalPageActivity.class.getName(), 10000, 0);
        waitForText(page.getWindow().getDecorView(), "Ann");
        click(page, R.id.follow_btn);
        // Waits until the follow has taken effect, so the next click opens the chat.
        waitFor(() -> page.findViewById(R.id.follow_btn).isSelected(), 10000);
        // Ann removes her account, so the chat gets no info about her.
        post(run, "/user/user_cancellation.php", new FormBody.Builder().build(), ann);
        click(page, R.id.follow_btn);
        Activity chat = run.runUntil(com.quatetia.ui.activity.DebugChatActivity.class.getName(), 10000, 0);
        ((android.widget.EditText) chat.findViewById(R.id.edit_msg)).setText("你好呀");
        click(chat, R.id.btn_send);
        // The sent text appears in the chat list even though Ann's account is gone.
        waitForText(chat.findViewById(R.id.mi_chat_list), "你好呀");
        close(run, chat);
    }

    @Test
    public void replyToATrend_myInfoNotLoaded_theReplyIsListed() throws Exception {
        ProgramRun pre = new ProgramRun();
        String[] ann = member(pre, "13700000051", "2", "Ann");
        publish(pre, ann, "湖边小憩");
        // dropped is set, so my user info is not stored when the main screen opens.
        run = startReviewUi("13700000052", "Tom", true);
        // The follow is made through the API, so Ann is in my follow list.
        post(run, "/new_packet/follow_user.php", new FormBody.Builder().add("id", ann[0]).add("con", "1").build(),
                new String[]{com.lanlanix.youtan.login.entity.UserSession.getUserid(), com.lanlanix.youtan.login.entity.UserSession.getPassword()});
        ((TabLayout) run.current().findViewById(R.id.main_tab_layout)).getTabAt(3).select();
        waitForText(run.current().getWindow().getDecorView(), "ID:");
        click(run.current(), R.id.follow_click);
        Activity follows = run.runUntil(com.quatetia.ui.activity.UserMeActivity.class.getName(), 10000, 0);
        waitForText(follows.getWindow().getDecorView(), "Ann");
        clickRow(follows.getWindow().getDecorView(), "Ann");
        Activity page = run.runUntil(com.quatetia.ui.activity.PersonalPageActivity.class.getName(), 10000, 0);
        waitForText(page.getWindow().getDecorView(), "湖边小憩");
        // "0评论" is the trend's comment count; clicking it opens the reply dialog.
        find(page.getWindow().getDecorView(), "0评论").performClick();
        android.app.Dialog lobby = ProgramRun.showingDialog();
        ((android.widget.EditText) lobby.findViewById(R.id.input_context)).setText("真美");
        lobby.findViewById(R.id.send).performClick();
        // The reply is listed in the dialog's recycler even though my info was not loaded.
        waitForText(lobby.findViewById(R.id.reply_recycler), "真美");
    }

    @Test
    public void publishATrend_needsAPictureAndText() throws Exception {
        run = startReviewUi("13700000021", "Tom");
        Activity main = run.current();
        // send_dynamic may not be in the layout at once, so the test waits for it.
        waitFor(() -> main.findViewById(R.id.send_dynamic) != null, 5000);
        main.findViewById(R.id.send_dynamic).performClick();
        Activity add = run.runUntil(com.quatetia.ui.activity.DebugAddTrendsActivity.class.getName(), 10000, 0);
        click(add, R.id.tv_right);
        // Submitting without a picture is refused first.
        assertEquals("请选择一张图片作为动态封面", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        click(add, R.id.add_image);
        pickPicture(run, add);
        click(add, R.id.tv_right);
        // The text check comes after the picture is chosen, and its toast is awaited because it
        // may arrive only after queued work.
        waitFor(() -> "请输入内容".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("请输入内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        ((android.widget.EditText) add.findViewById(R.id.et_title)).setText("今天的晚霞");
        click(add, R.id.tv_right);
        // The screen finishes after a successful post.
        waitFor(add::isFinishing, 15000);
        assertTrue(add.isFinishing());
        String me = com.lanlanix.youtan.login.entity.UserSession.getUserid();
        // The backend holds exactly one trend for me, with this title.
        assertEquals(java.util.Collections.singletonList("今天的晚霞"), QuatetiaEndpoints.current().dynamicsOf(me));
    }

    @Test
    public void publishATrend_afterAFailedPost_postsTheNewlyPickedPicture() throws Exception {
        run = startReviewUi("13700000031", "Tom");
        Activity main = run.current();
        waitFor(() -> main.findViewById(R.id.send_dynamic) != null, 5000);
        main.findViewById(R.id.send_dynamic).performClick();
        Activity add = run.runUntil(com.quatetia.ui.activity.DebugAddTrendsActivity.class.getName(), 10000, 0);
        click(add, R.id.add_image);
        // The first pick is 8 pixels and the post fails for missing text; the second pick, 16
        // pixels, is the one that must be sent.
        pickPicture(run, add, 8);
        click(add, R.id.tv_right);
        waitFor(() -> "请输入内容".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 10000);

        click(add, R.id.add_image);
        pickPicture(run, add, 16);
        ((android.widget.EditText) add.findViewById(R.id.et_title)).setText("换一张封面");
        click(add, R.id.tv_right);
        waitFor(add::isFinishing, 15000);
        String[] me = {com.lanlanix.youtan.login.entity.UserSession.getUserid(), com.lanlanix.youtan.login.entity.UserSession.getPassword()};
        // Fetches my trends and takes the first trend's first picture URL.
        String list = post(run, "/new_packet/get_dynamic_list.php", new FormBody.Builder().add("user_id", me[0]).build(), me);
        String url = com.google.gson.JsonParser.parseString(list).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("list")
                .get(0).getAsJsonObject().getAsJsonArray("source_list").get(0).getAsString();
        try (Response picture = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // Downloading that picture and finding width 16 shows the newly picked picture was
            // posted, not the 8-pixel one.
            assertEquals(16, javax.imageio.ImageIO.read(picture.body().byteStream()).getWidth());
        }
    }
}
