/*
 * Gives two women points on the backend, opens the ranking tab from the home screen and waits for
 * the goddess rank to show their names and points. Both tests use the same data. The second also
 * asserts both names, not only the rank title and the point values.
 */
package com.lanlanix.youtan.home.ui.fragment;

import com.lanlanix.youtan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The home screen's ranking tab shows the goddess rank by the points the women earned. A class
 * of its own: its JVM holds no pages of other tests' home screens.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingTabTest {

    @Test
    public void rankingTab_showsTheGoddessRank() throws Exception {
        HomeRun h = new HomeRun("1380000032", 2);
        // Points are set on the backend before the tab is opened, so the rank gets them on its
        // first load.
        h.run.backend.user(h.annId).points = 900;
        h.run.backend.user(h.beaId).points = 1000;
        HomeRun.click(h.home.findViewById(R.id.btv_rank));
        // Bea's 1000 is above Ann's 900, which puts Bea first and Ann second.
        List<String> shown = h.shownWhen("女神榜", "Bea", "1000", "Ann", "900");
        assertTrue("shown: " + shown, shown.contains("女神榜") && shown.contains("1000") && shown.contains("900"));
    }

    /** With only two women the podium shows both: the first and the second place. */
    @Test
    public void rankingTab_withTwoWomen_showsBothOnThePodium() throws Exception {
        HomeRun h = new HomeRun("1380000037");
        h.run.backend.user(h.annId).points = 900;
        h.run.backend.user(h.beaId).points = 1000;
        HomeRun.click(h.home.findViewById(R.id.btv_rank));
        List<String> shown = h.shownWhen("女神榜", "Bea", "1000", "Ann", "900");
        assertTrue("shown: " + shown, shown.contains("Bea") && shown.contains("1000") && shown.contains("Ann") && shown.contains("900"));
    }
}
