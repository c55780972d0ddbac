package com.lanlanix.youtan.home.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.ui.conversation.SessionListFragment;
import com.lanlanix.youtan.home.ui.conversation.left.ConversationFragment;
import com.lanlanix.youtan.impush.imevent.MessageEvent;
import com.lanlanix.youtan.new_message_db.ConversionBean;
import com.lanlanix.youtan.new_message_db.ConversionDB;
import com.lanlanix.youtan.utils.MessageFillterUtils;
import com.tencent.TIMLocalServer;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    private HomeRun h;
    private RecyclerView list;

    /** Ann's and Bea's messages reach Tom; the messages tab is opened. */
    private void messagesTabWithTwoConversations(String phones) throws Exception {
        h = new HomeRun(phones);
        ConversionDB.clearAllRecord(); // the store's connection outlives a test's device in this JVM
        assertEquals("the start signs Tom in to the messaging service", h.tomId, TIMManager.getInstance().getLoginUser());
        // The messaging service's part: each message that reaches Tom goes through the app's
        // filter into its message store (IMEventService does not hand them on yet).
        MessageEvent.getInstance().addObserver((o, message) -> {
            if (message instanceof TIMMessage) MessageFillterUtils.messageFillter((TIMMessage) message, h.run.app);
        });
        send(h.annId, "hello Tom");
        Thread.sleep(1100);
        send(h.beaId, "hi from Bea");
        HomeRun.click(h.home.findViewById(R.id.btv_chat));
        Fragment sessions = null;
        for (Fragment f : ((AppCompatActivity) h.home).getSupportFragmentManager().getFragments()) {
            if (f instanceof SessionListFragment) sessions = f;
        }
        assertNotNull(sessions);
        Fragment conversations = sessions.getChildFragmentManager().findFragmentByTag(ConversationFragment.class.getSimpleName());
        list = recycler(conversations.getView());
        assertTrue("rows: " + rows(), HomeRun.until(() -> rows().size() == 2));
    }

    private void send(String from, String text) {
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
        TIMLocalServer.sendC2C(from, h.tomId, message);
    }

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
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(ProgramRun.visibleTexts(list.getChildAt(i)));
        return rows;
    }

    private View row(String userId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ProgramRun.visibleTexts(list.getChildAt(i)).contains(userId)) return list.getChildAt(i);
        }
        throw new AssertionError(userId + " is not listed: " + rows());
    }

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
        assertTrue("rows: " + rows, rows.get(0).contains(h.beaId) && rows.get(0).contains("hi from Bea") && rows.get(0).contains("1"));
        assertTrue("rows: " + rows, rows.get(1).contains(h.annId) && rows.get(1).contains("hello Tom") && rows.get(1).contains("1"));

        HomeRun.click(row(h.annId));
        Intent chat = shadowOf(h.run.app).getNextStartedActivity();
        assertEquals(MiChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(h.annId, ((OtherUserInfoReqParam) chat.getParcelableExtra("personal_info")).userid);
        assertEquals("opening the chat clears the unread count", 0, unreadInStore(h.annId));
    }

    @Test
    public void longPress_pinsAConversationToTheTop_andDeletesOne() throws Exception {
        messagesTabWithTwoConversations("1380000052");
        row(h.annId).performLongClick();
        HomeRun.clickOnDialog("置顶");
        assertTrue("rows: " + rows(), HomeRun.until(() -> rows().size() == 2 && rows().get(0).contains(h.annId)));

        row(h.beaId).performLongClick();
        HomeRun.clickOnDialog(h.run.app.getString(R.string.delete_the_message));
        HomeRun.clickOnDialog("确定");
        assertTrue("rows: " + rows(), HomeRun.until(() -> rows().size() == 1));
        assertTrue(rows().get(0).contains(h.annId));
        assertEquals("Bea's conversation is gone from the store", -1, unreadInStore(h.beaId));
    }
}
