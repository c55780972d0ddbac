/*
 * Robolectric tests that walk the app's account screens in the mode switched on by setReviewMode:
 * the "me" tab, editing my info, my follow list, reporting a member, removing my account,
 * registering through the start screens, and the Debug home with its settings. Each test builds a
 * ProgramRun, usually through startReviewUi with a saved session, then moves from screen to screen
 * with run.runUntil. It fills views, clicks, and checks toasts and the in-process backend's stored
 * users and settings. Content loads on background threads, so every step waits for the text it
 * needs before it clicks. The run field lets the @After hook turn the backend's mode off again.
 */
package com.quatetia;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.login.entity.UserSession;
import com.quatetia.ui.activity.AccountRemoveActivity;
import com.quatetia.ui.activity.PersonalPageActivity;
import com.quatetia.ui.activity.ReportUserActivity;
import com.quatetia.ui.activity.UserInfoActivity;
import com.quatetia.ui.activity.UserMeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.HomeEndpoints;
import okhttp3.FormBody;

import static com.quatetia.ReviewUiTest.click;
import static com.quatetia.ReviewUiTest.clickRow;
import static com.quatetia.ReviewUiTest.close;
import static com.quatetia.ReviewUiTest.member;
import static com.quatetia.ReviewUiTest.pickPicture;
import static com.quatetia.ReviewUiTest.post;
import static com.quatetia.ReviewUiTest.startReviewUi;
import static com.quatetia.ReviewUiTest.waitFor;
import static com.quatetia.ReviewUiTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The review UI's login and "me" page: registering, my info, whom I follow, reporting a user, removing my account, the older home and its settings. */
@Config(qualifiers = "w360dp-h2400dp")
@RunWith(RobolectricTestRunner.class)
public class ReviewAccountTest {

    /**
     * Assigned by each test as its first step, so normalMode can reach that run's backend; it
     * stays null when a test throws before a run exists.
     */
    private ProgramRun run;

    @After
    public void normalMode() {
        // Runs after each test, whether it passed or failed, and undoes the setReviewMode(true)
        // done at start; the null check covers tests that never built a run.
        if (run != null) run.backend.setReviewMode(false);
    }

    /** The main screen's "me" tab. */
    private static View meTab(Activity main) {
        ((TabLayout) main.findViewById(R.id.main_tab_layout)).getTabAt(3).select();
        // Selecting the tab only queues work on the main looper; idle runs it so the page exists
        // before callers search it.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the whole window's root view, so text searches and clickRow cover every visible
        // view, not only the tab page.
        return main.getWindow().getDecorView();
    }

