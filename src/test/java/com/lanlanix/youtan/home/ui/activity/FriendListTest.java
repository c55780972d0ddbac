/*
 * Checks following and unfollowing end to end: the device's user follows the first member from her
 * profile, finds her in the followed list, then removes her through the row's long-press menu.
 * Each step waits for the backend's follow record as well as for the screen, so the test fails if
 * either the server or the UI misses the change.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.ProgramRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.HomeEndpoints;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The friends list: Tom follows Ann from her profile; the list of those he follows (the tab the
 * messages page's "follow" button opens) shows her, and unfollowing her from its long-press menu
 * takes her off, also at the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendListTest {

    @Test
    public void followedMember_isListed_andUnfollowingTakesHerOff() throws Exception {
        // The second member, registered last, is the device's user, who does the following.
        HomeScreens screens = new HomeScreens(new String[]{"13800009101", "2", "Ann"}, new String[]{"13800009102", "1", "Tom"});
        Activity home = screens.home();
        Activity profile = screens.open(() -> home.startActivity(new Intent(home, OtherUserInfoActivity4.class)
                .putExtra("userid", screens.ids[0])), OtherUserInfoActivity4.class);
        HomeScreens.shownWhen(profile, "Ann");
        profile.findViewById(R.id.otheruerifo_follow).performClick();
        // The follow is sent over the network, so the test polls the backend's record (follower
        // first, then followed) rather than asserting at once.
        assertTrue(HomeScreens.waitFor(() -> HomeEndpoints.current().follows(screens.ids[1], screens.ids[0])));

        // The intent the messages page's "follow" button (SessionListFragment) starts.
        Activity friends = screens.open(() -> home.startActivity(new Intent(home, FriendListActivity.class)
                .putExtra("type", "follow")), FriendListActivity.class);
        List<String> shown = HomeScreens.shownWhen(friends, "Ann");
        assertTrue("shown: " + shown, shown.contains("Ann"));

        // findViewById returns the first row, which must be the followed member shown above.
        friends.findViewById(R.id.layout_itme).performLongClick();
        // The long press posts the popup; idling the main looper lets it appear before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The menu is a popup window, not a dialog, so it is taken from the application's shadow.
        View menu = shadowOf(screens.run.app).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.tv_delete).performClick();
        assertTrue(HomeScreens.waitFor(() -> !HomeEndpoints.current().follows(screens.ids[1], screens.ids[0])));
        // The row is dropped only once the reply arrives, so the screen is awaited separately from
        // the backend.
        assertTrue(HomeScreens.waitFor(() -> !ProgramRun.visibleTexts(friends.getWindow().getDecorView()).contains("Ann")));
    }
}
