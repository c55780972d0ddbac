package com.lanlanix.youtan.home.ui.fragment;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.home.ui.activity.HomeActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import backend.HomeFragEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The report dialog of a user's trend (AccusationDialog, opened as the trend lists open it, with
 * the user, type "2" and the trend's id): a chosen reason is sent to the backend stand-in, which
 * keeps it; without a reason the submit does nothing and the dialog stays.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportDialogTest {

    private ProgramRun run;
    private String annId;

    /**
     * Ann, and a man signed in as the app keeps a session (his id and password), on the home
     * screen; the dialog is shown on it as the trend lists show it.
     */
    private AccusationDialog openOnHome(String phones) throws Exception {
        run = new ProgramRun();
        run.backend.pointRunningApp(run.app);
        annId = run.saveSessionOfNewMember(phones + "1", "2", "Ann");
        String tomId = run.saveSessionOfNewMember(phones + "2", "1", "Tom");
        UserSession.setUserid(tomId);
        UserSession.savePassword(run.backend.user(tomId).pwd);
        AppConstants.SELF_ID = tomId;
        AppConstants.SELF_PASSWORD = run.backend.user(tomId).pwd;
        AppCompatActivity home = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        AccusationDialog dialog = new AccusationDialog(annId, "2", "trend-" + phones);
        dialog.show(home.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private List<String[]> reportsAfterWaiting(String trendId, int expected) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        List<String[]> reports = HomeFragEndpoints.current().reportsOfData(trendId);
        while (reports.size() < expected && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
            reports = HomeFragEndpoints.current().reportsOfData(trendId);
        }
        return reports;
    }

    @Test
    public void chosenReason_isKeptByTheBackend() throws Exception {
        AccusationDialog dialog = openOnHome("1380000041");
        View root = dialog.getView();
        root.findViewById(R.id.laji).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.commit).performClick();

        List<String[]> reports = reportsAfterWaiting("trend-1380000041", 1);
        assertEquals(1, reports.size());
        assertEquals("2", reports.get(0)[1]);
        assertEquals("垃圾广告", reports.get(0)[2]);
        assertTrue(!dialog.isAdded() || dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    @Test
    public void noReason_sendsNothing_andTheDialogStays() throws Exception {
        AccusationDialog dialog = openOnHome("1380000042");
        dialog.getView().findViewById(R.id.commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, reportsAfterWaiting("trend-1380000042", 0).size());
        assertTrue(dialog.getDialog().isShowing());
    }
}
