package com.lanlanix.youtan.chat;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.entity.CustomMessage;
import com.lanlanix.youtan.chat.model.CustomVoiceInfo;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.chat.ui.emoticons.QqEmoticonsKeyBoard;
import com.lanlanix.youtan.chat.ui.widget.MessageListView;
import com.lanlanix.youtan.new_message_db.ChatMessageDB;
import com.lanlanix.youtan.new_message_db.MessageBean;
import com.lanlanix.youtan.new_message_db.MessageBigType;
import com.lanlanix.youtan.new_message_db.MessageStatus;
import com.tencent.TIMLocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Voice and video messages and emoticons in a private chat, sent through the chat's own input bar. */
@RunWith(RobolectricTestRunner.class)
public class ChatMediaTest {

    final ChatTest chat = new ChatTest();

    @After
    public void microphoneOff() {
        ShadowAudioRecord.clearSource();
    }

    static void waitFor(BooleanSupplier done, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) ChatTest.settle(200);
        assertTrue("timed out", done.getAsBoolean());
    }

    static View row(MiChatActivity screen, int position) {
        MessageListView list = screen.findViewById(R.id.msg_listview);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Lays the screen out on 720x1280. */
    static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** A finger on the middle of v (laid out on a 720x1280 screen). */
    static void touch(View v, int action) {
        layOut(v.getRootView());
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0));
    }

    @Test
    public void voice_recordedSentStoredAndShownWithItsLength_andReceived() throws Exception {
        MiChatActivity screen = chat.openChat(chat.homeOfAMan("1380000130"), chat.her);
        shadowOf(chat.run.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the microphone: a 440 Hz tone in real time, 40 ms a read of 1280 bytes (16 kHz, 16 bit)
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int t;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(size / 32);
                } catch (InterruptedException e) {
                    return 0;
                }
                for (int i = 0; i + 1 < size; i += 2, t++) {
                    short s = (short) (8000 * Math.sin(2 * Math.PI * 440 * t / 16000.0));
                    data[offset + i] = (byte) s;
                    data[offset + i + 1] = (byte) (s >> 8);
                }
                return size;
            }
        });
        QqEmoticonsKeyBoard bar = screen.findViewById(R.id.ek_bar);
        bar.btnVoice.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bar.getBtnTalk().getVisibility());

        touch(bar.getBtnTalk(), MotionEvent.ACTION_DOWN);
        ChatTest.settle(2100);
        touch(bar.getBtnTalk(), MotionEvent.ACTION_UP);
        waitFor(() -> {
            List<MessageBean> rows = ChatMessageDB.queryAllRecord(chat.her);
            return rows.size() == 1 && rows.get(0).getStatus() == MessageStatus.msg_send_succ;
        }, 20000);

        MessageBean sent = ChatMessageDB.queryAllRecord(chat.her).get(0);
        assertEquals(MessageBigType.messageCustomVoice, sent.getMsg_type());
        long seconds = sent.getVoice_duration();
        assertTrue("seconds held: " + seconds, seconds == 2 || seconds == 3);
        org.json.JSONObject voice = new org.json.JSONObject(sent.getDesrc());
        assertTrue("the recording, encoded", new File(voice.getString("voice_path")).length() > 1000);
        assertTrue(voice.getString("voice_url"), voice.getString("voice_url").contains("/files/"));
        assertEquals(seconds + "″", ((TextView) row(screen, 0).findViewById(R.id.michat_tv_voice_length)).getText().toString());

        // her voice comes back through the messaging service
        TIMLocalServer.sendC2C(chat.her, chat.me,
                new CustomMessage(new CustomVoiceInfo(voice.getString("voice_url"), 5, "", chat.me)).getMessage());
        waitFor(() -> ChatMessageDB.queryAllRecord(chat.her).size() == 2, 10000);
        assertEquals(0, ChatMessageDB.queryAllRecord(chat.her).get(1).getIsSelf());
        assertEquals(seconds + "″", ((TextView) row(screen, 1).findViewById(R.id.michat_tv_voice_length)).getText().toString());
        assertEquals("5″", ((TextView) row(screen, 0).findViewById(R.id.michat_tv_voice_length)).getText().toString());
    }
}
