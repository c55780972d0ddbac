/*
 * Tests calls placed from a chat, using ChatTest to put a man on his home screen and open his chat
 * with her. The first test dials with the chat bar's audio key, waits for CallAudioActivity, finds
 * the call ringing on her side through ILVCallManager, accepts it as her device would and hangs
 * up. It then checks the call's summary both on screen and in storage. The second test sets a
 * price on her so the backend refuses the call, then checks the toast, the quick-pay screen and
 * that nothing rang.
 */
package com.lanlanix.youtan.chat;

import android.app.Activity;
import android.content.Intent;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.call.ui.activity.CallAudioActivity;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.common.activity.FastPayWebActivity;
import com.lanlanix.youtan.chat.ui.emoticons.QqEmoticonsKeyBoard;
import com.tencent.callsdk.ILVCallManager;

import com.lanlanix.youtan.new_message_db.MessageStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A voice call from a chat: the man dials from the chat's call key, the backend lets him call, the
 * woman's device accepts through the call service, he hangs up, and the call's record lands in
 * the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class CallTest {

    @Test
    public void voiceCall_dialAcceptHangUp_recordInChat() throws Exception {
        ChatTest chatRun = new ChatTest();
        Activity home = chatRun.homeOfAMan("1380000200");
        MiChatActivity chat = chatRun.openChat(home, chatRun.her);

        QqEmoticonsKeyBoard bar = chat.findViewById(R.id.ek_bar);
        bar.btn_call_audio.performClick();
        Activity call = chatRun.run.runUntil(CallAudioActivity.class.getName(), 10000, 0);
        assertEquals(CallAudioActivity.class, call.getClass());
        ChatTest.settle(1000);
        // A positive id means a call is ringing to her; the second test expects -1 when none does.
        int ringing = ILVCallManager.ringingCallTo(chatRun.her);
        assertTrue("the call rings on her device", ringing > 0);

        ILVCallManager.getInstance().acceptCall(ringing, null);
        // Three seconds of the accepted call pass before he hangs up.
        ChatTest.settle(3000);
        call.findViewById(R.id.iv_hangup).performClick();
        ChatTest.settle(2000);

        assertTrue("the call screen closes", call.isFinishing());
        // Shown and stored entries have the form summary + "/" + status, as ChatTest.shown and
        // stored produce them.
        String sent = "/" + MessageStatus.msg_send_succ;
        assertEquals(Arrays.asList("[语音聊天]" + sent), ChatTest.shown(chat));
        assertEquals(Arrays.asList("me:[语音聊天]" + sent), ChatTest.stored(chatRun.her));
    }

    @Test
    public void voiceCallRefusedForWantOfMoney_showsTheBackendsWordAndQuickPay() throws Exception {
        ChatTest chatRun = new ChatTest();
        Activity home = chatRun.homeOfAMan("1380000210");
        // With this price set on her, his call is refused, and the same price must come back at
        // the end of the pay URI.
        chatRun.run.backend.user(chatRun.her).soundprice = "10";
        MiChatActivity chat = chatRun.openChat(home, chatRun.her);
        // Clears the intents queued while opening the chat, so getNextStartedActivity below
        // returns the one the refusal starts.
        shadowOf(chatRun.run.app).clearNextStartedActivities();

        QqEmoticonsKeyBoard bar = chat.findViewById(R.id.ek_bar);
        bar.btn_call_audio.performClick();
        ChatTest.settle(2000);

        assertEquals("余额不足，请充值", ShadowToast.getTextOfLatestToast());
        Intent pay = shadowOf(chatRun.run.app).getNextStartedActivity();
        assertEquals(FastPayWebActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("URI"), pay.getStringExtra("URI").endsWith("&price=10"));
        // No call reached her device.
        assertEquals(-1, ILVCallManager.ringingCallTo(chatRun.her));
    }
}
