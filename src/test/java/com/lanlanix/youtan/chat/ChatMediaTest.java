/*
 * Tests voice, emoticon and video messages sent from the chat's input bar, and holds helpers the
 * other chat tests share. waitFor polls a condition while settling. row lays the message list out
 * so one item's view exists. find and touch locate views and press them. pickFile answers the
 * media chooser. Each test opens its chat through its own ChatTest helper, whose program run
 * supplies the app, the backend and both members. The fake microphone set by the voice test is
 * cleared after every test so its tone cannot feed a later one.
 */
package com.lanlanix.youtan.chat;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Voice and video messages and emoticons in a private chat, sent through the chat's own input bar. */
@RunWith(RobolectricTestRunner.class)
public class ChatMediaTest {

    /**
     * Filled by homeOfAMan, which every test calls first; its run, me and her are then read
     * directly.
     */
    final ChatTest chat = new ChatTest();

    @After
    public void microphoneOff() {
        ShadowAudioRecord.clearSource();
    }

    /** Runs the main looper (and real time for the network) until done, at most ms. */
    static void waitFor(BooleanSupplier done, long ms) throws InterruptedException {
        // Each miss runs ChatTest.settle for 200 ms, so ms 20000 allows about 100 rounds. On
        // timeout it returns silently and leaves the failure to the assertions that follow.
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) ChatTest.settle(200);
    }

    static View row(MiChatActivity screen, int position) {
        MessageListView list = screen.findViewById(R.id.msg_listview);
        // A list that was never drawn binds no rows. Measuring with zero (unspecified) specs and
        // laying out on 720x1280 makes the layout manager bind rows, so findViewByPosition can
        // find them. Position 0 is the newest message.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The first view of a type under v. */
    static View find(View v, Class<?> type) {
        // Pre-order, depth-first search: v itself counts, the first match in child order wins, and
        // null means no match anywhere below.
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays the screen out on 720x1280. */
    static void layOut(View root) {
        // EXACTLY specs force the root to 720x1280 whatever its layout params, so every child gets
        // a real size and position.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** A finger on the middle of v (laid out on a 720x1280 screen). */
    static void touch(View v, int action) {
        // Without laying out the whole root first, v would sit at 0,0 with zero size. The event
        // lands at v's centre: its screen position plus half its width and height.
        layOut(v.getRootView());
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now. Since DOWN and UP are sent by separate calls, the
        // hold time is the real time between them.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0));
    }

    @Test
    public void voice_recordedSentStoredAndShownWithItsLength_andReceived() throws Exception {
        MiChatActivity screen = chat.openChat(chat.homeOfAMan("1380000130"), chat.her);
        // Recording needs this permission granted before the talk button is pressed.
        shadowOf(chat.run.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the microphone: a 440 Hz tone in real time, 40 ms a read of 1280 bytes (16 kHz, 16 bit)
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Counts samples across reads so the sine continues without a jump between buffers.
            int t;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    // At 16000 samples/s of 2 bytes, 32 bytes make 1 ms, so a 1280-byte read
                    // sleeps 40 ms and recording runs in real time. If interrupted, it reports 0
                    // bytes read.
                    Thread.sleep(size / 32);
                } catch (InterruptedException e) {
                    return 0;
                }
                // Writes each 16-bit sample low byte first, then high byte. The i + 1 < size bound
                // skips an odd trailing byte, and t advances once per sample.
                for (int i = 0; i + 1 < size; i += 2, t++) {
                    // t / 16000.0 is the sample's time in seconds; 8000 keeps the amplitude well
                    // inside the short range.
                    short s = (short) (8000 * Math.sin(2 * Math.PI * 440 * t / 16000.0));
                    data[offset + i] = (byte) s;
                    data[offset + i + 1] = (byte) (s >> 8);
                }
                return size;
            }
        });
        QqEmoticonsKeyBoard bar = screen.findViewById(R.id.ek_bar);
        // Switches the bar to its talk button; the idle lets that switch be shown before the
        // visibility check.
        bar.btnVoice.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bar.getBtnTalk().getVisibility());

        touch(bar.getBtnTalk(), MotionEvent.ACTION_DOWN);
        // The press is held for about 2.1 s of real time, which the stored duration may round to 2
        // or 3 seconds, as the assertion below accepts.
        ChatTest.settle(2100);
        touch(bar.getBtnTalk(), MotionEvent.ACTION_UP);
        // Waits up to 20 s for exactly one stored row in the sent-success state, since upload and
        // send run off the main thread.
        waitFor(() -> {
            List<MessageBean> rows = ChatMessageDB.queryAllRecord(chat.her);
            return rows.size() == 1 && rows.get(0).getStatus() == MessageStatus.msg_send_succ;
        }, 20000);

        MessageBean sent = ChatMessageDB.queryAllRecord(chat.her).get(0);
        assertEquals(MessageBigType.messageCustomVoice, sent.getMsg_type());
        assertEquals(MessageStatus.msg_send_succ, sent.getStatus());
        long seconds = sent.getVoice_duration();
        assertTrue("seconds held: " + seconds, seconds == 2 || seconds == 3);
        org.json.JSONObject voice = new org.json.JSONObject(sent.getDesrc());
        // A file over 1000 bytes shows encoded audio was written. A voice_url containing "/files/"
        // shows the upload went through the backend's storage.
        assertTrue("the recording, encoded", new File(voice.getString("voice_path")).length() > 1000);
        assertTrue(voice.getString("voice_url"), voice.getString("voice_url").contains("/files/"));
        // The row's length label is the stored seconds followed by a double prime.
        assertEquals(seconds + "″", ((TextView) row(screen, 0).findViewById(R.id.michat_tv_voice_length)).getText().toString());

        // her voice comes back through the messaging service
        TIMLocalServer.sendC2C(chat.her, chat.me,
                new CustomMessage(new CustomVoiceInfo(voice.getString("voice_url"), 5, "", chat.me)).getMessage());
        // Her reply is stored second, because the store is oldest first. The list is newest first,
        // so her 5-second voice becomes row 0 and mine moves to row 1.
        waitFor(() -> ChatMessageDB.queryAllRecord(chat.her).size() == 2, 10000);
        // getIsSelf 0 marks the received side.
        assertEquals(0, ChatMessageDB.queryAllRecord(chat.her).get(1).getIsSelf());
        assertEquals(seconds + "″", ((TextView) row(screen, 1).findViewById(R.id.michat_tv_voice_length)).getText().toString());
        assertEquals("5″", ((TextView) row(screen, 0).findViewById(R.id.michat_tv_voice_length)).getText().toString());
    }

    @Test
    public void emoticonAndVideo_sentThroughTheInputBarAndShownInOrder() throws Exception {
        MiChatActivity screen = chat.openChat(chat.homeOfAMan("1380000131"), chat.her);
        QqEmoticonsKeyBoard bar = screen.findViewById(R.id.ek_bar);

        // an emoticon from the emoticon panel, after a word
        bar.getEtChat().setText("hi");
        // The caret is set to the end of "hi" (length 2), so the emoticon goes in after the word.
        bar.getEtChat().setSelection(2);
        bar.btnEmoticon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first GridView under the bar once the emoticon key is open is the face grid. Its
        // item 0 is the face the summary below expects after "hi".
        android.widget.GridView faces = (android.widget.GridView) find(bar, android.widget.GridView.class);
        faces.getAdapter().getView(0, null, faces).performClick();
        bar.getBtnSend().performClick();
        // The text is sent before the video, so it ends up below the video in the newest-first
        // list.
        ChatTest.settle(1500);

        // a video from the "more" panel's video entry, picked in the chooser
        shadowOf(chat.run.app).clearNextStartedActivities();
        android.widget.GridView more = ChatTest.findMore(screen.getWindow().getDecorView()).findViewById(R.id.gv_functions);
        // Position 2 of the more panel is the video entry.
        more.getAdapter().getView(2, null, more).performClick();
        File video = new File(chat.run.app.getCacheDir(), "walk.mp4");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(video)) {
            // Only the file's existence and size matter. Its duration and frame come from the
            // shadow retriever registrations below, which are keyed by its absolute path.
            out.write(new byte[4096]);
        }
        // Lets the .mp4 extension resolve to video/mp4 when the picked file is typed.
        shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        // A duration of 4000 ms, stored as video_duration 4 in whole seconds.
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), -1,
                android.graphics.Bitmap.createBitmap(32, 24, android.graphics.Bitmap.Config.ARGB_8888));
        pickFile(screen, video);
        int ok = MessageStatus.msg_send_succ;
        // Waits for two list items with the newest one, the video at position 0, in the success
        // state.
        waitFor(() -> ChatTest.shown(screen).size() == 2 && ChatTest.shown(screen).get(0).endsWith("/" + ok), 20000);

        List<MessageBean> rows = ChatMessageDB.queryAllRecord(chat.her);
        assertEquals("hi\uD83D\uDE00", rows.get(0).getSummary());
        assertEquals(MessageStatus.msg_send_succ, rows.get(0).getStatus());
        org.json.JSONObject sent = new org.json.JSONObject(rows.get(1).getDesrc());
        assertEquals(4, sent.getLong("video_duration"));
        assertTrue(sent.getString("video_url"), sent.getString("video_url").contains("/files/"));
        assertEquals(MessageBigType.messageCustomVideo, rows.get(1).getMsg_type());
        assertEquals(ok, rows.get(1).getStatus());
        // The list is newest first: the video, then the text with the emoticon.
        assertEquals(java.util.Arrays.asList(rows.get(1).getSummary() + "/" + ok, "hi\uD83D\uDE00/" + ok), ChatTest.shown(screen));
    }

    @Test
    public void video_tooLargeForTheStorage_isKeptAsFailedWithItsResendButton() throws Exception {
        MiChatActivity screen = chat.openChat(chat.homeOfAMan("1380000132"), chat.her);
        shadowOf(chat.run.app).clearNextStartedActivities();
        android.widget.GridView more = ChatTest.findMore(screen.getWindow().getDecorView()).findViewById(R.id.gv_functions);
        more.getAdapter().getView(2, null, more).performClick();
        // a long video: over the storage's 50 MB upload limit
        File video = new File(chat.run.app.getCacheDir(), "long.mp4");
        // setLength makes a 51 MB file without writing its bytes; it is 1 MB over the 50 MB limit
        // named above.
        try (java.io.RandomAccessFile out = new java.io.RandomAccessFile(video, "rw")) {
            out.setLength(51L * 1024 * 1024);
        }
        shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "300000");
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), -1,
                android.graphics.Bitmap.createBitmap(32, 24, android.graphics.Bitmap.Config.ARGB_8888));
        pickFile(screen, video);
        // Waits for the row only, not a status, because a failed upload still stores the message.
        waitFor(() -> ChatMessageDB.queryAllRecord(chat.her).size() == 1, 20000);

        List<MessageBean> rows = ChatMessageDB.queryAllRecord(chat.her);
        assertEquals("the video is kept", 1, rows.size());
        assertEquals(MessageBigType.messageCustomVideo, rows.get(0).getMsg_type());
        assertEquals(MessageStatus.msg_send_fail, rows.get(0).getStatus());
        // Lets the list redraw after the failure before the resend button's visibility is checked.
        ChatTest.settle(500);
        assertEquals(View.VISIBLE, row(screen, 0).findViewById(R.id.michat_ib_msgitem_resend).getVisibility());
    }

    /** Answers the chooser that screen opened with one file, as a user picking it. */
    static void pickFile(android.app.Activity screen, File file) {
        // The chooser intent the chat started. The selector built from it starts its own request,
        // which is answered with the file's Uri. Only then does the selector hold a result intent
        // to feed back to the chat, so the order of steps matters.
        android.content.Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        android.app.Activity picker = org.robolectric.Robolectric.buildActivity(com.luck.picture.lib.PictureSelectorActivity.class, chooser).setup().get();
        android.content.Intent asked = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(asked, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(file)));
        shadowOf(screen).receiveResult(chooser, android.app.Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }
}
