/*
 * Shows AccusationDialog or SetMemoNameDialog on Tom's home screen, drives their views directly,
 * then reads the reports or memo names the backend stored. The main looper is idled after show and
 * after clicks, so the fragment transaction and posted work run before views are touched.
 * reportsAfterWaiting polls the backend because a report gets there only after queued work has
 * run.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.lanlanix.youtan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import backend.HomeFragEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Dialogs of the home pages. The report dialog of a user's trend (AccusationDialog, opened as the trend lists open it, with
 * the user, type "2" and the trend's id): a chosen reason is sent to the backend stand-in, which
 * keeps it; without a reason the submit does nothing and the dialog stays. The memo name dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportDialogTest {

    /** The program run to the home screen of Tom; the dialog is shown on it as the trend lists show it. */
    private AccusationDialog openOnHome(String phones) throws Exception {
        HomeRun h = new HomeRun(phones);
        // The trend id is built from the number string, so each test's reports are kept apart.
        AccusationDialog dialog = new AccusationDialog(h.annId, "2", "trend-" + phones);
        dialog.show(((AppCompatActivity) h.home).getSupportFragmentManager());
        // Until the looper runs the show transaction, getView is still null.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private List<String[]> reportsAfterWaiting(String trendId, int expected) throws InterruptedException {
        // Polls for up to 10 seconds. Each round advances the main looper 100 ms, sleeps 25 ms of
        // real time, then reads the reports again. It stops as soon as at least expected reports
        // exist, so with expected 0 it returns on the first read.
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
        // The reason click is let run before commit, so the choice is set when the submit reads
        // it.
        root.findViewById(R.id.laji).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.commit).performClick();

        List<String[]> reports = reportsAfterWaiting("trend-1380000041", 1);
        assertEquals(1, reports.size());
        // Element 1 of a stored report is the type and element 2 the reason text.
        assertEquals("2", reports.get(0)[1]);
        assertEquals("垃圾广告", reports.get(0)[2]);
        // Passes if, after commit, the dialog is removed, has no dialog, or is no longer showing.
        assertTrue(!dialog.isAdded() || dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    /** The memo name dialog (opened from a profile with the user's id, head and nickname): the name typed is kept by the backend. */
    @Test
    public void memoName_isKeptByTheBackend() throws Exception {
        HomeRun h = new HomeRun("1380000043");
        SetMemoNameDialog dialog = new SetMemoNameDialog(h.annId, "", "Ann", h.home);
        dialog.show(((AppCompatActivity) h.home).getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) dialog.getView().findViewById(R.id.et_memoname)).setText(" Annie ");
        HomeRun.click(dialog.getView().findViewById(R.id.rb_commit));

        // The success toast is waited for first, so the memo is read only after the request has
        // finished.
        assertTrue(HomeRun.until(() -> ShadowToast.showedToast("设置成功")));
        assertEquals("Annie", HomeFragEndpoints.current().memoOf(h.tomId, h.annId));
    }

    @Test
    public void noReason_sendsNothing_andTheDialogStays() throws Exception {
        AccusationDialog dialog = openOnHome("1380000042");
        dialog.getView().findViewById(R.id.commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // With expected 0 the wait ends on its first read, just after the click's work has been
        // idled.
        assertEquals(0, reportsAfterWaiting("trend-1380000042", 0).size());
        // The dialog still showing means the submit without a reason did not close it.
        assertTrue(dialog.getDialog().isShowing());
    }
}
