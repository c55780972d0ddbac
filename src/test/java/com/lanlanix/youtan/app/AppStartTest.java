package com.lanlanix.youtan.app;

import android.app.Activity;
import android.app.Dialog;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.ui.activity.ShareUtil;
import com.lanlanix.youtan.home.ui.activity.HomeActivity2;
import com.lanlanix.youtan.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start: SplashActivity, launched as the launcher does, against the backend stand-in.
 * The screens of the start path are named, not imported, so this class compiles while some of them
 * are still left out of the build; the tests are skipped until all of them are in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    static final String SPLASH = "com.lanlanix.youtan.app.ui.activity.SplashActivity";
    static final String PRIVACY_NOTICE = "com.lanlanix.youtan.utils.dialog.HideDialog";
    static final String LOGIN = "com.lanlanix.youtan.login.ui.activity.LoginActivity";
    static final String REVIEW_MAIN = "com.quatetia.DebugMainActivity";

    private ProgramRun run;

    @Before
    public void startPathInTheBuild() {
        for (String name : new String[]{SPLASH, PRIVACY_NOTICE, LOGIN, REVIEW_MAIN}) {
            assumeTrue(name + " is not in the build yet", ProgramRun.inBuild(name));
        }
    }

    private static boolean is(String name, Object o) {
        return o != null && o.getClass().getName().equals(name);
    }

    @After
    public void resetBackend() {
        if (run != null) run.backend.setReviewMode(false);
    }

    @Test
    public void newDevice_privacyNotice_declineClosesTheApp() {
        run = new ProgramRun().launch();
        Dialog notice = ProgramRun.showingDialog();
        assertTrue(is(PRIVACY_NOTICE, notice));

        int[] exitStatus = {-1};
        SecurityManager previous = System.getSecurityManager();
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
        try {
            notice.findViewById(R.id.close_content_tv).performClick();
            fail("declining the notice did not close the app");
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(previous);
        }
        assertEquals(0, exitStatus[0]);
        assertFalse(notice.isShowing());
        assertNull(shadowOf(run.app).getNextStartedActivity());
        assertFalse((Boolean) ShareUtil.get(run.app, "isKnown", false));
    }

    @Test
    public void newDevice_acceptingThePrivacyNotice_opensTheLoginScreen() {
        run = new ProgramRun().launch();
        Dialog notice = ProgramRun.showingDialog();
        assertTrue(is(PRIVACY_NOTICE, notice));
        notice.findViewById(R.id.ok_tv).performClick();

        Activity screen = run.runUntil(LOGIN, 30000, 0);
        assertTrue("reached " + screen, is(LOGIN, screen));
        assertTrue(run.screens.get(0).isFinishing());
        assertTrue((Boolean) ShareUtil.get(run.app, "isKnown", false));
    }

    @Test
    public void savedSession_opensTheHomeScreen() throws Exception {
        run = new ProgramRun();
        ShareUtil.put(run.app, "isKnown", true);
        String userid = run.saveSessionOfNewMember("13800000001", "1", "Tom");
        run.launch();
        assertNull(ProgramRun.showingDialog());

        Activity screen = run.runUntil(HomeActivity2.class.getName(), 30000, 0);
        assertTrue("reached " + screen, screen instanceof HomeActivity2);
        assertEquals(2, run.screens.size());
        assertTrue(is(SPLASH, run.screens.get(0)));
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

        Activity screen = run.runUntil(REVIEW_MAIN, 30000, 0);
        assertTrue("reached " + screen, is(REVIEW_MAIN, screen));
    }

    @Test
    public void serverUnreachable_staysOnTheStartScreenWithARetryNotice() {
        run = new ProgramRun();
        ShareUtil.put(run.app, "isKnown", true);
        // The host setting names a port where nothing listens.
        run.app.getSharedPreferences("sys_setting", android.content.Context.MODE_PRIVATE)
                .edit().putString("currenthost", "127.0.0.1:1").commit();
        run.launch();

        Activity screen = run.runUntil(null, 20000, 3000);
        assertTrue("reached " + screen, is(SPLASH, screen));
        assertEquals(1, run.screens.size());
        Dialog notice = ProgramRun.showingDialog();
        assertTrue("no notice shown", notice != null);
        assertFalse(ProgramRun.visibleTexts(notice.getWindow().getDecorView()).isEmpty());
    }
}
