/*
 * Logs a member in from launch and runs IMEventService by hand through Robolectric's
 * ServiceController, then checks two local stores: ChatMessageDB and ConversionDB under DBManager
 * for messages and conversations, and OtherUserInfoDB on DBFlow for other members' profiles. Every
 * test makes two new members, peer first and me second, and the session the app starts with is
 * me's, as the login wait confirms. TIMManager and TIMLocalServer carry the messages between the
 * two. waitUntil advances both the main looper and real time, because the service's callbacks and
 * background work both feed the stores.
 */
package com.lanlanix.youtan.new_message_db;

import android.content.Intent;
import android.os.Looper;

import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.app.ui.activity.ShareUtil;
import com.lanlanix.youtan.chat.entity.TextMessage;
import com.lanlanix.youtan.db.OtherUserInfoDB;
import com.lanlanix.youtan.home.ui.activity.HomeActivity2;
import com.lanlanix.youtan.impush.IMEventService;
import com.lanlanix.youtan.message.SendMessage;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.tencent.TIMConversationType;
import com.tencent.TIMLocalServer;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The local message store and sending: a member logged in from the program's start (the
 * application starts its messaging service, which logs in and stores each message); a message sent
 * through SendMessage reaches the messaging service and its row in the store, a reply lands in the
 * conversation list, other members' profiles are cached through DBFlow, and both stores keep their
 * rows across a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageStoreTest {

    /**
     * Static, so it keeps counting across the tests of this class and each test gets new numbers:
     * the first test uses 13900001000 and 13900001001, the next 13900001002 and 13900001003.
     */
    private static int phones = 0;
    private ProgramRun run;
    private ServiceController<IMEventService> service;
    private String me;
    private String peer;

    @Before
    public void logInAndStartTheMessagingService() throws Exception {
        run = new ProgramRun();
        run.backend.pointRunningApp(run.app);
        DBManager.init(run.app); // a new process: the message database of this application
        ShareUtil.put(run.app, "isKnown", true);
        peer = run.saveSessionOfNewMember("1390000" + (1000 + phones++), "2", "Bob");
        me = run.saveSessionOfNewMember("1390000" + (1000 + phones++), "1", "Amy");
        // Saving the session made the application start IMEventService; Robolectric only records
        // that start, so the intent is kept to run the service by hand below.
        Intent started = shadowOf(run.app).getNextStartedService();
        assertEquals(IMEventService.class.getName(), started.getComponent().getClassName());
        run.launch();
        assertEquals(HomeActivity2.class, run.runUntil(HomeActivity2.class.getName(), 30000, 0).getClass());
        // The service is created and then given its start command with flags 0 and start id 1,
        // using the intent the application sent.
        service = Robolectric.buildService(IMEventService.class, started).create().startCommand(0, 1);
        // Setup ends only once the messaging library's logged-in user is me.
        waitUntil(() -> me.equals(TIMManager.getInstance().getLoginUser()));
    }

    @After
    public void stopTheService() {
        // service is still null when setup failed before the service was built.
        if (service != null) service.destroy();
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        // Polls for up to 15 s, and the assertion after the loop fails with "timed out" if the
        // condition never held.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static MessageBean stored(String userId, String text) {
        // Returns the first of the user's stored messages whose summary equals text, or null if
        // none does.
        for (MessageBean bean : ChatMessageDB.queryAllRecord(userId)) {
            if (text.equals(bean.getSummary())) return bean;
        }
        return null;
    }

    private static ConversionBean conversation(String userId) {
        for (ConversionBean bean : ConversionDB.queryAllRecord()) {
            if (userId.equals(bean.getUser_id())) return bean;
        }
        return null;
    }

    @Test
    public void sentMessageReachesTheServiceAndIsStoredAsSent() throws Exception {
        SendMessage.getInstance().sendMsgCheckEx(new TextMessage("你好 Bob"), peer);

        waitUntil(() -> stored(peer, "你好 Bob") != null
                && stored(peer, "你好 Bob").getStatus() == MessageStatus.msg_send_succ);
        // isSelf is 1 for a message this member sent.
        assertEquals(1, stored(peer, "你好 Bob").getIsSelf());
        // The messaging library's C2C conversation with peer must end with the same text.
        TIMMessage delivered = TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer).getLastMsgs(1).get(0);
        assertEquals("你好 Bob", ((TIMTextElem) delivered.getElement(0)).getText());
        assertEquals("你好 Bob", conversation(peer).getMsg_summary());
    }

    @Test
    public void storesKeepMessagesAndProfilesAcrossARestart() throws Exception {
        assertNull("nothing cached yet: the miss fetches the profile", OtherUserInfoDB.queryOtherUserInfo(peer));
        TIMMessage reply = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("Hi Amy");
        reply.addElement(text);
        // Delivers the reply from peer to me, so it reaches the running service as an incoming
        // message.
        TIMLocalServer.sendC2C(peer, me, reply);
        // Waits for all three writes: the message row, the conversation row and the cached
        // profile.
        waitUntil(() -> stored(peer, "Hi Amy") != null && conversation(peer) != null
                && OtherUserInfoDB.getOtherUserInfo(peer) != null);
        // One received message gives one unread message.
        assertEquals(1, conversation(peer).getUn_read_num());

        // A restart: both databases are opened again from their files.
        DBManager.db.close();
        DBManager.init(run.app);
        FlowManager.init(new FlowConfig.Builder(run.app).build());

        // isSelf is 0 for a received message, read back here from the reopened database.
        assertEquals(0, stored(peer, "Hi Amy").getIsSelf());
        assertEquals("Hi Amy", conversation(peer).getMsg_summary());
        assertEquals("Bob", OtherUserInfoDB.getOtherUserInfo(peer).nickname);
        assertEquals("Bob", OtherUserInfoDB.getOtherInfoNickname(peer));
    }

    @Test
    public void emptyStoreHasNothing_andARefusedProfileIsNotCached() throws Exception {
        assertTrue(ChatMessageDB.queryAllRecord(peer).isEmpty());
        assertNull(conversation(peer));

        // An unknown id and a not-yet-cached peer both give null on the first lookup.
        assertNull(OtherUserInfoDB.queryOtherUserInfo("999999"));
        assertNull(OtherUserInfoDB.queryOtherUserInfo(peer));
        // Only peer's profile gets cached; by the time it is there, the unknown id must still have
        // no entry.
        waitUntil(() -> OtherUserInfoDB.getOtherUserInfo(peer) != null);
        assertNull("the server knows no such member", OtherUserInfoDB.getOtherUserInfo("999999"));
    }
}
