/*
 * Runs the short-video publish flow end to end in one test. A saved session and launch reach the
 * home screen, and AddSVActivity.start opens the publish screen. Clicks then drive it through the
 * upload dialog, the media chooser and submit. The chooser's answer is given by replying to the
 * activity it started with a file Uri. The upload is judged by the titles DouyinEndpoints records
 * for the member. find and clickText locate the dialog's item by its text.
 */
package com.lanlanix.youtan.douyin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.app.ui.activity.ShareUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

import backend.DouyinEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing a short video: from the program's start with a saved session to the home screen,
 * then the publish screen (AddSVActivity.start, as the profile screen opens it): pick a video
 * through the media chooser, give a title, submit; the video is uploaded and published.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishShortVideoTest {

    /**
     * Class names kept as strings and compared with getName of the activity runUntil returns.
     */
    static final String HOME = "com.lanlanix.youtan.home.ui.activity.HomeActivity2";
    static final String ADD_SV = "com.lanlanix.youtan.douyin.AddSVActivity";
    static final String CHOOSER = "com.devil.library.media.MediaSelectActivity";

    @Test
    public void pickTitleAndSubmit_publishesTheVideo() throws Exception {
        ProgramRun run = new ProgramRun();
        run.backend.pointRunningApp(run.app);
        ShareUtil.put(run.app, "isKnown", true);
        String userid = run.saveSessionOfNewMember("13800000011", "2", "Lily");
        run.launch();
        assertEquals(HOME, run.runUntil(HOME, 30000, 0).getClass().getName());

        // Started from run.current(), the activity reached by the wait above.
        AddSVActivity.Companion.start(run.current());
        Activity publish = run.runUntil(ADD_SV, 10000, 0);
        assertEquals(ADD_SV, publish.getClass().getName());

        // Submitting with no video only asks for one.
        publish.findViewById(R.id.tv_right).performClick();
        // Nothing is recorded for this member after a submit without a video.
        assertTrue(DouyinEndpoints.current().titlesOf(userid).isEmpty());

        publish.findViewById(R.id.tv_upload).performClick();
        // The upload dialog's item whose text is R.string.video leads to the chooser.
        clickText(ProgramRun.showingDialog().getWindow().getDecorView(), publish.getString(R.string.video));
        Activity chooser = run.runUntil(CHOOSER, 10000, 0);
        assertEquals(CHOOSER, chooser.getClass().getName());
        File video = new File(run.app.getCacheDir(), "clip.mp4");
        // Writes eight bytes so the picked file exists and is not empty.
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        // The chooser started an activity for result; answering that same intent with RESULT_OK
        // and the file's Uri acts as the user's pick.
        Intent asked = shadowOf(chooser).getNextStartedActivityForResult().intent;
        shadowOf(chooser).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // 200 ms of looper time lets the result reach the publish screen, which must then show
        // cl_video.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, publish.findViewById(R.id.cl_video).getVisibility());

        ((EditText) publish.findViewById(R.id.et_title)).setText("海边");
        publish.findViewById(R.id.tv_right).performClick();
        // Polls for up to 20 seconds of real time, since the upload finishes off the main looper;
        // the screen finishing marks success.
        long deadline = System.currentTimeMillis() + 20000;
        while (!publish.isFinishing() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertTrue("the publish screen did not close: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), publish.isFinishing());
        // Exactly one video was recorded, with the title typed above.
        assertEquals(Collections.singletonList("海边"), DouyinEndpoints.current().titlesOf(userid));
    }

    private static void clickText(View root, String text) {
        View found = find(root, text);
        assertNotNull("no item " + text, found);
        found.performClick();
    }

    /**
     * Depth-first search in child order, returning the first TextView whose text equals text
     * exactly, or null when none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
