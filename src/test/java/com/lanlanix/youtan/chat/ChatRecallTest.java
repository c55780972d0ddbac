/*
 * Tests chat messages that fail, are recalled or cost more than the balance. Each test starts its
 * own program run with its own id prefix. One message is refused by the backend's message price,
 * then resent once coins are set. A sent message is recalled through its long-press dialog. A gift
 * beyond the balance is refused with the backend's text, and a red packet is paid from its panel.
 * Gift steps come from ChatGiftTest, row lookup from ChatMediaTest, and findText here finds a view
 * by its exact text.
 */
package com.lanlanix.youtan.chat;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.chat.ui.emoticons.QqEmoticonsKeyBoard;
import com.lanlanix.youtan.chat.ui.emoticons.RedPacketLayout;
import com.lanlanix.youtan.new_message_db.MessageStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import backend.ChatEndpoints;
import backend.HomeEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Messages that fail or are taken back: a failed message sent again from its resend button, a sent
 * one recalled from its long-press menu, a gift beyond the balance refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRecallTest {

    final ChatTest chat = new ChatTest();

    @Test
    public void refusedMessage_resentOnceThereIsMoney() throws Exception {
        MiChatActivity screen = chat.openChat(chat.homeOfAMan("1380000150"), chat.her);
        // A price of 5 on messages to her makes the first send fail at the backend with the
        // balance the member starts with.
        ChatEndpoints.current().setMessagePrice(chat.her, 5);
        ChatTest.type(screen, "hello");
        assertEquals(Arrays.asList("me:hello/" + MessageStatus.msg_send_fail), ChatTest.stored(chat.her));

        // 8 coins cover the price of 5, so after the resend me has 8 - 5 = 3 coins and her points
        // reach 5.
        chat.run.backend.user(chat.me).coins = 8;
        ChatMediaTest.row(screen, 0).findViewById(R.id.michat_ib_msgitem_resend).performClick();
        ChatTest.settle(1500);

        int sent = MessageStatus.msg_send_succ;
        // The resend reuses the same list item: one hello is shown, now in the success state.
        assertEquals(Arrays.asList("hello/" + sent), ChatTest.shown(screen));
        List<String> stored = ChatTest.stored(chat.her);
        // Only the last stored row is checked, so the assertion holds whether the resend updated
        // the failed row or added one.
        assertEquals("me:hello/" + sent, stored.get(stored.size() - 1));
        assertEquals(3, chat.run.backend.user(chat.me).coins);
        assertEquals(5, chat.run.backend.user(chat.her).points);
    }

    @Test
    public void sentMessage_recalledFromItsMenu() throws Exception {
        MiChatActivity screen = chat.openChat(chat.homeOfAMan("1380000151"), chat.her);
        ChatTest.type(screen, "oops");

        // A long press on the message text opens the menu dialog. The idle lets it show before
        // ProgramRun.showingDialog reads it.
        ChatMediaTest.row(screen, 0).findViewById(R.id.michat_tv_msgitem_message).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog menu = ProgramRun.showingDialog();
        assertNotNull("long-press menu", menu);
        // Matched through the app's recall string resource, so the lookup follows whatever text
        // that resource has.
        View recall = findText(menu.getWindow().getDecorView(), screen.getString(R.string.recall));
        recall.performClick();
        ChatTest.settle(1500);

        int revoked = MessageStatus.msg_has_revoke;
        assertEquals(Arrays.asList("me:oops/" + revoked), ChatTest.stored(chat.her));
        // Each shown entry is summary/status, so the part after "/" is the status.
        assertEquals(revoked, (int) Integer.valueOf(ChatTest.shown(screen).get(0).split("/")[1]));
    }

    @Test
    public void giftBeyondTheBalance_refusedWithTheBackendsWords() throws Exception {
        MiChatActivity screen = ChatGiftTest.chatWithGifts(chat, "1380000141");
        // Clears recorded service starts, so the check below sees only what the refused gift
        // started: nothing.
        shadowOf(chat.run.app).clearStartedServices();

        ChatGiftTest.sendGift(screen, "跑车1380000141", "1");

        // The toast shows the backend's refusal text unchanged, and the 100-coin balance stays
        // untouched.
        assertEquals("余额不足，请充值", ShadowToast.getTextOfLatestToast());
        assertEquals(100, chat.run.backend.user(chat.me).coins);
        assertEquals(0, HomeEndpoints.current().receivedCount(chat.her, "car1380000141"));
        assertEquals(null, shadowOf(chat.run.app).getNextStartedService());
        // the count dialog stays open; the user closes it
        ChatGiftTest.countDialog(screen).findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void redPacket_chosenFromItsPanel_isPaidAndReachesHer() throws Exception {
        Activity home = chat.homeOfAMan("1380000145");
        // 100 coins against a 20-coin packet: after one is sent, me has 100 - 20 = 80 and her
        // points are 20.
        chat.run.backend.user(chat.me).coins = 100;
        HomeEndpoints.current().addGift(HomeEndpoints.RED_PACKETS, "packet1380000145", "红包1380000145", 20);
        MiChatActivity screen = chat.openChat(home, chat.her);
        QqEmoticonsKeyBoard bar = screen.findViewById(R.id.ek_bar);

        // The packet is picked in RedPacketLayout, the panel the red-packet key opens, with a
        // count of "1".
        ChatGiftTest.sendFrom(screen, bar.btn_red_packet, RedPacketLayout.class, "红包1380000145", "1");

        assertEquals(80, chat.run.backend.user(chat.me).coins);
        assertEquals(20, chat.run.backend.user(chat.her).points);
        assertEquals(1, HomeEndpoints.current().receivedCount(chat.her, "packet1380000145"));
    }

    static View findText(View v, String text) {
        // Requires an exact match on the full text. The first match in pre-order wins, and null
        // means none.
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
