package com.lanlanix.youtan.home.ui.fragment;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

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
        ShareUtil.put(run.app, "isKnown", true);
        annId = run.saveSessionOfNewMember(phones + "1", "2", "Ann");
        beaId = run.saveSessionOfNewMember(phones + "2", "2", "Bea");
        run.backend.user(annId).points = 50;
        run.backend.user(beaId).points = 80;
        tomId = run.saveSessionOfNewMember(phones + "3", "1", "Tom");
        run.launch();
        home = run.runUntil(HomeActivity2.class.getName(), 30000, 0);
        assertEquals(HomeActivity2.class, home.getClass());
    }

    /** Runs the program until the condition holds or 20 seconds pass; returns whether it held. */
    static boolean until(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) return false;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        return true;
    }

    /** Runs the program until the view shows all the texts, or 20 seconds pass; returns the texts shown. */
    static List<String> shownWhen(View root, String... texts) throws InterruptedException {
        until(() -> ProgramRun.visibleTexts(root).containsAll(Arrays.asList(texts)));
        return ProgramRun.visibleTexts(root);
    }

    List<String> shownWhen(String... texts) throws InterruptedException {
        return shownWhen(home.getWindow().getDecorView(), texts);
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
