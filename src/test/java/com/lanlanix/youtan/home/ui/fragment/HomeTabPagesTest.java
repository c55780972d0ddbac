package com.lanlanix.youtan.home.ui.fragment;

import com.lanlanix.youtan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The home screen's tab pages against the backend stand-in, from the program's start (a saved
 * session of a man): the first tab lists the women the backend holds, the ranking tab shows the
 * goddess rank by the points the women earned.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabPagesTest {

    @Test
    public void homeTab_listsTheWomen() throws Exception {
        HomeRun h = new HomeRun("1380000031");
        List<String> shown = h.shownWhen("Ann", "Bea");
        assertTrue("shown: " + shown, shown.contains("Ann") && shown.contains("Bea"));
        assertFalse("the man himself is not listed: " + shown, shown.contains("Tom"));
    }

    @Test
    public void rankingTab_showsTheGoddessRank() throws Exception {
        HomeRun h = new HomeRun("1380000032");
        HomeRun.click(h.home.findViewById(R.id.btv_rank));
        List<String> shown = h.shownWhen("女神榜", "Bea", "Ann");
        assertTrue("shown: " + shown, shown.contains("女神榜") && shown.contains("Bea") && shown.contains("Ann"));
    }
}
