/*
 * Drives the speed-dating screens under Robolectric against the test backend and the local
 * messaging server. A run is set up by homeOfAWoman or inline: save members, launch to home and
 * start IMEventService. Each test then clicks through screens with run.runUntil and polls with
 * IncomingCallTest.settle until a message, a backend count or a view state appears. The man's
 * device is played by asHim HTTP posts or by hand-built TIMCustomElem messages sent through
 * TIMLocalServer, and sentToHim and answersToHer read the conversations back to see what the app
 * sent. The fields run, him, her and service are shared by the setup helpers, the tests and the
 * two @After methods.
 */
package com.lanlanix.youtan.speed_call;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.lanlanix.youtan.home.ui.fragment.ChooseGiftCountDialog;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.app.ui.activity.ShareUtil;
import com.lanlanix.youtan.call.IncomingCallTest;
import com.lanlanix.youtan.common.activity.FastPayWebActivity;
import com.lanlanix.youtan.home.ui.activity.HomeActivity2;
import com.lanlanix.youtan.impush.IMEventService;
import com.lanlanix.youtan.newcall.ChatSysBean;
import com.lanlanix.youtan.newcall.GirlNewSpeedVoiceActivity;
import com.lanlanix.youtan.newcall.NewSpeedVoiceActivity;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMLocalServer;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import com.devil.library.media.MediaSelectActivity;

import java.io.File;
import java.io.FileOutputStream;

import java.util.List;

