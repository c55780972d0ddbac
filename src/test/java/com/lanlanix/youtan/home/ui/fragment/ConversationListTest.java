/*
 * Drives the messages tab end to end: the messaging service is started by hand from the intent the
 * app recorded, messages are delivered to the signed-in man through TIMLocalServer, and the test
 * waits until the session page's conversation list shows one row per sender. Each test reads the
 * rows as lists of visible texts, then taps or long-presses a row and checks both the screen and
 * the ConversionDB record. In that record a missing conversation reads as -1 and an opened chat as
 * 0 unread. The fields are set by messagesTabWithTwoConversations, or by the test itself, before
 * rows or row is called.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.chat.entity.CustomMessage;
import com.lanlanix.youtan.chat.model.CustomVoiceInfo;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.ui.conversation.SessionListFragment;
import com.lanlanix.youtan.home.ui.conversation.left.ConversationFragment;
import com.lanlanix.youtan.impush.IMEventService;
import com.lanlanix.youtan.new_message_db.DBManager;
import com.lanlanix.youtan.new_message_db.ConversionBean;
import com.lanlanix.youtan.new_message_db.ConversionDB;
import com.tencent.TIMLocalServer;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The messages tab of the home screen: the conversation list comes from the app's message store,
 * filled by the messages that reach the signed-in man Tom through the messaging stand-in. Ann
 * writes first, then Bea; the newest conversation is on top.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {

    /**
     * The run of the current test; send reads its tomId, so it must be set before any message is
     * sent.
     */
    private HomeRun h;
    /**
     * rows and row read only this list's attached children, so a row scrolled off screen is not
     * seen.
     */
    private RecyclerView list;

    /** Ann's and Bea's messages reach Tom; the messages tab is opened. */
    private void messagesTabWithTwoConversations(String phones) throws Exception {
        DBManager.init(RuntimeEnvironment.getApplication()); // a new process: this application's message database
        h = new HomeRun(phones);
        // The messaging service the application started, which stores each message that reaches Tom.
        Intent started = shadowOf(h.run.app).getNextStartedService();
        assertEquals(IMEventService.class.getName(), started.getComponent().getClassName());
        // Robolectric records started services without running them, so the service is built from
        // that intent and given one start command here.
        Robolectric.buildService(IMEventService.class, started).create().startCommand(0, 1);
        // Waits, up to 20 seconds, until the messaging manager reports Tom as its logged-in user,
        // so the sends below reach a logged-in receiver.
        assertTrue(HomeRun.until(() -> h.tomId.equals(TIMManager.getInstance().getLoginUser())));
        send(h.annId, "hello Tom");
        // Keeps the two messages more than a second apart, so their times differ even at
        // one-second resolution and Bea's conversation sorts above Ann's.
        Thread.sleep(1100);
        send(h.beaId, "hi from Bea");
        // Opening the tab adds SessionListFragment; the loop keeps the last one found in the
        // activity's fragment manager.
        HomeRun.click(h.home.findViewById(R.id.btv_chat));
        Fragment sessions = null;
        for (Fragment f : ((AppCompatActivity) h.home).getSupportFragmentManager().getFragments()) {
            if (f instanceof SessionListFragment) sessions = f;
        }
        assertNotNull(sessions);
        // The conversation page is found in the session page's child manager under its class's
        // simple name.
        Fragment conversations = sessions.getChildFragmentManager().findFragmentByTag(ConversationFragment.class.getSimpleName());
        list = recycler(conversations.getView());
        // The failure message carries the rows seen, for a wait that times out.
        assertTrue("rows: " + rows(), HomeRun.until(() -> rows().size() == 2));
    }

    /**
     * Wraps the text in one text element of a new message and delivers it one-to-one from the
     * given user to Tom.
     */
    private void send(String from, String text) {
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
        TIMLocalServer.sendC2C(from, h.tomId, message);
    }

    /**
     * Depth-first search for the first RecyclerView at or under view; returns null for a leaf or a
     * null view, since instanceof is false for null.
     */
    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of each row shown, top first. */
    private List<List<String>> rows() {
        // Each entry is the visible texts of one attached child, in child order, which is top
        // first.
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(ProgramRun.visibleTexts(list.getChildAt(i)));
        return rows;
    }

    /** The row whose last message is this text. */
    private View row(String lastMessage) {
        // Returns the first row that has the text as one of its entries; fails with the current
        // rows when none does.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ProgramRun.visibleTexts(list.getChildAt(i)).contains(lastMessage)) return list.getChildAt(i);
        }
        throw new AssertionError(lastMessage + " is not listed: " + rows());
    }

    /**
     * Returns -1 when the user has no record, which tells a deleted conversation from one with
     * zero unread.
     */
    private long unreadInStore(String userId) {
        for (ConversionBean bean : ConversionDB.queryAllRecord()) {
            if (userId.equals(bean.user_id)) return bean.un_read_num;
        }
        return -1;
    }

    @Test
    public void messagesTab_listsTheConversations_withUnreadCounts_andOpensTheChat() throws Exception {
        messagesTabWithTwoConversations("1380000051");
        List<List<String>> rows = rows();
        // Bea wrote last, so her row is first; each row also shows an unread count of 1, for its
        // one message.
        assertTrue("rows: " + rows, rows.get(0).contains("hi from Bea") && rows.get(0).contains("1"));
        assertTrue("rows: " + rows, rows.get(1).contains("hello Tom") && rows.get(1).contains("1"));

        // Tapping Ann's row starts the chat activity, whose intent carries her id in the
        // personal_info parcelable.
        HomeRun.click(row("hello Tom"));
        Intent chat = shadowOf(h.run.app).getNextStartedActivity();
        assertEquals(MiChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(h.annId, ((OtherUserInfoReqParam) chat.getParcelableExtra("personal_info")).userid);
        assertEquals("opening the chat clears the unread count", 0, unreadInStore(h.annId));
    }

    @Test
    public void aVoiceMessage_isListedAsAVoice() throws Exception {
        // Same start as messagesTabWithTwoConversations, but with one custom voice message from
        // Ann instead of two texts.
        DBManager.init(RuntimeEnvironment.getApplication());
        h = new HomeRun("1380000054");
        Intent started = shadowOf(h.run.app).getNextStartedService();
        Robolectric.buildService(IMEventService.class, started).create().startCommand(0, 1);
        assertTrue(HomeRun.until(() -> h.tomId.equals(TIMManager.getInstance().getLoginUser())));
        TIMLocalServer.sendC2C(h.annId, h.tomId,
                new CustomMessage(new CustomVoiceInfo("http://127.0.0.1/files/ann.mp3", 3, "", h.tomId)).getMessage());
        HomeRun.click(h.home.findViewById(R.id.btv_chat));
        Fragment sessions = null;
        for (Fragment f : ((AppCompatActivity) h.home).getSupportFragmentManager().getFragments()) {
            if (f instanceof SessionListFragment) sessions = f;
        }
        list = recycler(sessions.getChildFragmentManager().findFragmentByTag(ConversationFragment.class.getSimpleName()).getView());
        assertTrue("rows: " + rows(), HomeRun.until(() -> rows().size() == 1));
        // The row shows the voice summary text, not the message's own content.
        assertTrue("rows: " + rows(), rows().get(0).contains(CustomMessage.SUMMARY_VOICE));
    }

    @Test
    public void noConversation_showsTheEmptyView() throws Exception {
        // No service is started and nothing is sent, so the store and the list stay empty.
        DBManager.init(RuntimeEnvironment.getApplication());
        h = new HomeRun("1380000053");
        HomeRun.click(h.home.findViewById(R.id.btv_chat));
        String none = h.run.app.getString(R.string.no_message);
        // shownWhen returns what is shown even after a timeout, so this assertion is what fails if
        // the empty text never appears.
        assertTrue(h.shownWhen(none).contains(none));
    }

    @Test
    public void longPress_pinsAConversationToTheTop_andDeletesOne() throws Exception {
        messagesTabWithTwoConversations("1380000052");
        // The long press opens a dialog whose entry lifts Ann's conversation above Bea's newer
        // one.
        row("hello Tom").performLongClick();
        HomeRun.clickOnDialog("置顶");
        assertTrue("rows: " + rows(), HomeRun.until(() -> rows().size() == 2 && rows().get(0).contains("hello Tom")));

        // Deleting takes two dialogs: the delete entry, then a confirmation.
        row("hi from Bea").performLongClick();
        HomeRun.clickOnDialog(h.run.app.getString(R.string.delete_the_message));
        HomeRun.clickOnDialog("确定");
        assertTrue("rows: " + rows(), HomeRun.until(() -> rows().size() == 1));
        assertTrue(rows().get(0).contains("hello Tom"));
        // -1 shows that the record itself was removed from the store, not only its row.
        assertEquals("Bea's conversation is gone from the store", -1, unreadInStore(h.beaId));
    }
}