    @Test
    public void editMyInfo_allFieldsNeeded_savedOnTheServer() throws Exception {
        run = startReviewUi("13600000001", "Tom");
        Activity main = run.current();
        View me = meTab(main);
        // "ID:" appears once the me page has loaded the user, so rows are clicked only after the
        // page is filled.
        waitForText(me, "ID:");
        clickRow(me, "基本资料");
        Activity info = run.runUntil(UserInfoActivity.class.getName(), 10000, 0);
        waitForText(info.getWindow().getDecorView(), "昵称");
        RecyclerView rows = info.findViewById(R.id.ui_recycler);
        // values[i] goes into row i + 1, because row 0 takes no entry; for example values[3], the
        // empty string, lands in row 4, the work field, left blank on purpose so the first submit
        // is refused.
        String[] values = {"Tommy", "1990-01-02", "北京", "", "本科", "喜欢旅行"};
        for (int i = 0; i < values.length; i++) {
            ((EditText) rows.getChildAt(i + 1).findViewById(R.id.item_edit)).setText(values[i]);
        }
        info.findViewById(R.id.submit).performClick();
        // The refusal toast plus the unchanged "Tom" on the backend show that nothing was saved
        // while one field was empty.
        assertEquals("请完善信息后提交", ShadowToast.getTextOfLatestToast());
        assertEquals("Tom", run.backend.user(UserSession.getUserid()).nickname);

        ((EditText) rows.getChildAt(4).findViewById(R.id.item_edit)).setText("设计师");
        info.findViewById(R.id.submit).performClick();
        // The screen closes itself after a successful save, so its finishing marks the end of the
        // request.
        waitFor(info::isFinishing, 10000);
        assertEquals("设置成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("Tommy", run.backend.user(UserSession.getUserid()).nickname);
        // Reads my own profile back over HTTP with the session's id and password headers, to show
        // the work field reached the server.
        assertTrue(post(run, "/user/get_user_info_byself.php", new FormBody.Builder().build(),
                new String[]{UserSession.getUserid(), UserSession.getPassword()}).contains("\"work\":\"设计师\""));
    }

    @Test
    public void myInfo_notLoadedAsTheNetworkDropped_submitAsksToCompleteIt() throws Exception {
        // With dropped set to true, the main screen opened while the network was down, so the info
        // form has nothing loaded to submit.
        run = startReviewUi("13600000003", "Tom", true);
        Activity main = run.current();
        clickRow(meTab(main), "基本资料");
        Activity info = run.runUntil(UserInfoActivity.class.getName(), 10000, 0);
        info.findViewById(R.id.submit).performClick();
        assertEquals("请完善信息后提交", ShadowToast.getTextOfLatestToast());
        // A refused submit must leave no dialog open; showingDialog returns null when none is
        // showing.
        assertNull(ProgramRun.showingDialog());
    }

    @Test
    public void whomIFollow_andReportingOne_needsAPhoto() throws Exception {
        // A separate ProgramRun registers Ann as if from another device before Tom's session
        // starts.
        ProgramRun pre = new ProgramRun();
        String[] ann = member(pre, "13600000011", "2", "Ann");
        run = startReviewUi("13600000012", "Tom");
        // The follow is made straight through the API, so Ann is already in the list when the
        // follow page opens.
        post(run, "/new_packet/follow_user.php", new FormBody.Builder().add("id", ann[0]).add("con", "1").build(),
                new String[]{UserSession.getUserid(), UserSession.getPassword()});
        Activity main = run.current();
        View me = meTab(main);
        waitForText(me, "ID:");
        main.findViewById(R.id.follow_click).performClick();
        Activity follows = run.runUntil(UserMeActivity.class.getName(), 10000, 0);
        waitForText(follows.getWindow().getDecorView(), "Ann");
        clickRow(follows.getWindow().getDecorView(), "Ann");

        Activity page = run.runUntil(PersonalPageActivity.class.getName(), 10000, 0);
        // The personal page shows Ann's userid, which tells us the row opened her page and not
        // someone else's.
        waitForText(page.getWindow().getDecorView(), ann[0]);
        page.findViewById(R.id.report_btn).performClick();
        Activity report = run.runUntil(ReportUserActivity.class.getName(), 10000, 0);
        ((android.widget.Spinner) report.findViewById(R.id.spinner_mode)).setSelection(1);
        // Lets the spinner's selection reach the screen before the submit click.
        shadowOf(Looper.getMainLooper()).idle();
        click(report, R.id.tv_right);
        assertEquals("照片证据不可为空", ShadowToast.getTextOfLatestToast());

        click(report, R.id.add_report_img);
        pickPicture(run, report);
        click(report, R.id.tv_right);
        waitFor(report::isFinishing, 10000);
        assertEquals("已举报", ShadowToast.getTextOfLatestToast());
        // The backend holds exactly one report against Ann after the accepted submit.
        assertEquals(1, HomeEndpoints.current().reportsAgainst(ann[0]).size());
    }

    @Test
    public void removeMyAccount_afterConfirming_opensTheLoginScreen() throws Exception {
        run = startReviewUi("13600000021", "Tom");
        // The id is kept before removal, so the final lookup checks this account.
        String userid = UserSession.getUserid();
        Activity main = run.current();
        View me = meTab(main);
        waitForText(me, "ID:");
        clickRow(me, "注销账号");
        Activity remove = run.runUntil(AccountRemoveActivity.class.getName(), 10000, 0);
        click(remove, R.id.submit);
        // With no reason typed, the first submit is refused.
        assertEquals("请输入具体原因", ShadowToast.getTextOfLatestToast());
        ((EditText) remove.findViewById(R.id.add_content)).setText("不需要了");
        click(remove, R.id.submit);
        // The first submit with a reason only turns the button into the confirm step; the account
        // still exists on the backend.
        assertEquals("确认注销", ((android.widget.TextView) remove.findViewById(R.id.submit)).getText().toString());
        assertTrue(run.backend.user(userid) != null);
        // The second click on the same button performs the removal, after which the login screen
        // opens and the backend no longer has the user.
        click(remove, R.id.submit);
        Activity login = run.runUntil(com.lanlanix.youtan.login.ui.activity.LoginActivity.class.getName(), 15000, 0);
        assertEquals(com.lanlanix.youtan.login.ui.activity.LoginActivity.class, login.getClass());
        assertNull(run.backend.user(userid));
    }

    @Test
    public void removeMyAccount_requestFails_myInfoStaysStored() throws Exception {
        run = startReviewUi("13600000022", "Tom");
        View me = meTab(run.current());
        waitForText(me, "ID:");
        clickRow(me, "注销账号");
        Activity remove = run.runUntil(AccountRemoveActivity.class.getName(), 10000, 0);
        ((EditText) remove.findViewById(R.id.add_content)).setText("不需要了");
        click(remove, R.id.submit);
        // HOST is saved, then pointed at a closed local port so the removal request fails.
        String host = MiChatApplication.HOST;
        MiChatApplication.HOST = "127.0.0.1:1"; // the network is gone
        // Clearing toasts first means the wait below only ends on a toast raised by this failed
        // request.
        ShadowToast.reset();
        click(remove, R.id.submit);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        // HOST is restored right after the failure, so the info page below loads from the real
        // backend.
        MiChatApplication.HOST = host;
        assertTrue(run.backend.user(UserSession.getUserid()) != null);
        close(run, remove);
        // The info page still shows "Tom", so the failed removal left the stored user info in
        // place.
        clickRow(me, "基本资料");
        Activity info = run.runUntil(UserInfoActivity.class.getName(), 10000, 0);
        waitForText(info.getWindow().getDecorView(), "Tom");
    }

    @Test
    public void startScreen_smsCodeAndProfile_registerAndOpenTheMainScreen() throws Exception {
        // A fresh run with no saved session, so the start screen must lead to login.
        run = new ProgramRun();
        run.backend.pointRunningApp(run.app);
        run.backend.setReviewMode(true);
        // StartActivity is built by hand and added to run.screens so that runUntil follows the
        // screens it opens.
        run.screens.add(org.robolectric.Robolectric.buildActivity(com.quatetia.ui.activity.StartActivity.class).setup().get());
        Activity login = run.runUntil(DebugLoginActivity.class.getName(), 10000, 0);
        assertEquals(DebugLoginActivity.class, login.getClass());
        click(login, R.id.login_by_sms);
        Activity sms = run.runUntil(DebugLoginPhoneActivity.class.getName(), 10000, 0);

        click(sms, R.id.login_commit_btn);
        // Both phone and code are empty here, so the commit is refused.
        assertEquals("手机号和验证码不能为空！", ShadowToast.getTextOfLatestToast());
        String phone = "13600000031";
        ((EditText) sms.findViewById(R.id.login_input_phone_et)).setText(phone);
        click(sms, R.id.login_request_code_btn);
        ((EditText) sms.findViewById(R.id.login_input_code_et)).setText(cn.smssdk.SMSSDK.getSentCode("86", phone));
        click(sms, R.id.login_commit_btn);
        Activity profile = run.runUntil(DebugLoginUserInfoActivity.class.getName(), 15000, 0);
        assertEquals(DebugLoginUserInfoActivity.class, profile.getClass());

        ((EditText) profile.findViewById(R.id.quick_login_name_edit)).setText("Lucy");
        // Picks the girl option, which is stored as sex "2" in the final assertion.
        click(profile, R.id.quick_login_girl);
        click(profile, R.id.quick_login_complete);
        // Completing without a head picture is refused with the quick_login_head string.
        assertEquals(profile.getString(R.string.quick_login_head), ShadowToast.getTextOfLatestToast());
        click(profile, R.id.quick_login_head_image);
        pickPicture(run, profile);
        // The head upload runs in the background; completing before its success toast would hit
        // the head-picture refusal again.
        waitFor(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()), 15000);
        click(profile, R.id.quick_login_complete);

        Activity main = run.runUntil(DebugMainActivity.class.getName(), 20000, 0);
        assertEquals(DebugMainActivity.class, main.getClass());
        assertEquals("Lucy", run.backend.userByMobile(phone).nickname);
        // Name and sex from the profile form reached the new backend user found by mobile number.
        assertEquals("2", run.backend.userByMobile(phone).sex);
    }

