/*
 * Gives the home tests one driver over ProgramRun. The constructor registers members and saves
 * their sessions, home() launches the app to its main screen, and open and click follow each
 * screen the app starts. The static helpers poll the main looper with short real sleeps in
 * between, because network replies arrive on other threads, and they give up after 15 s. Tests
 * check either what is on screen (texts, toasts, dialogs) or run.backend, and every check waits
 * rather than asserting at once.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.app.ui.activity.ShareUtil;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program run for the home activities' tests: members registered through the backend
 * stand-in, the last one's saved session starting the program up to its home screen; then the
 * screens the app opens from there, followed as ProgramRun follows them.
 */
class HomeScreens {

    /**
     * One ProgramRun per instance; every helper and test reaches the app and the backend through
     * it.
     */
    final ProgramRun run = new ProgramRun();
    /** User ids of the members, in the order given. */
    final String[] ids;

    /** Registers each {phone, sex, nickname}; the last one is the user of the device. */
    HomeScreens(String[]... members) throws Exception {
        // Done first, before any member is registered through the backend.
        run.backend.pointRunningApp(run.app);
        // Stored before launch, so the app starts with this flag already set.
        ShareUtil.put(run.app, "isKnown", true);
        ids = new String[members.length];
        for (int i = 0; i < members.length; i++) {
            // Sessions are saved in order, so the one saved last is in place when home() launches;
            // ids[i] belongs to members[i].
            ids[i] = run.saveSessionOfNewMember(members[i][0], members[i][1], members[i][2]);
        }
    }

    /** Starts the program from its launcher and runs it until the home screen is open. */
    Activity home() {
        run.launch();
        // Allows 30 s for the launch, longer than the 10 s given to later screens.
        Activity home = run.runUntil(HomeActivity2.class.getName(), 30000, 0);
        // The class is checked, so reaching any other screen fails the test here.
        assertEquals(HomeActivity2.class, home.getClass());
        return home;
    }

    /** Clicks a view of the current screen and follows the screen it opens, if any. */
    Activity click(View view, Class<? extends Activity> opens) {
        view.performClick();
        // Idling runs what the click posted, so a screen it started is queued before runUntil
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        // With no expected screen, the current activity is returned, which stays the same screen
        // if the click opened nothing.
        return opens == null ? run.current() : run.runUntil(opens.getName(), 10000, 0);
    }

    /** Opens a screen with the intent the app's own code builds (an IntentManager call). */
    Activity open(Runnable navigation, Class<? extends Activity> opens) {
        navigation.run();
        // Gives each new screen up to 10 s, then checks its class, as home() does.
        Activity screen = run.runUntil(opens.getName(), 10000, 0);
        assertEquals(opens, screen.getClass());
        return screen;
    }

    /** The intent the app started last without a screen following it (null when none). */
    Intent nextStarted() {
        // Each call takes the next started intent off the application shadow's queue, so a second
        // call returns the following intent or null.
        return shadowOf(run.app).getNextStartedActivity();
    }

    /** Waits for the next intent the app starts (null when none within 15 s). */
    Intent startedWhen() {
        // A one-element array lets the lambda keep the intent it finds.
        Intent[] started = new Intent[1];
        // Short-circuiting keeps the first intent found: once started[0] is set, nextStarted is no
        // longer called and cannot take a later intent off the queue.
        waitFor(() -> started[0] != null || (started[0] = nextStarted()) != null);
        return started[0];
    }

    /** Runs the looper (and real time for the network) until the condition holds or 15 s pass. */
    static boolean waitFor(BooleanSupplier condition) {
        // Measured in real time, because network replies come from other threads.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // 100 ms of looper time runs posted and delayed tasks; the 25 ms real sleep gives
            // network threads time to deliver their replies.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and gives up; the caller sees false even if the
                // condition would later hold.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        // Checked once more after the loop, so a condition met on the last pass, or just at the
        // deadline, still counts.
        return condition.getAsBoolean();
    }

    /**
     * Picks a picture the way a user does: the view's click opens the app's picture chooser,
     * which asks the system's picker; that answers with a PNG file, and the chooser's answer
     * goes back to the screen.
     */
    void pickPicture(Activity screen, View opener) throws java.io.IOException {
        // A null opener means the screen has already asked for the chooser.
        if (opener != null) opener.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen's chooser request is replayed by building PictureSelectorActivity with it,
        // which then asks the system picker in turn.
        org.robolectric.shadows.ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        Activity picker = org.robolectric.Robolectric.buildActivity(com.luck.picture.lib.PictureSelectorActivity.class, chooser.intent).setup().get();
        org.robolectric.shadows.ShadowActivity.IntentForResult system = shadowOf(picker).getNextStartedActivityForResult();
        // An 8×8 blank PNG in the cache directory serves as an actual picture file.
        java.io.File png = new java.io.File(run.app.getCacheDir(), "evidence.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker first gets the system's answer pointing at the file; its own result is then
        // passed back to the screen under the chooser's request.
        shadowOf(picker).receiveResult(system.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
        shadowOf(screen).receiveResult(chooser.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Runs whatever the screen posted on receiving the picture.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the visible text's view, or the first clickable view holding it. */
    static void clickText(Activity screen, String text) {
        clickText(screen.getWindow().getDecorView(), text);
    }

    /** Clicks the visible text's view under root (a dialog's, say), or the first clickable view holding it. */
    static void clickText(View root, String text) {
        View view = find(root, text);
        // Fails with the missing text, instead of a null pointer further on.
        if (view == null) throw new AssertionError("no view shows " + text);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        // Clicks the view itself or, climbing while it is not clickable, its nearest clickable
        // ancestor; the climb stops at the root if nothing above is clickable.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // Hidden or gone views are skipped together with their whole subtree, so hidden texts
        // never match.
        if (view.getVisibility() != View.VISIBLE) return null;
        // Only the full text matches exactly; a view showing more than the text is passed over.
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            // Searches depth-first in child order and returns the first match.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until a screen shows all the texts; returns what it shows. */
    static List<String> shownWhen(Activity screen, String... texts) {
        // The texts are read once more after the wait, so if it timed out the returned list may
        // lack some of them; callers assert on that list.
        waitFor(() -> ProgramRun.visibleTexts(screen.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(texts)));
        return ProgramRun.visibleTexts(screen.getWindow().getDecorView());
    }

    /** Waits for a toast with the text; returns the latest toast's text. */
    static String toastWhen(String text) {
        // Only the latest toast is compared, so a matching toast followed by any other one does
        // not count.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }
}
