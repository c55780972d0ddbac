/*
 * Each test logs a man in through ProgramRun and creates the messaging service the application
 * started. Where needed, it opens a chat with her through ChatIntentManager, typing through the
 * emoticon bar's send button and injecting her messages with TIMLocalServer. Results are read from
 * three places: the chat list's adapter (shown), ChatMessageDB (stored) and the visible texts of
 * the home screen. The backend's ChatEndpoints lets a test price her messages so a send is
 * refused.
 */
package com.lanlanix.youtan.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.webkit.WebView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.app.ui.activity.ShareUtil;
import com.lanlanix.youtan.chat.adapter.MsgListAdapter;
import com.lanlanix.youtan.chat.ui.emoticons.MichatMoreGridView;
import com.lanlanix.youtan.personal.PhotosAndTrendsTest;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.chat.ui.emoticons.QqEmoticonsKeyBoard;
import com.lanlanix.youtan.chat.ui.widget.MessageListView;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.ui.activity.HomeActivity2;
import com.lanlanix.youtan.impush.IMEventService;
import com.lanlanix.youtan.new_message_db.ChatMessageDB;
import com.lanlanix.youtan.new_message_db.MessageBean;
import com.lanlanix.youtan.new_message_db.MessageBigType;
import com.lanlanix.youtan.personal.ui.activity.SingleHeadPhoPreviewActivity;
import com.lanlanix.youtan.new_message_db.MessageStatus;
import com.lanlanix.youtan.common.activity.CommonSystemDialog;
import com.tencent.TIMCustomElem;
import com.tencent.TIMLocalServer;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import com.lanlanix.youtan.common.activity.FastPayWebActivity;
import org.junit.Test;