    /**
     * The review UI's older home (DebugHomeActivity; no screen of the program opens it, so it is
     * started as its own entry with the session the review start made): my page, friends, settings, message
     * settings kept on the server, and changing my nickname.
     */
    @Test
    public void olderHome_myPageFriendsSettingsAndNickname() throws Exception {
        run = startReviewUi("13600000041", "Tom");
        String me = UserSession.getUserid();
        run.screens.add(org.robolectric.Robolectric.buildActivity(DebugHomeActivity.class).setup().get());
        // run.current() returns the home just added to run.screens.
        Activity home = run.current();
        waitForText(home.getWindow().getDecorView(), "Tom");
        click(home, R.id.user_head_iv);
        Activity mine = run.runUntil(DebugMineInfoActivity.class.getName(), 10000, 0);
        assertEquals(DebugMineInfoActivity.class, mine.getClass());
        // home is still open under the mine screen, so its second item can be clicked directly.
        click(home, R.id.item_view2);
        assertEquals(DebugFriendsActivity.class, run.runUntil(DebugFriendsActivity.class.getName(), 10000, 0).getClass());

        click(home, R.id.debug_left_tv);
        Activity settings = run.runUntil(DebugSettingActivity.class.getName(), 10000, 0);
        assertEquals(DebugSettingActivity.class, settings.getClass());
        click(settings, R.id.item1);
        Activity messageSettings = run.runUntil(DebugMessageSetActivity.class.getName(), 10000, 0);
        assertEquals(DebugMessageSetActivity.class, messageSettings.getClass());
        android.widget.CompoundButton followHint = messageSettings.findViewById(R.id.sb_fllowerhint);
        // The switch turns on once the message settings are loaded from the server, where
        // follow_disturb is "1".
        waitFor(followHint::isChecked, 10000);
        assertEquals("1", run.backend.personal().setting(me, "follow_disturb"));
        followHint.setChecked(false);
        // Unchecking the switch sends the change asynchronously; the wait ends once the server
        // stores "0".
        waitFor(() -> "0".equals(run.backend.personal().setting(me, "follow_disturb")), 10000);
        assertEquals("0", run.backend.personal().setting(me, "follow_disturb"));

        click(settings, R.id.change_user_info_view);
        Activity change = run.runUntil(DebugChangeUserInfoActivity.class.getName(), 10000, 0);
        assertEquals(DebugChangeUserInfoActivity.class, change.getClass());
        // nick_change is clicked before and after typing; after the second click the backend takes
        // the new nickname.
        click(change, R.id.nick_change);
        ((EditText) change.findViewById(R.id.nick_edit)).setText("Tommy");
        click(change, R.id.nick_change);
        waitFor(() -> "Tommy".equals(run.backend.user(me).nickname), 10000);
        assertEquals("Tommy", run.backend.user(me).nickname);
    }
    /** My page on the older home: scrolling to the end of my trends brings the next ten. */
    @Test
    public void olderHome_myPage_scrollingOnBringsMyNextTrends() throws Exception {
        run = startReviewUi("13600000051", "Tom");
        run.screens.add(org.robolectric.Robolectric.buildActivity(DebugHomeActivity.class).setup().get());
        Activity home = run.current();
        // Waiting on the nickname view makes sure the session's user has loaded before trends are
        // posted.
        waitForText(home.findViewById(R.id.user_nick_tv), "Tom");
        String[] me = {UserSession.getUserid(), UserSession.getPassword()};
        // 25 trends are posted, so the newest, "动态25", is on the first page and older ones need
        // more pages.
        for (int i = 1; i <= 25; i++) {
            post(run, "/trends/add_trend.php", new FormBody.Builder().add("title", "动态" + i).add("viewmode", "public")
                    .add("upload_list", "[{\"img_url\":\"https://" + run.backend.host() + "/files/p.jpg\"}]").build(), me);
        }
        click(home, R.id.user_head_iv);
        Activity mine = run.runUntil(DebugMineInfoActivity.class.getName(), 10000, 0);
        RecyclerView trends = mine.findViewById(R.id.recycler_view);
        waitForText(trends, "动态25");
        // Scrolling to the last loaded row asks for the next page; more than 11 rows means it
        // arrived.
        trends.smoothScrollToPosition(trends.getAdapter().getItemCount() - 1);
        waitFor(() -> trends.getAdapter().getItemCount() > 11, 10000);
        trends.smoothScrollToPosition(10);
        // "动态15" is the eleventh newest (25 down to 16 make ten), so it shows only after the
        // second page loads.
        waitForText(trends, "动态15");
    }
}
