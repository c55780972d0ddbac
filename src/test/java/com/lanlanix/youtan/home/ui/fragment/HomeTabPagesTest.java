package com.lanlanix.youtan.home.ui.fragment;

import android.app.Activity;
import android.os.Looper;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.app.ui.activity.ShareUtil;
import com.lanlanix.youtan.home.ui.activity.HomeActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's tab pages against the backend stand-in: from the program's start (a saved
 * session of a man) to the home screen, whose first tab lists the women the backend holds and
 * whose ranking tab (its bottom tab) shows the goddess rank by the points the women earned. The
 * pages are looked up by name: the tests are skipped while they are not in the build.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabPagesTest {

    static final String SPLASH = "com.lanlanix.youtan.app.ui.activity.SplashActivity";

    private static final String[] PAGES = {
            SPLASH,
            "com.lanlanix.youtan.home.ui.fragment.MainFragment",
            "com.lanlanix.youtan.home.ui.fragment.MainBottomFragment",
            "com.lanlanix.youtan.home.ui.fragment.RankContentFragment",
            "com.lanlanix.youtan.home.ui.fragment.RankListFragment",
    };

    private ProgramRun run;

    @Before
    public void pagesInTheBuild() {
        for (String name : PAGES) {
            assumeTrue(name + " is not in the build yet", ProgramRun.inBuild(name));
        }
    }

    /** Two women with points, then a man whose saved session opens the home screen. */
    private Activity homeOfAMan(String phones) throws Exception {
        run = new ProgramRun();
        ShareUtil.put(run.app, "isKnown", true);
        run.backend.user(run.saveSessionOfNewMember(phones + "1", "2", "Ann")).points = 50;
        run.backend.user(run.saveSessionOfNewMember(phones + "2", "2", "Bea")).points = 80;
        run.saveSessionOfNewMember(phones + "3", "1", "Tom");
        run.launch();
        Activity home = run.runUntil(HomeActivity2.class.getName(), 30000, 0);
        assertEquals(HomeActivity2.class, home.getClass());
        return home;
    }

    /** Runs the program until the home screen shows all the texts, or 20 seconds pass. */
    private List<String> shownWhen(Activity home, String... texts) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        List<String> shown = ProgramRun.visibleTexts(home.getWindow().getDecorView());
        while (!shown.containsAll(java.util.Arrays.asList(texts)) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
            shown = ProgramRun.visibleTexts(home.getWindow().getDecorView());
        }
        return shown;
    }

    @Test
    public void homeTab_listsTheWomen() throws Exception {
        Activity home = homeOfAMan("1380000031");
        List<String> shown = shownWhen(home, "Ann", "Bea");
        assertTrue("shown: " + shown, shown.contains("Ann") && shown.contains("Bea"));
        assertFalse("the man himself is not listed: " + shown, shown.contains("Tom"));
    }

    @Test
    public void rankingTab_showsTheGoddessRank() throws Exception {
        Activity home = homeOfAMan("1380000032");
        home.findViewById(R.id.btv_rank).performClick();
        List<String> shown = shownWhen(home, "女神榜", "Bea", "Ann");
        assertTrue("shown: " + shown, shown.contains("女神榜") && shown.contains("Bea") && shown.contains("Ann"));
    }
}
