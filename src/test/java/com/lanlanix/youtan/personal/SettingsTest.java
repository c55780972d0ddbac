/*
 * Exercises the settings, account and help screens, each reached from the me tab after a new
 * member is logged in. The backend held by ProgramRun serves the switch states, the help topics
 * and the stored feedback, and the tests read those same values back from it. Fixed waits go
 * through runFor(). Switches are found by row label with switchOfRow().
 */
package com.lanlanix.youtan.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.app.ui.activity.ShareUtil;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.home.ui.activity.HomeActivity2;
import com.lanlanix.youtan.login.ui.activity.LoginActivity;
import com.lanlanix.youtan.login.ui.activity.ChooseIdActivity;
import android.support.v7.widget.RecyclerView;
import com.lanlanix.youtan.personal.ui.activity.FeedbackActivity;
import com.lanlanix.youtan.personal.ui.activity.HelpAndFeedActivity;
import com.lanlanix.youtan.personal.ui.activity.SystemSettingActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings: the switch rows come from the backend's user settings; turning the video-call switch
 * off is sent to the backend, which keeps it. Changing the account leads to the login screen. Help
 * and feedback: the help topics and the feedback sent are the backend's.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** The switch of the settings row named {@code name}, or null. */
    private static CompoundButton switchOfRow(View root, String name) {
        // Searches depth first; non-group views never match.
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            TextView label = root.findViewById(R.id.tv_buttoname);
            // The label must be a direct child of root. Because findViewById searches the whole
            // subtree, an outer container would otherwise match and could return another row's
            // switch.
            if (label != null && label.getParent() == root && name.contentEquals(label.getText())) {
                return root.findViewById(R.id.sb_switchbutton);
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                CompoundButton found = switchOfRow(group.getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void runFor(long ms) throws InterruptedException {
        // Each pass stands for 125 ms: 100 ms of looper time plus a 25 ms sleep. For example,
        // runFor(3000) makes 24 passes, which is 2.4 s of looper time.
        for (long t = 0; t < ms; t += 125) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }

    @Test
    public void videoCallSwitch_isKeptByTheBackend() throws Exception {
        ProgramRun run = new ProgramRun();
        ShareUtil.put(run.app, "isKnown", true);
        String userid = run.saveSessionOfNewMember("13800000301", "2", "Lily");
        run.launch();
        Activity home = run.runUntil(HomeActivity2.class.getName(), 30000, 0);
        assertEquals(HomeActivity2.class, home.getClass());
        run.tapMenuItem("我的", "设置");
        Activity settings = run.runUntil(SystemSettingActivity2.class.getName(), 10000, 0);
        assertEquals(SystemSettingActivity2.class, settings.getClass());
        // Gives the settings load time to fill in the switches.
        runFor(3000);

        CompoundButton videoCalls = switchOfRow(settings.getWindow().getDecorView(), "接听视频通话");
        assertNotNull("the video call row is shown", videoCalls);
        // The switch starts on, as loaded from the backend's settings.
        assertTrue(videoCalls.isChecked());
        // setChecked fires the switch's change listener only because the state changes here, and
        // that listener sends the new value.
        videoCalls.setChecked(false);
        runFor(2000);

        // The backend stores the switch as the string "0" under canvideo.
        assertEquals("0", run.backend.personal().setting(userid, "canvideo"));
        assertEquals(settings.getString(R.string.disable), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Leaving the account: in this build (the server's review flag off) the settings' account row
     * opens the account chooser, whose "another account" footer opens the login screen.
     */
    @Test
    public void changeAccount_leadsToTheLoginScreen() throws Exception {
        ProgramRun run = new ProgramRun();
        ShareUtil.put(run.app, "isKnown", true);
        run.saveSessionOfNewMember("13800000302", "1", "Leo");
        run.launch();
        Activity home = run.runUntil(HomeActivity2.class.getName(), 30000, 0);
        run.tapMenuItem("我的", "设置");
        Activity settings = run.runUntil(SystemSettingActivity2.class.getName(), 10000, 0);
        assertEquals(SystemSettingActivity2.class, settings.getClass());

        settings.findViewById(R.id.change_login_accout).performClick();
        // Runs the click's posted work so the chooser is started before runUntil looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        Activity chooser = run.runUntil(ChooseIdActivity.class.getName(), 10000, 0);
        assertEquals(ChooseIdActivity.class, chooser.getClass());
        RecyclerView accounts = chooser.findViewById(R.id.rc);
        runFor(1000);
        // The footer is the adapter's last item.
        int footer = accounts.getAdapter().getItemCount() - 1;
        // Scrolling there and waiting lets the footer get a bound view holder.
        accounts.scrollToPosition(footer);
        runFor(500);
        // The footer row's first child is the view that handles the tap.
        View another = ((ViewGroup) accounts.findViewHolderForAdapterPosition(footer).itemView).getChildAt(0);
        another.performClick();
        // Taken from the application's queue of started screens; Robolectric does not open the
        // login screen itself.
        Intent login = shadowOf(run.app).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isOldInterface", false));
    }

    @Test
    public void feedback_belowTheHelpTopics_isKeptByTheBackend() throws Exception {
        ProgramRun run = new ProgramRun();
        ShareUtil.put(run.app, "isKnown", true);
        String userid = run.saveSessionOfNewMember("13800000303", "2", "Mia");
        run.launch();
        run.runUntil(HomeActivity2.class.getName(), 30000, 0);
        run.tapMenuItem("我的", "帮助与反馈");
        Activity help = run.runUntil(HelpAndFeedActivity.class.getName(), 10000, 0);
        runFor(2000);
        // The backend serves two help topics.
        assertEquals(2, ((RecyclerView) help.findViewById(R.id.rc)).getAdapter().getItemCount());

        help.findViewById(R.id.help_feed_btn).performClick();
        Activity feedback = run.runUntil(FeedbackActivity.class.getName(), 10000, 0);
        ((EditText) feedback.findViewById(R.id.et_content)).setText("通话断了");
        ((EditText) feedback.findViewById(R.id.et_contact)).setText("mia@mail");
        ((MichatBaseActivity) feedback).right_1_click();
        // Gives the send time to reach the backend and its reply time to raise the toast.
        runFor(2000);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // Each feedback entry is an array holding the content at index 0 and the contact at index
        // 1.
        assertEquals("通话断了", run.backend.personal().feedbackOf(userid).get(0)[0]);
        assertEquals("mia@mail", run.backend.personal().feedbackOf(userid).get(0)[1]);
    }
}
