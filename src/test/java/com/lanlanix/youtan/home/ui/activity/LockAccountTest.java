/*
 * Robolectric tests for the account lock: the lock dialog's refusals, the unlock dialog's check of
 * the saved password, and a full lock, exit and restart that must stop at the unlock dialog before
 * home. The tests share the preference file and the events collected by the subscriber. The lock
 * dialog ends the process, so that step runs under a security manager that turns the exit into a
 * recorded status. The restart test depends on the lock step having stored the flag and password
 * first.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.home.event.DebLockAccountEvent;
import com.lanlanix.youtan.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Locking the account with a password (LockSelfAccountDialog) and unlocking it at the next start. */
@RunWith(RobolectricTestRunner.class)
public class LockAccountTest {

    /**
     * The tests seed and assert the lock flag and password through this preference file, the one
     * the dialogs are expected to use.
     */
    private final SPUtil settings = new SPUtil("sys_setting");
    /**
     * Only fills while this test object is registered on the default EventBus, which only the
     * unlock-dialog test does.
     */
    private final List<DebLockAccountEvent> unlocks = new ArrayList<>();

    @Subscribe
    public void onUnlock(DebLockAccountEvent event) {
        unlocks.add(event);
    }

    @After
    public void unregister() {
        // Only one test registers, so the check keeps the other tests from unregistering a
        // subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    private static LockSelfAccountDialog showLockDialog() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LockSelfAccountDialog dialog = new LockSelfAccountDialog();
        dialog.show(host.getSupportFragmentManager(), "lock");
        // Runs the pending fragment transaction so the dialog's views exist before commit sets its
        // fields.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return dialog;
    }

    private static void commit(LockSelfAccountDialog dialog, String password, String again) {
        dialog.etLockpd.setText(password);
        dialog.etLockpdagain.setText(again);
        dialog.tvCommit.performClick();
        settle();
    }

    /** Runs the main looper past the app's toast delay. */
    private static void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        settle();
    }

    /** Runs the action, catching the app's System.exit; answers the exit status or -1. */
    private static int exitStatusOf(Runnable action) {
        // A one-element array, because the anonymous security manager can only write to an
        // effectively final variable; -1 stays when the action never calls exit.
        int[] status = {-1};
        SecurityManager previous = System.getSecurityManager();
        // The empty checkPermission lets every other check pass, including restoring the previous
        // manager in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                // Throwing stops the JVM from exiting; the exception unwinds out of action.run and
                // is swallowed below.
                throw new SecurityException("exit " + code);
            }
        });
        try {
            action.run();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(previous);
            settle(); // lets ButterKnife's click debouncing enable clicks again
        }
        return status[0];
    }

    @Test
    public void lockDialog_refusesEmptyShortAndDifferentPasswords() {
        LockSelfAccountDialog dialog = showLockDialog();
        android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();

        // Each commit is followed by its own toast check. Seven characters are refused as short,
        // so eight is the shortest length tried that gets past length, and only the mismatch
        // refuses it.
        commit(dialog, "", "");
        assertEquals(res.getString(R.string.locak_out_edit), ShadowToast.getTextOfLatestToast());
        commit(dialog, "1234567", "1234567");
        assertEquals(res.getString(R.string.locak_out_short), ShadowToast.getTextOfLatestToast());
        commit(dialog, "12345678", "12345679");
        assertEquals(res.getString(R.string.locak_out_different), ShadowToast.getTextOfLatestToast());
        // A default of false means a missing key also passes: none of the three refusals may store
        // the lock.
        assertFalse(settings.getBoolean(SPUtil.KEY_ISLOCK, false));
    }

    @Test
    public void unlockDialog_wrongPasswordRefused_rightPasswordUnlocks() {
        // Seeds the state a completed lock leaves behind, so the unlock dialog can be tested
        // without exiting.
        settings.put(SPUtil.KEY_ISLOCK, true);
        settings.put(SPUtil.KEY_LOCKPASSWORD, "secret123");
        EventBus.getDefault().register(this);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeblockingAccountDialog dialog = new DeblockingAccountDialog(host);
        dialog.show();
        EditText input = dialog.findViewById(R.id.et_deblockpd);

        // Two spaces get the same toast as no input, so blank text counts as no password.
        input.setText("  ");
        click(dialog, R.id.rb_commit);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        input.setText("secret124");
        click(dialog, R.id.rb_commit);
        assertEquals("密码错误，请确认后重新填写", ShadowToast.getTextOfLatestToast());
        // A wrong password posts no event and keeps the dialog open for another try.
        assertTrue(unlocks.isEmpty());
        assertTrue(dialog.isShowing());

        input.setText("secret123");
        click(dialog, R.id.rb_commit);
        // The right password posts exactly one event, marked OK, and closes the dialog.
        assertEquals(1, unlocks.size());
        assertTrue(unlocks.get(0).isOK());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void lockAccount_closesTheApp_nextStartAsksForThePasswordThenOpensHome() throws Exception {
        LockSelfAccountDialog dialog = showLockDialog();
        // Confirming a matching password ends with exit status 0. The flag and password must
        // already be saved when that happens.
        int status = exitStatusOf(() -> commit(dialog, "secret123", "secret123"));
        assertEquals(0, status);
        assertTrue(settings.getBoolean(SPUtil.KEY_ISLOCK, false));
        assertEquals("secret123", settings.getString(SPUtil.KEY_LOCKPASSWORD, ""));

        // The next start: SplashActivity reads KEY_ISLOCK.
        ProgramRun run = new ProgramRun();
        // Prepares the start with the isKnown key and a saved member session.
        com.lanlanix.youtan.app.ui.activity.ShareUtil.put(run.app, "isKnown", true);
        run.saveSessionOfNewMember("13800000077", "1", "Locky");
        run.launch();
        run.runUntil(null, 15000, 3000);
        Dialog unlock = ProgramRun.showingDialog();
        // The restart must stop at the unlock dialog and not reach another screen.
        assertTrue("shown: " + unlock, unlock instanceof DeblockingAccountDialog);
        ((EditText) unlock.findViewById(R.id.et_deblockpd)).setText("secret123");
        unlock.findViewById(R.id.rb_commit).performClick();

        Activity screen = run.runUntil(null, 30000, 3000);
        assertNotNull(screen);
        assertTrue("reached " + screen, screen instanceof HomeActivity2);
        // The default of true means the assertion only passes if a false is actually stored, so
        // unlocking must clear the flag and not just leave it unset.
        assertFalse(settings.getBoolean(SPUtil.KEY_ISLOCK, true));
    }
}
