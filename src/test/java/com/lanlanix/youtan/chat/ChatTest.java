package com.lanlanix.youtan.chat;

import android.app.Activity;
import android.os.Looper;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.app.ui.activity.ShareUtil;
import com.lanlanix.youtan.chat.adapter.MsgListAdapter;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.chat.ui.emoticons.QqEmoticonsKeyBoard;
import com.lanlanix.youtan.chat.ui.widget.MessageListView;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.ui.activity.HomeActivity2;
import com.lanlanix.youtan.new_message_db.ChatMessageDB;
import com.lanlanix.youtan.new_message_db.MessageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    static void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }

    @Test
    public void textChat() throws Exception {
        ProgramRun run = new ProgramRun();
        ShareUtil.put(run.app, "isKnown", true);
        String other = run.saveSessionOfNewMember("13800001002", "2", "Lily");
        String me = run.saveSessionOfNewMember("13800001001", "1", "Max");
        org.robolectric.shadows.ShadowLog.stream = System.out;
        run.launch();
        Activity home = run.runUntil(HomeActivity2.class.getName(), 30000, 0);
        org.robolectric.Robolectric.buildService(com.lanlanix.youtan.impush.IMEventService.class).create();
        OtherUserInfoReqParam peer = new OtherUserInfoReqParam();
        peer.userid = other;
        ChatIntentManager.navToMiChatActivity(home, peer);
        MiChatActivity chat = (MiChatActivity) run.runUntil(MiChatActivity.class.getName(), 10000, 0);
        settle(1500);
        QqEmoticonsKeyBoard bar = chat.findViewById(R.id.ek_bar);
        bar.getEtChat().setText("hello");
        bar.getBtnSend().performClick();
        settle(1500);
        MessageListView list = chat.findViewById(R.id.msg_listview);
        MsgListAdapter<?> adapter = (MsgListAdapter<?>) list.getAdapter();
        System.out.println("ADAPTER " + adapter.getItemCount() + " " + adapter.getMessageList());
        List<MessageBean> stored = ChatMessageDB.queryAllRecord(other);
        System.out.println("STORED " + stored);
    }
}
