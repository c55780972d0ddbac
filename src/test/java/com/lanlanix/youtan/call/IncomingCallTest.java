/*
 * Each test builds a fresh ProgramRun with two saved members and launches to the home screen. It
 * then creates by hand the messaging service that the application asked to start. Her call
 * messages are injected through TIMLocalServer, and settle runs the main looper so the call
 * screens react. sentToHer reads my outgoing call states back from the conversation with her. The
 * @After step destroys the service so its event subscription does not reach the next test.
 */
package com.lanlanix.youtan.call;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.app.ui.activity.ShareUtil;
import com.lanlanix.youtan.home.ui.activity.HomeActivity2;
import com.lanlanix.youtan.home.ui.activity.MissCallActivity;
import com.lanlanix.youtan.impush.IMEventService;
import com.lanlanix.youtan.new_message_db.ChatMessageDB;
import com.lanlanix.youtan.new_message_db.MessageBean;
import com.lanlanix.youtan.newcall.ChatSysBean;
import com.lanlanix.youtan.newcall.VoiceActivity;
import com.lanlanix.youtan.speed_call.SpeedVideoActivity;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMLocalServer;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.callsdk.ILVCallManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A voice call from another user's device (the messaging service's call invitation): the message
 * filter hands it to the call screens, the incoming-call screen rings, is answered or refused, and
 * the record of an answered call lands in the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {

    /**
     * Filled by homeOfAMan, which every test calls first; me, her and service are also set there.
     */
    ProgramRun run;
    /** The messaging service of this test's run (it observes the process-wide message event). */
    ServiceController<IMEventService> service;

    @After
    public void stopTheMessagingService() {
        // service stays null when a test failed before homeOfAMan created it.
        if (service != null) service.destroy();
    }
    String me;
    String her;

    /** Runs the main looper (and real time for the network) for ms. */
    public static void settle(long ms) throws InterruptedException {
        // Each pass advances the looper clock 100 ms and sleeps at least 25 ms of real time.
        // settle(500) therefore makes at most 20 passes, moving the looper clock by up to 2000 ms.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }

    /** A man at his home screen, with the messaging service running; she is another member. */
    Activity homeOfAMan(String phones) throws Exception {
        run = new ProgramRun();
        // The device plays its ring tones (each a 10 s sound).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        ShareUtil.put(run.app, "isKnown", true);
        // Each test passes its own prefix so the numbers are unique to it; for example
        // "1380000300" gives her 13800003002 and me 13800003001.
        her = run.saveSessionOfNewMember(phones + "2", "2", "Lily");
        me = run.saveSessionOfNewMember(phones + "1", "1", "Max");
        run.launch();
        // Waits up to 30000 ms for the home screen; the assertion fails if another screen came up
        // instead.
        Activity home = run.runUntil(HomeActivity2.class.getName(), 30000, 0);
        assertEquals(HomeActivity2.class, home.getClass());
        // Robolectric only records started services, so the service is built from the intent the
        // application queued and created here.
        service = Robolectric.buildService(IMEventService.class, shadowOf(run.app).getNextStartedService()).create();
        return home;
    }

    /** Her device sends a voice-call message of the given state for room 7001 (as ChatUilt does). */
    void fromHer(String status, int userAction) {
        // Sender fields carry her id and meet_id carries mine; the room is given both as the
        // number 7001 and the string "7001".
        ChatSysBean bean = new ChatSysBean();
        bean.setStatus(status);
        bean.setSends_id(her);
        bean.setSender(her);
        bean.setMeet_id(me);
        bean.setMax_call_time(600);
        bean.setCallType("1");
        bean.setUserAction(userAction);
        bean.setRoom_id(7001);
        bean.setAVRoomID("7001");
        bean.setExt("CallNotification");
        TIMCustomElem elem = new TIMCustomElem();
        // The VOICE marker goes in both ext and desc, and the data is the bean as JSON; sentToHer
        // filters my messages on the same ext marker.
        elem.setExt(MiChatApplication.VOICE.getBytes());
        elem.setData(new Gson().toJson(bean).getBytes());
        elem.setDesc(MiChatApplication.VOICE);
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        TIMLocalServer.sendC2C(her, me, msg);
    }

    /** The call states I sent her, oldest first. */
    List<String> sentToHer() {
        List<String> states = new ArrayList<>();
        // Reads the last 20 messages of the one-to-one conversation with her.
        List<TIMMessage> msgs = TIMManager.getInstance().getConversation(TIMConversationType.C2C, her).getLastMsgs(20);
        for (TIMMessage m : msgs) {
            // Only my own messages whose first element is a custom element marked VOICE count, so
            // text messages and her messages are skipped.
            if (m.isSelf() && m.getElement(0) instanceof TIMCustomElem) {
                TIMCustomElem e = (TIMCustomElem) m.getElement(0);
                if (MiChatApplication.VOICE.equals(new String(e.getExt()))) {
                    // Inserting each state at index 0 reverses the order in which the messages
                    // come back.
                    states.add(0, new Gson().fromJson(new String(e.getData()), ChatSysBean.class).getStatus());
                }
            }
        }
        return states;
    }

    VoiceActivity ringing() {
        // Waits up to 10 s for the call screen and fails if a different activity is the one
        // reached.
        Activity screen = run.runUntil(VoiceActivity.class.getName(), 10000, 0);
        assertEquals(VoiceActivity.class, screen.getClass());
        return (VoiceActivity) screen;
    }

    @Test
    public void voiceCallFromHer_ringsIsAnsweredAndItsRecordLandsInTheChat() throws Exception {
        homeOfAMan("1380000300");
        fromHer(MiChatApplication.Call_Come, 129);
        VoiceActivity call = ringing();
        // Half a second of looper time lets the screen start its ring and vibration before they
        // are checked.
        settle(500);

        Vibrator vibrator = (Vibrator) run.app.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue("it rings", shadowOf(vibrator).isVibrating());
        // While ringing, the status line shows the invitation text and the name line shows her
        // nickname saved in homeOfAMan.
        assertEquals("正在邀请你语音聊天...", ((TextView) call.findViewById(R.id.voice_time)).getText().toString());
        assertEquals("Lily", ((TextView) call.findViewById(R.id.voice_name)).getText().toString());

        call.findViewById(R.id.voice_answer).performClick();
        // After answering, the clock must show a nonzero single-digit second count, and the answer
        // button must be gone.
        settle(2500);
        assertTrue("the ring stops", !shadowOf(vibrator).isVibrating());
        String clock = ((TextView) call.findViewById(R.id.voice_time)).getText().toString();
        assertTrue("the call's clock runs: " + clock, clock.matches("00:00:0[1-9]"));
        assertEquals(View.GONE, call.findViewById(R.id.voice_answer).getVisibility());

        // Her end message closes the screen and leaves exactly one call record in the chat with
        // her.
        fromHer(MiChatApplication.Call_End, 133);
        settle(2000);
        assertTrue("the call screen closes", call.isFinishing());
        List<MessageBean> records = ChatMessageDB.queryAllRecord(her);
        assertEquals(1, records.size());
        assertEquals("[语音聊天]", records.get(0).getSummary());
    }

    @Test
    public void voiceCallFromHer_turnedWhileRinging_releasesTheOldScreen() throws Exception {
        homeOfAMan("1380000330");
        fromHer(MiChatApplication.Call_Come, 129);
        VoiceActivity call = ringing();
        settle(500);

        // recreate destroys the instance without finishing it; the check is that the destroyed
        // instance unregistered from the default EventBus anyway.
        call.recreate(); // the phone is turned: the screen is destroyed without finishing
        settle(500);
        assertTrue(call.isDestroyed());
        assertTrue("the old screen leaves the event bus", !EventBus.getDefault().isRegistered(call));
    }

    @Test
    public void speedVideoCallFromHer_opensTheCallScreen() throws Exception {
        homeOfAMan("1380000340");
        // This call arrives through the call SDK's incoming-call entry, not a custom message, and
        // the top line shows her id rather than a nickname.
        ILVCallManager.incomingCall(her, 3, "");
        Activity call = run.runUntil(SpeedVideoActivity.class.getName(), 10000, 0);
        assertEquals(SpeedVideoActivity.class, call.getClass());
        assertEquals(her, ((TextView) call.findViewById(R.id.call_video_top_name)).getText().toString());
    }

    @Test
    public void voiceCallFromHer_refused_sendsTheRefusal() throws Exception {
        homeOfAMan("1380000310");
        fromHer(MiChatApplication.Call_Come, 129);
        VoiceActivity call = ringing();
        settle(500);

        // Hanging up while ringing must send exactly one call state back to her, the refusal.
        call.findViewById(R.id.voice_hangup).performClick();
        settle(1000);
        assertTrue("the call screen closes", call.isFinishing());
        assertEquals(java.util.Arrays.asList(MiChatApplication.Call_Refuse), sentToHer());
    }

    @Test
    public void voiceCallFromHerNotAnswered_showsAMissedCall() throws Exception {
        homeOfAMan("1380000320");
        fromHer(MiChatApplication.Call_Come, 129);
        VoiceActivity call = ringing();
        settle(500);

        // Her Call_Out state while the screen still rings replaces it with the missed-call screen,
        // listing one row with count one.
        fromHer(MiChatApplication.Call_Out, 131);
        Activity missed = run.runUntil(MissCallActivity.class.getName(), 10000, 0);
        assertEquals(MissCallActivity.class, missed.getClass());
        assertTrue("the ringing screen closes", call.isFinishing());
        assertEquals("1个未接来电", ((TextView) missed.findViewById(R.id.txt_miss_call_num_tips)).getText().toString());
        ListView list = missed.findViewById(R.id.listview_miss_call);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("(1)", ((TextView) row.findViewById(R.id.num)).getText().toString());
        assertEquals("Lily", ((TextView) row.findViewById(R.id.nick_name)).getText().toString());
    }
}
