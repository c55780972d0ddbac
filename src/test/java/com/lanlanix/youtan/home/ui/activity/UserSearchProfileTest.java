/*
 * Robolectric tests of finding members from Tom's home screen and acting on one found. Searches
 * run by nickname, by age and marital status, or with no condition. From the results or a profile
 * the tests follow, open the profile and report. Every check reads the backend's records as well
 * as the screen. Each test passes its own phone prefix, and searchScreen derives names and an age
 * from its last digit. This keeps one test's users out of another's results.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.view.ViewGroup;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.ProgramRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.HomeEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Finding other users from the home screen (its search button, the filter screen, the result
 * list) and what can be done with one found: follow them, see their profile, report them.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSearchProfileTest {

    /**
     * Rebuilt by each test; ids follow the order of the member arrays passed in.
     */
    private HomeScreens screens;
    /** This test's names and Ann's age (the backend stand-in lives on across a class's tests). */
    private String ann, anna, bea;
    private int age;

    /**
     * Ann (single) and Anna (married), both of an age, Bea, and Tom on his home screen, then
     * its search screen.
     */
    private Activity searchScreen(String phones) throws Exception {
        // The last digit of the prefix, e.g. "1380000802" gives tag 2, names Ann2, Ann2a and Bea2,
        // and age 22.
        String tag = phones.substring(phones.length() - 1);
        ann = "Ann" + tag;
        anna = ann + "a";
        bea = "Bea" + tag;
        age = 20 + Integer.parseInt(tag);
        // Tom is fourth, so ids[3] is the searcher and ids[0] to ids[2] are the members searched
        // for.
        screens = new HomeScreens(new String[]{phones + "1", "2", ann}, new String[]{phones + "2", "2", anna},
                new String[]{phones + "3", "2", bea}, new String[]{phones + "4", "1", "Tom"});
        // Ann and Anna share the age and differ only in marital status "1" and "2"; Bea gets no
        // profile, so only an age or status search can tell them apart.
        HomeEndpoints.current().setProfile(screens.ids[0], age, "1");
        HomeEndpoints.current().setProfile(screens.ids[1], age, "2");
        Activity home = screens.home();
        return screens.click(home.findViewById(R.id.main_search), SearchScreenActivity.class);
    }

    private static void pick(ListView list, int position) {
        // ListView.performItemClick needs a view, so one is made from the adapter for that
        // position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void searchByNickname_listsWhoseNameHoldsIt() throws Exception {
        Activity search = searchScreen("1380000801");
        ((EditText) search.findViewById(R.id.edit_user_id)).setText(ann);
        Activity result = screens.click(search.findViewById(R.id.tv_search), SearchResultActivity.class);

        // A nickname search matches by containment: Ann2 also finds Ann2a, but not Bea2.
        List<String> shown = HomeScreens.shownWhen(result, ann, anna);
        assertTrue("shown: " + shown, shown.contains(ann) && shown.contains(anna));
        assertFalse(shown.contains(bea));
    }

    @Test
    public void searchByAgeAndMaritalStatus_listsOnlyThoseMatching() throws Exception {
        Activity search = searchScreen("1380000802");
        search.findViewById(R.id.item_select_age).performClick();
        HomeScreens.waitFor(() -> shadowOf(screens.run.app).getLatestPopupWindow() != null);
        PopupWindow ages = shadowOf(screens.run.app).getLatestPopupWindow();
        ViewGroup lists = (ViewGroup) ages.getContentView();
        // The test relies on the first list starting at 18, so age 22 is position 4.
        pick((ListView) lists.getChildAt(0), age - 18);   // from the age
        // Position 0 of the second list is the chosen from-age, so the label shows a single age
        // such as 22岁.
        pick((ListView) lists.getChildAt(1), 0);         // to the same age
        assertEquals(age + "岁", ((TextView) search.findViewById(R.id.tv_select_age)).getText().toString());
        search.findViewById(R.id.radio_marital_status_item2).performClick();   // single, sent as "1"
        Activity result = screens.click(search.findViewById(R.id.tv_search), SearchResultActivity.class);

        List<String> shown = HomeScreens.shownWhen(result, ann);
        assertTrue("shown: " + shown, shown.contains(ann));
        // Anna matches the age but not status "1", and Bea has neither.
        assertFalse(shown.contains(anna) || shown.contains(bea));
    }

    @Test
    public void emptySearch_isRefusedWithTheScreensHint() throws Exception {
        Activity search = searchScreen("1380000803");
        search.findViewById(R.id.tv_search).performClick();

        assertEquals("请选择搜索条件", HomeScreens.toastWhen("请选择搜索条件"));
        // With no condition, the search toasts and no screen is started.
        assertNull(screens.nextStarted());
    }

    @Test
    public void followFromTheResults_isKeptByTheBackend_andUndone() throws Exception {
        Activity search = searchScreen("1380000804");
        ((EditText) search.findViewById(R.id.edit_user_id)).setText(bea);
        Activity result = screens.click(search.findViewById(R.id.tv_search), SearchResultActivity.class);
        HomeScreens.shownWhen(result, bea, "关注");

        result.findViewById(R.id.follow_tv).performClick();
        // Follower is Tom, ids[3], and the followed is Bea, ids[2]; the backend is polled because
        // the request is asynchronous.
        assertTrue(HomeScreens.waitFor(() -> HomeEndpoints.current().follows(screens.ids[3], screens.ids[2])));
        assertTrue(HomeScreens.shownWhen(result, "已关注").contains("已关注"));

        // The same button toggles: a second tap unfollows and the label returns.
        result.findViewById(R.id.follow_tv).performClick();
        assertTrue(HomeScreens.waitFor(() -> !HomeEndpoints.current().follows(screens.ids[3], screens.ids[2])));
        assertTrue(HomeScreens.shownWhen(result, "关注").contains("关注"));
    }

    /** Ann's profile (OtherUserInfoActivity4, opened with her id as the app's lists open profiles) seen by Tom. */
    private Activity profileOfAnn(String phones) throws Exception {
        screens = new HomeScreens(new String[]{phones + "1", "2", "Ann"}, new String[]{phones + "2", "1", "Tom"});
        Activity home = screens.home();
        // Opened with the same intent shape as the app's lists, with only the userid extra.
        return screens.open(() -> home.startActivity(new android.content.Intent(home, OtherUserInfoActivity4.class)
                .putExtra("userid", screens.ids[0])), OtherUserInfoActivity4.class);
    }

    @Test
    public void profile_showsTheUser_andFollowIsKept() throws Exception {
        Activity profile = profileOfAnn("1380000805");
        List<String> shown = HomeScreens.shownWhen(profile, "Ann", "+ 关注");
        assertTrue("shown: " + shown, shown.contains("Ann") && shown.contains("+ 关注"));

        // The profile's follow button records Tom, ids[1], as following Ann, ids[0].
        profile.findViewById(R.id.otheruerifo_follow).performClick();
        assertTrue(HomeScreens.waitFor(() -> HomeEndpoints.current().follows(screens.ids[1], screens.ids[0])));
    }

    @Test
    public void reportFromTheProfile_withReasonAndPicture_isKept() throws Exception {
        Activity profile = profileOfAnn("1380000806");
        HomeScreens.shownWhen(profile, "Ann");
        Activity report = screens.click(profile.findViewById(R.id.iv_tarenzhuye_juba), AccusationUserActivity.class);
        ((android.widget.Spinner) report.findViewById(R.id.spinner_mode)).setSelection(2);
        screens.pickPicture(report, report.findViewById(R.id.iv_accusationpho));
        HomeScreens.clickText(report, report.getString(R.string.submit));

        assertTrue(HomeScreens.waitFor(() -> HomeEndpoints.current().reportsAgainst(screens.ids[0]).size() == 1));
        assertEquals("2", HomeEndpoints.current().reportsAgainst(screens.ids[0]).get(0)[1]);
        assertTrue(HomeScreens.waitFor(report::isFinishing));
    }

    @Test
    public void report_refusesNoMemoForTheFirstReason_andNoPicture() throws Exception {
        Activity profile = profileOfAnn("1380000807");
        HomeScreens.shownWhen(profile, "Ann");
        Activity report = screens.click(profile.findViewById(R.id.iv_tarenzhuye_juba), AccusationUserActivity.class);
        // The first reason, with no memo, is refused with the report hint. Adding a memo then hits
        // the missing-picture refusal, and neither attempt stores a report.
        HomeScreens.clickText(report, report.getString(R.string.submit));
        assertEquals(report.getString(R.string.report_toast), HomeScreens.toastWhen(report.getString(R.string.report_toast)));

        ((EditText) report.findViewById(R.id.et_memo)).setText("spam");
        HomeScreens.clickText(report, report.getString(R.string.submit));
        assertEquals("照片证据不可为空", HomeScreens.toastWhen("照片证据不可为空"));
        assertEquals(0, HomeEndpoints.current().reportsAgainst(screens.ids[0]).size());
    }

    @Test
    public void ownIdFromAList_opensMyOwnProfilePage() throws Exception {
        screens = new HomeScreens(new String[]{"13800008081", "2", "Ann"});
        Activity home = screens.home();
        // The navigator is given the signed-in member's own id, so it must open the own-profile
        // screen and not another user's.
        Activity mine = screens.open(() -> com.lanlanix.youtan.home.HomeIntentManager.navToOtherUserInfoActivity(home, screens.ids[0]),
                MyselfUserInfoActivity.class);
        List<String> shown = HomeScreens.shownWhen(mine, "Ann");
        assertTrue("shown: " + shown, shown.contains("Ann"));
    }
}
