/*
 * Drives the app's start from its launcher activity and checks where each starting state leads. A
 * fresh device shows a privacy notice that either exits the process or leads to login. A saved
 * session reaches the home screen. Review mode together with the saved "mj_exit" flag reaches
 * DebugMainActivity. A host with nothing listening keeps the start screen with a notice. Each test
 * builds its own ProgramRun, and writing "isKnown" before launch counts as a notice already
 * accepted.
 */
package com.lanlanix.youtan.app;

import android.app.Activity;
import android.app.Dialog;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.ui.activity.ShareUtil;
import com.lanlanix.youtan.app.ui.activity.SplashActivity;
import com.lanlanix.youtan.home.ui.activity.HomeActivity2;
import com.lanlanix.youtan.login.ui.activity.LoginActivity;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.dialog.HideDialog;
import com.quatetia.DebugMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The program's start: SplashActivity, launched as the launcher does, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private ProgramRun run;

    /**
     * Runs after every test, including failing ones, so review mode switched on by
     * reviewUiConfigured is off again; run is still null only when a test failed before building
     * one.
     */
    @After
    public void resetBackend() {
        if (run != null) run.backend.setReviewMode(false);
    }

    @Test
    public void newDevice_privacyNotice_declineClosesTheApp() {
        run = new ProgramRun().launch();
        Dialog notice = ProgramRun.showingDialog();
        assertTrue(notice instanceof HideDialog);

        // A one-element array lets the anonymous SecurityManager record the status, because inner
        // classes can only capture effectively final locals; -1 means no exit was attempted.
        int[] exitStatus = {-1};
        SecurityManager previous = System.getSecurityManager();
        // This manager allows every permission but turns System.exit into a SecurityException
        // carrying the status, so the app's close path runs without ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        // The click must throw; if it returns normally, fail reports that the app stayed open. The
        // previous manager is restored in finally either way.
        try {
            notice.findViewById(R.id.close_content_tv).performClick();
            fail("declining the notice did not close the app");
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(previous);
        }
        // Status 0 shows a normal exit was asked for. No started activity and a false "isKnown"
        // show that declining left nothing behind.
        assertEquals(0, exitStatus[0]);
        assertFalse(notice.isShowing());
        assertNull(shadowOf(run.app).getNextStartedActivity());
        assertFalse((Boolean) ShareUtil.get(run.app, "isKnown", false));
    }

    @Test
    public void newDevice_acceptingThePrivacyNotice_opensTheLoginScreen() {
        run = new ProgramRun().launch();
        Dialog notice = ProgramRun.showingDialog();
        assertTrue(notice instanceof HideDialog);
        notice.findViewById(R.id.ok_tv).performClick();

        // With a wanted class the quiet period is unused, hence 0; the 30 s limit covers the real
        // network round trips to the backend.
        Activity screen = run.runUntil(LoginActivity.class.getName(), 30000, 0);
        assertTrue("reached " + screen, screen instanceof LoginActivity);
        // The first screen is the splash screen, which must finish itself once it moves on to
        // login.
        assertTrue(run.screens.get(0).isFinishing());
        assertTrue((Boolean) ShareUtil.get(run.app, "isKnown", false));
    }

    @Test
    public void savedSession_opensTheHomeScreen() throws Exception {
        run = new ProgramRun();
        // Writing "isKnown" before launch skips the privacy notice, which is why no dialog is
        // expected after launch.
        ShareUtil.put(run.app, "isKnown", true);
        String userid = run.saveSessionOfNewMember("13800000001", "1", "Tom");
        run.launch();
        assertNull(ProgramRun.showingDialog());

        Activity screen = run.runUntil(HomeActivity2.class.getName(), 30000, 0);
        assertTrue("reached " + screen, screen instanceof HomeActivity2);
        // Exactly two screens: splash then home, with no login screen in between.
        assertEquals(2, run.screens.size());
        assertTrue(run.screens.get(0) instanceof SplashActivity);
        assertEquals(userid, com.lanlanix.youtan.login.entity.UserSession.getUserid());
    }

    @Test
    public void reviewUiConfigured_opensTheReviewMainScreen() throws Exception {
        run = new ProgramRun();
        ShareUtil.put(run.app, "isKnown", true);
        run.saveSessionOfNewMember("13800000002", "1", "Jim");
        SPUtil.writeSystemSettingSP("mj_exit", 1); // written by the login screens at the last login
        run.backend.setReviewMode(true);
        run.launch();

        Activity screen = run.runUntil(DebugMainActivity.class.getName(), 30000, 0);
        assertTrue("reached " + screen, screen instanceof DebugMainActivity);
    }

    @Test
    public void serverUnreachable_staysOnTheStartScreenWithARetryNotice() {
        run = new ProgramRun();
        ShareUtil.put(run.app, "isKnown", true);
        // The host setting names a port where nothing listens.
        run.app.getSharedPreferences("sys_setting", android.content.Context.MODE_PRIVATE)
                .edit().putString("currenthost", "127.0.0.1:1").commit();
        run.launch();

        // With no wanted class, the run ends once 3 s pass with no new screen (at most 20 s). This
        // shows the app stayed put rather than waiting for a particular screen.
        Activity screen = run.runUntil(null, 20000, 3000);
        assertTrue("reached " + screen, screen instanceof SplashActivity);
        assertEquals(1, run.screens.size());
        Dialog notice = ProgramRun.showingDialog();
        assertTrue("no notice shown", notice != null);
        // The notice only has to carry some visible text; its wording is not pinned.
        assertFalse(ProgramRun.visibleTexts(notice.getWindow().getDecorView()).isEmpty());
    }
}
