/*
 * A Robolectric test that drives the program by synthetic taps, from the privacy notice through
 * SMS login to the home tabs, the settings and a profile. After each step the current window goes
 * to checkControls, which recurses through check. check asks inSight whether a scrolling parent
 * hides a control, then asks assertTouchReaches, whose target repeats ViewGroup touch dispatch by
 * hand. touch makes the same reach check before it sends down and up events. idle lets real time
 * pass while the main looper runs, so work from other threads can land between steps.
 */
package com.lanlanix.youtan.app;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.activity.WebActivity;
import com.lanlanix.youtan.douyin.OtherUserInfoActivity;
import com.lanlanix.youtan.home.ui.activity.HomeActivity2;
import com.lanlanix.youtan.login.ui.activity.LoginActivity;
import com.lanlanix.youtan.login.ui.activity.SMSLoginActivity;
import com.lanlanix.youtan.personal.ui.activity.SystemSettingActivity2;
import com.lanlanix.youtan.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import cn.smssdk.SMSSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program on a phone of 360 by 740 dp, walked by touch from its first screen: the privacy
 * notice, the login, agreement and SMS login screens, the home screen's six tabs, the settings from
 * the me tab's menu and a member's profile from the home list. On each screen every
 * control (a clickable view with an id) that is not scrolled out of its list has a size, lies on
 * the screen, and is the view that a touch at its middle reaches; the walk goes on by such touches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class SmallPhoneWalkTest {

    @Test
    public void everyControlFromTheStartIsShownAndTouchable() throws Exception {
        ProgramRun run = new ProgramRun();
        String phone = "13822220003";
        // Ann's name is searched for later on the home list; Tom's phone is the one typed at SMS
        // login.
        run.saveSessionOfNewMember("13822220001", "2", "Ann");
        run.saveSessionOfNewMember(phone, "1", "Tom");
        new SPUtil("michat_systemsetting").remove(HttpApi.Setting.GET_MYPAM);
        // Each run sets a different ANDROID_ID, since System.nanoTime differs from call to call.
        Settings.Secure.putString(run.app.getContentResolver(), Settings.Secure.ANDROID_ID, "walk-" + System.nanoTime());
        run.launch();
        idle(1000);

        // The notice must be showing here; a null dialog fails at getWindow on the next line.
        Dialog notice = ProgramRun.showingDialog();
        View noticeWindow = notice.getWindow().getDecorView();
        checkControls(noticeWindow);
        touch(noticeWindow.findViewById(R.id.ok_tv));
        Activity login = opened(run, LoginActivity.class);
        // checkControls returns the decor view it checked, so the agreement link is found through
        // that view.
        touch(checkControls(login).findViewById(R.id.quick_login_user_agreement));
        Activity agreement = opened(run, WebActivity.class);
        touch(checkControls(agreement).findViewById(R.id.iv_title_goback));
        // The back arrow must finish the agreement screen, which leaves the login screen on top
        // for the next touch.
        assertTrue(agreement.isFinishing());
        touch(login.findViewById(R.id.login_by_sms));

        View sms = checkControls(opened(run, SMSLoginActivity.class));
        ((EditText) sms.findViewById(R.id.login_input_phone_et)).setText(phone);
        touch(sms.findViewById(R.id.login_request_code_btn));
        ((EditText) sms.findViewById(R.id.login_input_code_et)).setText(SMSSDK.getSentCode("86", phone));
        touch(sms.findViewById(R.id.login_commit_btn));

        Activity home = opened(run, HomeActivity2.class);
        // Each tab gets two seconds to load before its check. A dialog that shows afterwards is
        // checked and then closed through its cst_view.
        for (int tab : new int[]{R.id.btv_main, R.id.btv_sv, R.id.btv_trind, R.id.btv_rank, R.id.btv_chat, R.id.btv_person}) {
            touch(home.findViewById(tab));
            idle(2000);
            checkControls(home);
            Dialog guide = ProgramRun.showingDialog();
            if (guide != null) touch(checkControls(guide.getWindow().getDecorView()).findViewById(R.id.cst_view));
        }

        // The last tab touched was btv_person, so the key must be in sight on that tab.
        touch(shownKey(home, "设置"));
        checkControls(opened(run, SystemSettingActivity2.class));
        touch(home.findViewById(R.id.btv_main));
        idle(1000);
        touch(shownKey(home, "Ann"));
        checkControls(opened(run, OtherUserInfoActivity.class));
    }

    private static Activity opened(ProgramRun run, Class<? extends Activity> screen) {
        // runUntil gets the screen's class name; the activity it returns must be exactly that
        // class.
        Activity reached = run.runUntil(screen.getName(), 30000, 0);
        assertEquals(screen, reached.getClass());
        return reached;
    }

    /** The clickable view that holds the text where it shows on the screen (not on a page scrolled aside). */
    private static View shownKey(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        // The search is depth first and the first match wins. Walking up from the text to its
        // first clickable parent gives the view a finger would hit.
        View key = onScreen(root, text, rect(root));
        assertTrue(text + " is not on the screen", key != null);
        while (!key.isClickable()) key = (View) key.getParent();
        return key;
    }

    private static View onScreen(View view, String text, Rect screen) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // Only the text's middle is tested. A page of a pager at x 360 to 720 has its middle at
        // 540, outside the 0 to 360 screen, so it is passed over.
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())
                && screen.contains(rect(view).centerX(), rect(view).centerY())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = onScreen(((ViewGroup) view).getChildAt(i), text, screen);
            if (found != null) return found;
        }
        return null;
    }

    private static View checkControls(Activity screen) {
        // The wait lets layout and posted work settle before the sizes are read.
        idle(1000);
        return checkControls(screen.getWindow().getDecorView());
    }

    /** Checks each control under the window's root view. */
    private static View checkControls(View root) {
        check(root, root);
        return root;
    }

    /**
     * A control (a clickable view with an id) must have a size (but for an empty group that code fills) and lie
     * inside each of its parents, unless a list, pager or scroll view holds it out of sight in the way it
     * scrolls; one that is in sight must be reached by a touch at its middle.
     */
    private static void check(View view, View root) {
        // A hidden or gone view ends the walk for its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.getId() != View.NO_ID && view.isClickable() && view != root) {
            String name = view.getResources().getResourceEntryName(view.getId());
            Rect at = rect(view);
            // Only a group with no children may have zero size. Such a group then skips the sight
            // and touch checks too.
            boolean empty = view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 0;
            assertTrue(name + " has no size: " + at, !at.isEmpty() || empty);
            if (!at.isEmpty() && inSight(view, at, name)) assertTouchReaches(view, root, at, name);
        }
        // The walk goes into every child, controls included, so controls nested inside controls
        // are checked as well.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            check(((ViewGroup) view).getChildAt(i), root);
        }
    }

    /** Whether the control is in sight: false when a scrolling parent holds it out; fails when a parent cuts it off. */
    private static boolean inSight(View view, Rect at, String name) {
        // The first parent that does not wholly hold the control decides its fate; parents that do
        // hold it are passed over.
        for (android.view.ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            View parent = (View) p;
            Rect outer = rect(parent);
            if (outer.contains(at)) continue;
            boolean outAcross = at.left < outer.left || at.right > outer.right;
            boolean outAlong = at.top < outer.top || at.bottom > outer.bottom;
            // A ViewPager counts as scrolling across whether or not it can scroll in either
            // direction right now.
            boolean scrollsAcross = parent.canScrollHorizontally(1) || parent.canScrollHorizontally(-1)
                    || parent instanceof android.support.v4.view.ViewPager;
            boolean scrollsAlong = parent.canScrollVertically(1) || parent.canScrollVertically(-1);
            // A control with top -50 inside a list that scrolls vertically is out of sight. The
            // same control inside a parent that cannot scroll is cut off, and the test fails.
            if (outAcross && scrollsAcross || outAlong && scrollsAlong) return false;
            throw new AssertionError(name + " at " + at + " is cut off by " + describe(parent) + " at " + outer);
        }
        return true;
    }

    /** Fails unless the control lies whole on the screen and a touch at its middle reaches it (or a view in it). */
    private static void assertTouchReaches(View view, View root, Rect at, String name) {
        Rect screen = rect(root);
        // The whole rectangle must lie on the screen, not only its middle.
        assertTrue(name + " at " + at + " is off the screen " + screen, screen.contains(at));
        View reached = target(root, at.centerX(), at.centerY());
        assertTrue(name + " at " + at + " is covered: a touch reaches " + describe(reached),
                reached == view || isIn(reached, view));
    }

    /** The view a touch at the point goes to: the topmost shown clickable view there, as ViewGroup hands touches on. */
    private static View target(View view, int x, int y) {
        // A point outside a view rules out all its children too, as ViewGroup only hands a touch
        // to children under the point.
        if (view.getVisibility() != View.VISIBLE || !rect(view).contains(x, y)) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Later children are drawn on top, so they are tried first.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = target(group.getChildAt(i), x, y);
                if (found != null) return found;
            }
        }
        // A view that is not clickable and has no clickable child under the point passes the touch
        // back, so earlier siblings and then the parent get their turn.
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean isIn(View view, View group) {
        // The loop climbs from the reached view until it meets the control or runs out of View
        // parents.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == group) return true;
        }
        return false;
    }

    private static String describe(View view) {
        if (view == null) return "nothing";
        return view.getClass().getSimpleName() + (view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId()));
    }

    /** Touches the middle of a control, as a finger does, after checking that the touch reaches it. */
    private static void touch(View view) {
        // The root view gives the same screen coordinates as the checks, so they match the event
        // positions.
        View root = view.getRootView();
        Rect at = rect(view);
        assertTrue(describe(view) + " has no size: " + at, !at.isEmpty());
        assertTouchReaches(view, root, at, describe(view));
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY(), 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.centerX(), at.centerY(), 0);
        // The looper idles for 100 ms between down and up, well under the long-press timeout, so
        // the touch counts as a tap.
        root.dispatchTouchEvent(down);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        root.dispatchTouchEvent(up);
        // View posts its click after ACTION_UP; the 300 ms idle lets that click and what it starts
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static Rect rect(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static void idle(long ms) {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            // Each round advances the looper by 100 ms and sleeps 25 ms of real time, so a wait of
            // 1000 ms runs some dozens of rounds. An interrupt ends the wait early.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
