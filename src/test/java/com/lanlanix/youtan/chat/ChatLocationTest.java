/*
 * Tests sending a location from a chat. Each test writes a fixed device position into a shared
 * preferences file, and the picker returns those values. The picker is opened in one of two ways:
 * directly, where its result code and intent are checked, or from the chat's media panel, where
 * its result is fed back to the chat. In that second path the chat must show one location message
 * and store it. The panel test builds on ChatTest's program run and on ChatMediaTest's view
 * helpers.
 */
package com.lanlanix.youtan.chat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.bean.LocationInfoBean;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.chat.ui.activity.MyLocationActivity;
import com.lanlanix.youtan.chat.ui.emoticons.QqEmoticonsKeyBoard;
import com.lanlanix.youtan.chat.ui.emoticons.SimpleQqGridView;
import com.lanlanix.youtan.new_message_db.ChatMessageDB;
import com.lanlanix.youtan.new_message_db.MessageStatus;
import com.lanlanix.youtan.utils.JsonParse;

import backend.HonorsEndpoints;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** Sending a location from a chat: its media panel opens the picker, which offers the device's position and hands it back to the chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatLocationTest {

    /**
     * Builds, creates, starts and resumes the picker with an empty intent. The idle that follows
     * lets work posted during start-up run before a test clicks anything.
     */
    private MyLocationActivity openPicker() {
        MyLocationActivity picker = Robolectric.buildActivity(MyLocationActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return picker;
    }

    /** Runs what the clicks posted (ButterKnife re-enables clicks through the main looper). */
    @After
    public void settle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The three values are stored as strings. commit writes them synchronously, so a picker built
     * right after already sees them.
     */
    private static void putDevicePosition() {
        RuntimeEnvironment.getApplication().getSharedPreferences("device_location", Context.MODE_PRIVATE).edit()
                .putString("latitude", "31.2304").putString("longitude", "121.4737")
                .putString("name", "人民广场").commit();
    }

    /**
     * The chat's video key (shown to a member whose content limitation was lifted) opens the media
     * panel; its Location opens the picker, whose answer the chat sends.
     */
    @Test
    public void locationFromTheChatsPanel_isSent() throws Exception {
        // ChatTest serves here only as a helper object. homeOfAMan fills its run, me and her
        // fields, and every later call on it needs them.
        ChatTest run = new ChatTest();
        Activity home = run.homeOfAMan("1380000160");
        // The video key is asserted visible below, and per the test's description it only shows
        // once this lift has been made for me.
        HonorsEndpoints.current().liftContentLimitation(run.me);
        MiChatActivity chat = run.openChat(home, run.her);
        // The position is written after the chat has opened but before the picker exists, which is
        // early enough for the picker to read it.
        putDevicePosition();
        QqEmoticonsKeyBoard bar = chat.findViewById(R.id.ek_bar);
        assertEquals(View.VISIBLE, bar.btnCallVideo.getVisibility());

        bar.btnCallVideo.performClick();
        GridView panel = ChatMediaTest.find(chat.getWindow().getDecorView(), SimpleQqGridView.class).findViewById(R.id.gv_functions);
        // Position 6 of the panel's adapter is the Location entry here. Building that item's view
        // and clicking it makes the chat start the picker for a result.
        panel.getAdapter().getView(6, null, panel).performClick();
        // The picker is checked by the component class of the started intent, not by any extras.
        Intent asked = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(MyLocationActivity.class.getName(), asked.getComponent().getClassName());
        // Built from the very intent the chat started, so the picker sees whatever extras the chat
        // passed.
        MyLocationActivity picker = Robolectric.buildActivity(MyLocationActivity.class, asked).setup().get();
        picker.findViewById(R.id.tv_right).performClick();
        // Feeds the picker's result code and intent back to the chat as if the picker had
        // finished. settle then gives the send 1.5 s of looper runs and real time.
        shadowOf(chat).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ChatTest.settle(1500);

        assertEquals(Arrays.asList("[位置信息]/" + MessageStatus.msg_send_succ), ChatTest.shown(chat));
        assertEquals(Arrays.asList("me:[位置信息]/" + MessageStatus.msg_send_succ), ChatTest.stored(run.her));
        // The stored description is parsed back into a LocationInfoBean. The coordinates are
        // compared with a 1e-9 tolerance because they pass through strings and doubles.
        LocationInfoBean stored = JsonParse.getLocationMessageInfo(ChatMessageDB.queryAllRecord(run.her).get(0).getDesrc());
        assertEquals(31.2304, stored.getLat(), 1e-9);
        assertEquals(121.4737, stored.getLng(), 1e-9);
        // Row 0 is the newest message, and its title is the place name from the preferences, not
        // the coordinates.
        assertEquals("人民广场", ((TextView) ChatMediaTest.row(chat, 0).findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void pickerReturnsTheDevicePositionToTheChat() {
        putDevicePosition();
        MyLocationActivity picker = openPicker();

        // tv_right is the picker's confirm control. The idle lets any result setting posted by the
        // click run.
        picker.findViewById(R.id.tv_right).performClick();
        shadowOf(getMainLooper()).idle();

        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        LocationInfoBean sent = shadow.getResultIntent().getParcelableExtra("location");
        assertEquals(31.2304, sent.getLat(), 1e-9);
        assertEquals(121.4737, sent.getLng(), 1e-9);
        assertEquals("人民广场", sent.getPoi());
    }

    @Test
    public void withoutAPositionNothingIsSent() {
        // No position is saved before the picker opens in this case.
        MyLocationActivity picker = openPicker();

        picker.findViewById(R.id.tv_right).performClick();

        // Only checks that RESULT_OK was not set, so the test holds whatever default result code
        // remains.
        assertNotEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    }
}
