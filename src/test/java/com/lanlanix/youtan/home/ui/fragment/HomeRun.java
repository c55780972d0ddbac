/*
 * Builds a full app run for one test: it registers the women and the man through ProgramRun,
 * launches the app and waits for HomeActivity2. It also offers static helpers, shared by the
 * tests, that advance Robolectric's main looper, find views by their text and click them. Every
 * waiting helper polls through until, which returns false instead of failing, so callers must
 * assert its result.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.app.ui.activity.ShareUtil;
import com.lanlanix.youtan.home.ui.activity.HomeActivity2;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program run from its start to the home screen: women Ann (50 points) and Bea (80 points)
 * registered through the backend stand-in, then the saved session of the man Tom, whose start
 * opens HomeActivity2 as the app does.
 */
class HomeRun {

    final ProgramRun run = new ProgramRun();
    final String annId, beaId, tomId;
    final Activity home;

    HomeRun(String phones) throws Exception {
        this(phones, 0);
    }

    /** With extraWomen more women (Wom0, Wom1 ...) registered before Ann and Bea. */
    HomeRun(String phones, int extraWomen) throws Exception {
        // Stored before launch, so the app can read it on start.
        ShareUtil.put(run.app, "isKnown", true);
        for (int i = 0; i < extraWomen; i++) {
            // Each extra woman's phone is built from the last two digits of phones and a two-digit
            // index; for example phones "1380000033" and i = 5 give "13700003305".
            run.saveSessionOfNewMember(String.format("1370000%s%02d", phones.substring(phones.length() - 2), i), "2", "Wom" + i);
        }
        // Ann, Bea and Tom get phones plus 1, 2 and 3, so tests that use different phones never
        // share members.
        annId = run.saveSessionOfNewMember(phones + "1", "2", "Ann");
        beaId = run.saveSessionOfNewMember(phones + "2", "2", "Bea");
        run.backend.user(annId).points = 50;
        run.backend.user(beaId).points = 80;
        tomId = run.saveSessionOfNewMember(phones + "3", "1", "Tom");
        run.launch();
        // The constructor fails unless the launch reaches HomeActivity2.
        home = run.runUntil(HomeActivity2.class.getName(), 30000, 0);
        assertEquals(HomeActivity2.class, home.getClass());
    }

    /** Runs the program until the condition holds or 20 seconds pass; returns whether it held. */
    static boolean until(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 20 seconds of wall-clock time, not looper time.
        long deadline = System.currentTimeMillis() + 20000;
        // The condition is checked before each step, so one that already holds returns at once
        // without advancing the looper.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) return false;
            // Each round runs 100 ms of the main looper's tasks and delayed posts, then sleeps 25
            // ms of real time so background threads can finish and post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        return true;
    }

    /** Runs the program until the view shows all the texts, or 20 seconds pass; returns the texts shown. */
    static List<String> shownWhen(View root, String... texts) throws InterruptedException {
        // The wait's result is ignored; the texts are read again and returned, so the caller sees
        // what was shown even after a timeout.
        until(() -> ProgramRun.visibleTexts(root).containsAll(Arrays.asList(texts)));
        return ProgramRun.visibleTexts(root);
    }

    List<String> shownWhen(String... texts) throws InterruptedException {
        return shownWhen(home.getWindow().getDecorView(), texts);
    }

    /** The first visible TextView under root showing exactly this text, or null. */
    static TextView textView(View root, String text) {
        // Each level checks its own visibility, so nothing under an invisible or gone view is
        // matched.
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        // The text is compared after trimming; the search is depth-first and returns the first
        // match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the text on the dialog shown last. */
    static void clickOnDialog(String text) {
        android.app.Dialog dialog = ProgramRun.showingDialog();
        if (dialog == null) throw new AssertionError("no dialog is showing to click " + text);
        TextView view = textView(dialog.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError(text + " is not on the dialog: " + ProgramRun.visibleTexts(dialog.getWindow().getDecorView()));
        click(view);
    }

    static void click(View view) {
        view.performClick();
        // Idling the main looper runs the work the click posted, such as opening dialogs or
        // fragments, before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