import backend.CallEndpoints;
import backend.HomeEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Speed dating from the woman's home screen: a man waits in the backend's voice queue, she starts
 * voice speed dating, the backend matches her with him, her screen calls him through the
 * messaging service, his device answers, they talk and she sends a gift from the call's gift bar;
 * the man's side (waiting, taking her call) and the woman's video introduction.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedDatingTest {

    /**
     * Set by homeOfAWoman or at the start of a test; asHim reads run.backend, so it must be set
     * before any asHim call.
     */
    ProgramRun run;
    /** The messaging service of this test's run (it observes the process-wide message event). */
    ServiceController<IMEventService> service;

    /**
     * Null in the tests that never build the messaging service, such as the two coin tests, hence
     * the check.
     */
    @After
    public void stopTheMessagingService() {
        if (service != null) service.destroy();
    }
    /**
     * Member ids returned by saveSessionOfNewMember; him stays null in tests that create no man,
     * which heLeaves relies on.
     */
    String him;
    String her;

    /** A man's device joins the speed queue of a call type (as his ready screen does). */
    void heWaits(String callType) throws Exception {
        // The voice tests pass "4", the same queue they later read with
        // CallEndpoints.current().waiting("4").
        asHim("/telephone_pair/boy_approach.php", callType);
    }

    /** His device leaves the queues (the backend outlives a test). */
    @After
    public void heLeaves() throws Exception {
        // Nothing to leave when the test created no man.
        if (him == null) return;
        // Exits both queues "3" and "4" whichever he joined, so a later test's matching finds no
        // leftover man; asHim fails the cleanup if the backend answers with any other errno.
        asHim("/telephone_pair/boy_exit.php", "3");
        asHim("/telephone_pair/boy_exit.php", "4");
    }

    /**
     * Signs in as him with the X-API-USERID header and the password the backend keeps for him, and
     * posts call_type as a form field.
     */
    void asHim(String path, String callType) throws Exception {
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url("https://" + run.backend.host() + path)
                .header("X-API-USERID", him).header("X-API-PASSWORD", run.backend.user(him).pwd)
                .post(new okhttp3.FormBody.Builder().add("call_type", callType).build()).build();
        // A fresh client per call; try-with-resources closes the response, and the assertion is a
        // plain substring check for errno 0 in the JSON body.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("\"errno\":0"));
        }
    }

    /**
     * phones is a prefix: "1" is appended for him and "2" for her, so "1380000400" gives
     * 13800004001 and 13800004002. She is saved after him; the test of his side saves them in the
     * opposite order to open his home.
     */
    Activity homeOfAWoman(String phones) throws Exception {
        run = new ProgramRun();
        // Every MediaPlayer source reports a 10000 ms duration, so sounds the call screens play
        // have a length under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        ShareUtil.put(run.app, "isKnown", true);
        him = run.saveSessionOfNewMember(phones + "1", "1", "Max");
        her = run.saveSessionOfNewMember(phones + "2", "2", "Lily");
        run.launch();
        // Waits up to 30000 ms for the home screen to come up after launch.
        Activity home = run.runUntil(HomeActivity2.class.getName(), 30000, 0);
        assertEquals(HomeActivity2.class, home.getClass());
        // The next started service is taken to be the messaging service the launch starts;
        // creating it lets incoming messages reach the screens, and keeping it lets the @After
        // method destroy it.
        service = Robolectric.buildService(IMEventService.class, shadowOf(run.app).getNextStartedService()).create();
        return home;
    }

    /** The speed-call messages she sent him: their states, oldest first. */
    List<ChatSysBean> sentToHim() {
        // Only the last 20 messages of the conversation are looked at; inserting at index 0
        // reverses the order getLastMsgs gives, which yields oldest first.
        List<ChatSysBean> beans = new java.util.ArrayList<>();
        for (TIMMessage m : TIMManager.getInstance().getConversation(TIMConversationType.C2C, him).getLastMsgs(20)) {
            // Skips his messages, non-custom elements and custom elements whose ext is not the
            // speed-voice marker.
            if (m.isSelf() && m.getElement(0) instanceof TIMCustomElem
                    && MiChatApplication.SPEEDVOICE.equals(new String(((TIMCustomElem) m.getElement(0)).getExt()))) {
                // The element's data is the JSON of a ChatSysBean, the same form the test sends
                // back as his answer.
                beans.add(0, new Gson().fromJson(new String(((TIMCustomElem) m.getElement(0)).getData()), ChatSysBean.class));
            }
        }
        return beans;
    }

    @Test
    public void voiceSpeedDating_sheIsMatchedWithTheWaitingManAndTalks() throws Exception {
        Activity home = homeOfAWoman("1380000400");
        // He must be in queue "4" before she starts, or the backend has no one to match her with.
        heWaits("4");
        // Her real-person check must pass for her to start, and gift g7 costs 5, so 50 coins
        // become 45 after one gift.
        CallEndpoints.current().passRealPersonCheck(her);
        HomeEndpoints.current().addGift("hot", "g7", "玫瑰", 5);
        run.backend.user(her).coins = 50;

        home.findViewById(R.id.speed_voice_view).performClick();
        Activity ready = run.runUntil(ReadySpeedAudioActivity.class.getName(), 10000, 0);
        assertEquals(ReadySpeedAudioActivity.class, ready.getClass());
        // From here frames come as the clock runs (the speed screen's rings pulse without end).
        ShadowChoreographer.setPaused(true);
        ready.findViewById(R.id.iv_start).performClick();
        Activity speed = run.runUntil(GirlNewSpeedVoiceActivity.class.getName(), 10000, 0);
        assertEquals(GirlNewSpeedVoiceActivity.class, speed.getClass());

        // Polls for up to 15000 ms, 200 ms per round, until her screen has sent him something.
        long end = System.currentTimeMillis() + 15000;
        while (sentToHim().isEmpty() && System.currentTimeMillis() < end) IncomingCallTest.settle(200);
        List<ChatSysBean> sent = sentToHim();
        // Exactly one message: the invitation, with no repeat while she waits for his answer.
        assertEquals("her invitation reaches him", 1, sent.size());
        ChatSysBean invitation = sent.get(0);
        assertEquals(MiChatApplication.Call_Come, invitation.getStatus());
        // Her screen shows the name of the man the backend matched, Max.
        assertEquals("Max", ((TextView) speed.findViewById(R.id.tv_name)).getText().toString());

        // His device answers (his speed screen sends the answer, status "7").
        invitation.setStatus(MiChatApplication.Call_Answer);
        // Builds the answer as his device would: the invitation's own fields with status
        // Call_Answer, the speed-voice ext, sent from him to her.
        TIMCustomElem elem = new TIMCustomElem();
        elem.setExt(MiChatApplication.SPEEDVOICE.getBytes());
        elem.setData(new Gson().toJson(invitation).getBytes());
        TIMMessage answer = new TIMMessage();
        answer.addElement(elem);
        TIMLocalServer.sendC2C(him, her, answer);
        IncomingCallTest.settle(2000);

        // tv_time shown and tv_ready gone mean her screen has switched from ringing to talking.
        assertEquals("they talk", View.VISIBLE, speed.findViewById(R.id.tv_time).getVisibility());
        assertEquals(View.GONE, speed.findViewById(R.id.tv_ready).getVisibility());

        // A gift from the call's gift bar reaches him.
        RecyclerView bar = speed.findViewById(R.id.rc_gift);
        // Measures and lays out the bar at 720 by 200 so it binds rows; without a layout
        // findViewHolderForAdapterPosition(0) returns null.
        bar.measure(0, 0);
        bar.layout(0, 0, 720, 200);
        // Position 0 is expected to be g7, the gift added to the "hot" list above.
        bar.findViewHolderForAdapterPosition(0).itemView.performClick();
        IncomingCallTest.settle(300);
        // Scans her fragments for the count dialog; if there were several, the last one wins.
        ChooseGiftCountDialog dialog = null;
        for (Fragment f : ((FragmentActivity) speed).getSupportFragmentManager().getFragments()) {
            if (f instanceof ChooseGiftCountDialog) dialog = (ChooseGiftCountDialog) f;
        }
        assertNotNull("the gift's count dialog", dialog);
        // Sends with the dialog's default count; the coins check below, 50 minus 5 is 45, shows
        // that count is one.
        dialog.getDialog().findViewById(R.id.rb_commitsend).performClick();
        end = System.currentTimeMillis() + 10000;
        while (HomeEndpoints.current().receivedCount(him, "g7") == 0 && System.currentTimeMillis() < end) IncomingCallTest.settle(200);
        assertEquals(1, HomeEndpoints.current().receivedCount(him, "g7"));
        assertEquals(45, run.backend.user(her).coins);
    }

    /** She leaves while still matching: the closed screen asks for no more matches, so a man who comes later is not called. */
    @Test
    public void voiceSpeedDating_sheLeavesWhileMatching_noLaterManIsCalled() throws Exception {
        // Prefix 1380000450 gives 13800004501 and 13800004502; no man waits yet, so she stays
        // matching.
        Activity home = homeOfAWoman("1380000450");
        CallEndpoints.current().passRealPersonCheck(her);
        home.findViewById(R.id.speed_voice_view).performClick();
        Activity ready = run.runUntil(ReadySpeedAudioActivity.class.getName(), 10000, 0);
        ShadowChoreographer.setPaused(true);
        ready.findViewById(R.id.iv_start).performClick();
        Activity speed = run.runUntil(GirlNewSpeedVoiceActivity.class.getName(), 10000, 0);
        assertEquals(GirlNewSpeedVoiceActivity.class, speed.getClass());
        IncomingCallTest.settle(1000);
        // After 1000 ms with no man in the queue, tv_ready reads 匹配中.
        assertEquals("匹配中", ((TextView) speed.findViewById(R.id.tv_ready)).getText().toString());

        speed.findViewById(R.id.iv_back).performClick();
        // Android pauses the closed screen at once; it stops and destroys it later.
        org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().callActivityOnPause(speed);
        // He joins only after her screen is paused, so any invitation during the next 6000 ms
        // would mean matching went on after she left.
        heWaits("4");
        IncomingCallTest.settle(6000);
        assertTrue("no invitation after she left", sentToHim().isEmpty());
    }

    /** The states of the speed-call messages he sent her. */
    List<String> answersToHer() {
        // Expects every message he sent her to carry a ChatSysBean in custom element 0; the states
        // keep getLastMsgs order.
        List<String> states = new java.util.ArrayList<>();
        for (TIMMessage m : TIMManager.getInstance().getConversation(TIMConversationType.C2C, her).getLastMsgs(20)) {
            if (m.isSelf()) states.add(new Gson().fromJson(new String(((TIMCustomElem) m.getElement(0)).getData()), ChatSysBean.class).getStatus());
        }
        return states;
    }

    @Test
    public void voiceSpeedDating_theWaitingManTakesHerCall() throws Exception {
        // Her session is saved first and his second, so his home opens; 30 coins let his side
        // start without being sent to pay.
        run = new ProgramRun();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        ShareUtil.put(run.app, "isKnown", true);
        her = run.saveSessionOfNewMember("13800004202", "2", "Lily");
        him = run.saveSessionOfNewMember("13800004201", "1", "Max");
        run.backend.user(him).coins = 30;
        run.launch();
        Activity home = run.runUntil(HomeActivity2.class.getName(), 30000, 0);
        service = Robolectric.buildService(IMEventService.class, shadowOf(run.app).getNextStartedService()).create();

        home.findViewById(R.id.speed_voice_view).performClick();
        Activity ready = run.runUntil(ReadySpeedAudioActivity.class.getName(), 10000, 0);
        assertEquals(ReadySpeedAudioActivity.class, ready.getClass());
        // Opening his ready screen alone puts him in queue "4", and he is the only one waiting
        // there.
        assertEquals(java.util.Collections.singletonList(him), CallEndpoints.current().waiting("4"));
        IncomingCallTest.settle(500);
        ShadowChoreographer.setPaused(true);
        ready.findViewById(R.id.iv_start).performClick();
        // His start tap leads to SpeedActivity, the screen he waits on for her call.
        assertEquals(SpeedActivity.class, run.runUntil(SpeedActivity.class.getName(), 10000, 0).getClass());

        // Her speed screen calls him (the invitation GirlNewSpeedVoiceActivity sends).
        ChatSysBean invitation = new ChatSysBean();
        invitation.setStatus(MiChatApplication.Call_Come);
        invitation.setSends_id(her);
        invitation.setSender(her);
        invitation.setMeet_id(him);
        invitation.setMax_call_time(600);
        invitation.setUserAction(129);
        invitation.setRoom_id(7002);
        invitation.setAVRoomID("7002");
        TIMCustomElem elem = new TIMCustomElem();
        elem.setExt(MiChatApplication.SPEEDVOICE.getBytes());
        elem.setData(new Gson().toJson(invitation).getBytes());
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        TIMLocalServer.sendC2C(her, him, msg);
        // The invitation arrives through the messaging service, which opens his speed call screen
        // within 10000 ms.
        Activity call = run.runUntil(NewSpeedVoiceActivity.class.getName(), 10000, 0);
        assertEquals(NewSpeedVoiceActivity.class, call.getClass());

        // He takes the call after the screen's countdown; the backend has taken him out of the queue.
        long end = System.currentTimeMillis() + 15000;
        while (answersToHer().isEmpty() && System.currentTimeMillis() < end) IncomingCallTest.settle(200);
        List<String> states = answersToHer();
        // Taking the call removes him from queue "4" on the backend.
        assertTrue(CallEndpoints.current().waiting("4").isEmpty());
        // Exactly one message, Call_Answer, goes back to her.
        assertEquals("his answer goes to her", java.util.Collections.singletonList(MiChatApplication.Call_Answer), states);
    }

    @Test
    public void voiceSpeedDating_aManWithoutCoinsIsSentToQuickPay() throws Exception {
        // Only him and no coins; no messaging service is built, so service stays null for the
        // @After method.
        run = new ProgramRun();
        ShareUtil.put(run.app, "isKnown", true);
        him = run.saveSessionOfNewMember("13800004301", "1", "Max");
        run.launch();
        Activity home = run.runUntil(HomeActivity2.class.getName(), 30000, 0);
        home.findViewById(R.id.speed_voice_view).performClick();
        Activity ready = run.runUntil(ReadySpeedAudioActivity.class.getName(), 10000, 0);
        assertEquals(ReadySpeedAudioActivity.class, ready.getClass());
        IncomingCallTest.settle(500);
        // Clears earlier starts so the check below sees only what the start tap opens.
        shadowOf(run.app).clearNextStartedActivities();

        ready.findViewById(R.id.iv_start).performClick();
        // The quick-pay screen is opened for a result from the ready screen, not as a plain start.
        Intent pay = shadowOf(ready).getNextStartedActivityForResult().intent;
        assertEquals(FastPayWebActivity.class.getName(), pay.getComponent().getClassName());
        // The URI must end with his user id and price=10; the URI is the failure message, so a
        // mismatch shows what was built.
        assertTrue(pay.getStringExtra("URI"), pay.getStringExtra("URI").endsWith("/pay/quick_pay.php?userid=" + him + "&price=10"));
    }

    /** A man without coins finds video speed dating greyed; back from recharging, its button starts it. */
    @Test
    public void videoSpeedDating_aManWhoRechargesStartsItOnReturn() throws Exception {
        run = new ProgramRun();
        ShareUtil.put(run.app, "isKnown", true);
        him = run.saveSessionOfNewMember("13800004401", "1", "Max");
        run.launch();
        Activity home = run.runUntil(HomeActivity2.class.getName(), 30000, 0);
        home.findViewById(R.id.speed_video_view).performClick();
        Activity ready = run.runUntil(BoyReadySpeedActivity.class.getName(), 10000, 0);
        assertEquals(BoyReadySpeedActivity.class, ready.getClass());
        IncomingCallTest.settle(500);
        shadowOf(run.app).clearNextStartedActivities();
        ready.findViewById(R.id.tv_speed_go).performClick();
        // With no coins the tap opens nothing at all, not even the pay screen.
        assertNull(shadowOf(run.app).getNextStartedActivity());

        // He recharges elsewhere and comes back to the screen.
        run.backend.user(him).coins = 30;
        android.app.Instrumentation instrumentation = org.robolectric.shadows.ShadowInstrumentation.getInstrumentation();
        instrumentation.callActivityOnPause(ready);
        instrumentation.callActivityOnResume(ready);
        IncomingCallTest.settle(500);
        ShadowChoreographer.setPaused(true);
        ready.findViewById(R.id.tv_speed_go).performClick();
        // The same button now leads to the speed screen.
        assertEquals(SpeedActivity.class, run.runUntil(SpeedActivity.class.getName(), 10000, 0).getClass());
    }

    @Test
    public void videoIntroduction_recordedUploadedAndKeptByTheBackend() throws Exception {
        // Prefix 1380000410 gives her 13800004102; her video speed entry opens the woman's ready
        // screen.
        Activity home = homeOfAWoman("1380000410");
        home.findViewById(R.id.speed_video_view).performClick();
        Activity ready = run.runUntil(GirlReadySpeedActivity.class.getName(), 10000, 0);
        assertEquals(GirlReadySpeedActivity.class, ready.getClass());
        ready.findViewById(R.id.tv_choose).performClick();
        Activity add = run.runUntil(AddVideoActivity.class.getName(), 10000, 0);
        assertEquals(AddVideoActivity.class, add.getClass());

        // Submitting before choosing anything only shows the toast checked next.
        add.findViewById(R.id.tv_right).performClick();
        IncomingCallTest.settle(200);
        assertEquals("请选择视频或者照片", ShadowToast.getTextOfLatestToast());

        GridView grid = add.findViewById(R.id.gridview);
        // Tapping the grid's first cell opens a chooser dialog, whose record item is found by its
        // text.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        View recordItem = find(ProgramRun.showingDialog().getWindow().getDecorView(), "拍摄视频");
        assertNotNull(recordItem);
        recordItem.performClick();
        Activity camera = run.runUntil(MediaSelectActivity.class.getName(), 10000, 0);
        assertEquals(MediaSelectActivity.class, camera.getClass());
        // Writes eight bytes, a length field then ftyp, as an MP4 file begins, into the app's
        // cache directory.
        File clip = new File(run.app.getCacheDir(), "intro.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        // The media screen asks the system camera for a video capture; the test answers RESULT_OK
        // with the file's URI.
        Intent asked = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, asked.getAction());
        shadowOf(camera).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        IncomingCallTest.settle(300);

        // Submits the recorded clip; the upload runs in the background, so the test polls up to
        // 20000 ms for the screen to finish, and the failure message carries the latest toast.
        add.findViewById(R.id.tv_right).performClick();
        long end = System.currentTimeMillis() + 20000;
        while (!add.isFinishing() && System.currentTimeMillis() < end) IncomingCallTest.settle(200);
        assertTrue("the screen closes: " + ShadowToast.getTextOfLatestToast(), add.isFinishing());
        // The backend keeps an http URL as her video; the URL itself is the failure message.
        assertTrue(CallEndpoints.current().showVideo(her), CallEndpoints.current().showVideo(her).startsWith("http"));
    }

    /**
     * Depth-first in child order: returns the first TextView whose text equals text, compared with
     * contentEquals so styled text matches too, or null when none is found.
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