import backend.ChatEndpoints;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Private chat from the program's start: a man opens a chat with a woman the backend holds
 * (ChatIntentManager), sends text through the messaging service and gets her answers through its
 * listeners; the message store keeps both sides in order with their state.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** Runs the main looper (and real time for the network) for ms. */
    static void settle(long ms) throws InterruptedException {
        // Same timing as in the call tests: at most one 100 ms looper step per 25 ms of real time.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }

    ProgramRun run;
    String me;
    String her;

    /** The home screen of a man, with the messaging service that the application started. */
    Activity homeOfAMan(String phones) throws Exception {
        run = new ProgramRun();
        ShareUtil.put(run.app, "isKnown", true);
        her = run.saveSessionOfNewMember(phones + "2", "2", "Lily");
        me = run.saveSessionOfNewMember(phones + "1", "1", "Max");
        run.launch();
        Activity home = run.runUntil(HomeActivity2.class.getName(), 30000, 0);
        assertEquals(HomeActivity2.class, home.getClass());
        // Unlike the call tests, the controller is not kept, so no test here destroys the service.
        Robolectric.buildService(IMEventService.class, shadowOf(run.app).getNextStartedService()).create();
        return home;
    }

    MiChatActivity openChat(Activity from, String userid) throws Exception {
        OtherUserInfoReqParam peer = new OtherUserInfoReqParam();
        peer.userid = userid;
        // Only the userid is set on the request; the test then waits up to 10 s for the chat
        // screen and settles 1 s so it loads.
        ChatIntentManager.navToMiChatActivity(from, peer);
        MiChatActivity chat = (MiChatActivity) run.runUntil(MiChatActivity.class.getName(), 10000, 0);
        settle(1000);
        return chat;
    }

    static void type(MiChatActivity chat, String text) throws InterruptedException {
        QqEmoticonsKeyBoard bar = chat.findViewById(R.id.ek_bar);
        // Puts the text in the input field, presses send, and allows 1500 ms for the send round
        // trip.
        bar.getEtChat().setText(text);
        bar.getBtnSend().performClick();
        settle(1500);
    }

    static List<String> shown(MiChatActivity chat) {
        MessageListView list = chat.findViewById(R.id.msg_listview);
        List<String> texts = new ArrayList<>();
        // Each row becomes summary + "/" + status, so a single string compares both the text and
        // the send state.
        for (Object m : ((MsgListAdapter<?>) list.getAdapter()).getMessageList()) {
            MessageBean bean = (MessageBean) m;
            texts.add(bean.getSummary() + "/" + bean.getStatus());
        }
        return texts;
    }

    static TIMMessage text(String s) {
        // A plain message with a single text element, as her device would send it.
        TIMTextElem elem = new TIMTextElem();
        elem.setText(s);
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        return msg;
    }

    static List<String> stored(String peer) {
        List<String> rows = new ArrayList<>();
        for (MessageBean m : ChatMessageDB.queryAllRecord(peer)) {
            // isSelf 1 becomes "me:" and any other value becomes "her:".
            rows.add((m.getIsSelf() == 1 ? "me:" : "her:") + m.getSummary() + "/" + m.getStatus());
        }
        return rows;
    }

    @Test
    public void textChat_sentStoredAnsweredAndListed() throws Exception {
        Activity home = homeOfAMan("1380000100");
        MiChatActivity chat = openChat(home, her);

        type(chat, "hello");
        TIMLocalServer.sendC2C(her, me, text("hi Max"));
        settle(1500);

        int sent = MessageStatus.msg_send_succ;
        // The adapter lists her answer before my hello, while the store returns mine first, so the
        // two orders are asserted separately.
        assertEquals(Arrays.asList("hi Max/" + sent, "hello/" + sent), shown(chat));
        assertEquals(Arrays.asList("me:hello/" + sent, "her:hi Max/" + sent), stored(her));

        // Leaving the chat first makes the next message count as unread in the conversation list.
        chat.onBackPressed();
        settle(500);
        TIMLocalServer.sendC2C(her, me, text("are you there?"));
        settle(1000);
        home.findViewById(R.id.btv_chat).performClick();
        settle(1500);
        List<String> list = ProgramRun.visibleTexts(home.getWindow().getDecorView());
        int row = list.indexOf("are you there?");
        // In the visible texts, her nickname is the entry just before the message, and the unread
        // count is two entries after it.
        assertTrue("conversation list: " + list, row > 0 && list.get(row - 1).equals("Lily"));
        assertEquals("unread count", "1", list.get(row + 2));
    }

    @Test
    public void sentMessage_itsSoundLeavesTheAudioModeAsItWas() throws Exception {
        Activity home = homeOfAMan("1380000190");
        MiChatActivity chat = openChat(home, her);
        AudioManager audio = run.app.getSystemService(AudioManager.class);
        // The check only means something if the mode starts at NORMAL.
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());

        type(chat, "hello");

        assertEquals("the send sound played, the device's audio mode is back", AudioManager.MODE_NORMAL, audio.getMode());
    }

    @Test
    public void messagesFromHer_eachVibratesWithVibrationOn() throws Exception {
        homeOfAMan("1380000180");
        Vibrator vibrator = run.app.getSystemService(Vibrator.class);
        for (String s : new String[] {"hi Max", "are you there?"}) {
            // Resetting before each message makes the checked pattern the one caused by that
            // message, 50 then 100 ms.
            ShadowVibrator.reset();
            TIMLocalServer.sendC2C(her, me, text(s));
            settle(1000);
            assertArrayEquals(s, new long[] {50, 100}, shadowOf(vibrator).getPattern());
        }
    }

    @Test
    public void messageRefusedForWantOfMoney_failsAndOpensQuickPay() throws Exception {
        Activity home = homeOfAMan("1380000110");
        // Messages to her cost 5 here, so this member's send is refused and the app must open
        // quick pay with price=5.
        ChatEndpoints.current().setMessagePrice(her, 5);
        MiChatActivity chat = openChat(home, her);
        // Clearing the queue makes the next started activity the one the failed send caused.
        shadowOf(run.app).clearNextStartedActivities();

        type(chat, "hello");

        int failed = MessageStatus.msg_send_fail;
        assertEquals(Arrays.asList("hello/" + failed), shown(chat));
        assertEquals(Arrays.asList("me:hello/" + failed), stored(her));
        Intent pay = shadowOf(run.app).getNextStartedActivity();
        assertEquals(FastPayWebActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("URI"), pay.getStringExtra("URI").endsWith("/pay/quick_pay.php?userid=" + me + "&price=5"));
        // The refused message earns her nothing.
        assertEquals(0, run.backend.user(her).points);
    }

    @Test
    public void systemNotice_showsItsTextAndItsButtonOpensQuickPay() throws Exception {
        homeOfAMan("1380000170");
        // The address the notice's button carries; the pay screen must load exactly this string.
        String quickPay = "https://" + run.backend.host() + "/pay/quick_pay.php?userid=" + me + "&price=30";
        // the server's system notice: a custom message with UserAction 802, a text and one button
        TIMCustomElem elem = new TIMCustomElem();
        // The payload's button entry pairs its label with the quick_pay address; the dialog shows
        // the text and a button with that label.
        elem.setData(("{\"UserAction\":802,\"text\":\"首充特惠，30元得300金币\",\"nickname\":\"系统通知\","
                + "\"botton\":[{\"name\":\"立即充值\",\"quick_pay\":\"" + quickPay + "\"}]}").getBytes("UTF-8"));
        TIMMessage notice = new TIMMessage();
        notice.addElement(elem);
        TIMLocalServer.sendC2C(her, me, notice);

        Activity dialog = run.runUntil(CommonSystemDialog.class.getName(), 10000, 0);
        assertEquals(CommonSystemDialog.class, dialog.getClass());
        List<String> texts = ProgramRun.visibleTexts(dialog.getWindow().getDecorView());
        assertTrue("notice: " + texts, texts.contains("首充特惠，30元得300金币") && texts.contains("立即充值"));

        // Finds the button by its label in the dialog's views and taps it.
        ChatRecallTest.findText(dialog.getWindow().getDecorView(), "立即充值").performClick();
        Activity pay = run.runUntil(FastPayWebActivity.class.getName(), 10000, 0);
        assertEquals(FastPayWebActivity.class, pay.getClass());
        assertEquals(quickPay, shadowOf((WebView) pay.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void picture_sentStoredShownAndPreviewed() throws Exception {
        Activity home = homeOfAMan("1380000120");
        MiChatActivity chat = openChat(home, her);
        shadowOf(run.app).clearNextStartedActivities();

        // Cell 0 of the more panel's function grid starts picking a picture, which
        // PhotosAndTrendsTest.pickPicture completes.
        GridView more = findMore(chat.getWindow().getDecorView()).findViewById(R.id.gv_functions);
        more.getAdapter().getView(0, null, more).performClick();
        PhotosAndTrendsTest.pickPicture(run, chat);
        settle(2000);

        // The picture is the only record in the chat with her, so get(0) is it.
        MessageBean sent = ChatMessageDB.queryAllRecord(her).get(0);
        assertEquals(MessageBigType.messageImage, sent.getMsg_type());
        assertEquals(MessageStatus.msg_send_succ, sent.getStatus());
        MessageListView list = chat.findViewById(R.id.msg_listview);
        list.measure(0, 0);
        // Measuring and laying out at 720x1280 gives the layout manager a child for position 0;
        // without it findViewByPosition returns null.
        list.layout(0, 0, 720, 1280);
        View picture = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.michat_iv_msgitem_photo);
        picture.performClick();
        // Runs the click's posted work before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent preview = shadowOf(run.app).getNextStartedActivity();
        assertEquals(SingleHeadPhoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the local path of the sent picture.
        assertEquals(sent.getImagelocal_path(), preview.getStringExtra("userHeadphoUrl"));
        Activity shown = Robolectric.buildActivity(SingleHeadPhoPreviewActivity.class, preview).setup().get();
        ImageView photo = shown.findViewById(R.id.pv);
        long end = System.currentTimeMillis() + 5000;
        while (photo.getDrawable() == null && System.currentTimeMillis() < end) settle(200);
        Drawable d = photo.getDrawable();
        // A 40x30 picture keeps a 4:3 ratio at any scale: 40*3 = 120 = 30*4.
        assertTrue("the picked 40x30 picture, scaled: " + d, d instanceof BitmapDrawable
                && d.getIntrinsicWidth() * 3 == d.getIntrinsicHeight() * 4);
    }

    /** The chat's "more" panel (album, camera, videos ...). */
    static View findMore(View v) {
        // A depth-first search that returns the first match in child order, or null when the tree
        // has no MichatMoreGridView.
        if (v instanceof MichatMoreGridView) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View g = findMore(((ViewGroup) v).getChildAt(i));
                if (g != null) return g;
            }
        }
        return null;
    }
}
