/*
 * Tests sending a gift in a private chat. chatWithGifts uses ChatTest to give the man 100 coins
 * and adds two gifts to the backend catalogue. sendFrom opens a panel of the chat bar, picks the
 * gift from its grid and confirms a count in ChooseGiftCountDialog. The test then checks the
 * backend's coins, points and received count, runs the QuickSendServer the dialog started by hand,
 * and watches the content view for the animation view the send adds. Gift ids and names carry the
 * phone prefix so each run's gifts stay distinct in the catalogue.
 */
package com.lanlanix.youtan.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.adapter.GiftsGridViewAdapter;
import com.lanlanix.youtan.chat.entity.CustomMessage;
import com.lanlanix.youtan.chat.service.QuickSendServer;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.chat.ui.emoticons.QqEmoticonsKeyBoard;
import com.lanlanix.youtan.chat.ui.emoticons.SendGiftsViewPager;
import com.lanlanix.youtan.chat.view.GiftAnimationView;
import com.lanlanix.youtan.home.ui.fragment.ChooseGiftCountDialog;
import com.lanlanix.youtan.home.ui.widget.DropEditText;
import com.lanlanix.youtan.new_message_db.ChatMessageDB;
import com.lanlanix.youtan.new_message_db.MessageStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import android.support.v4.app.Fragment;

import backend.HomeEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Gifts in a private chat: chosen from the chat's gift panel, paid through the backend, sent as a message, animated. */
@RunWith(RobolectricTestRunner.class)
public class ChatGiftTest {

    /**
     * JUnit creates a new instance for each test, so every test gets its own ChatTest.
     */
    final ChatTest chat = new ChatTest();

    /** The chat of a man holding 100 coins with a woman; the catalogue holds a rose (30 coins) and a car (500). */
    static MiChatActivity chatWithGifts(ChatTest chat, String phones) throws Exception {
        Activity home = chat.homeOfAMan(phones);
        chat.run.backend.user(chat.me).coins = 100;
        // A blank 160×160 PNG in the cache directory serves as the rose's picture, so the
        // animation has an image to load.
        File picture = new File(chat.run.app.getCacheDir(), "rose.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        HomeEndpoints.current().addGift("热门", "rose" + phones, "玫瑰" + phones, 30);
        HomeEndpoints.current().setGiftPicture("rose" + phones, Uri.fromFile(picture).toString());
        // The car costs 500, more than the 100 coins the man holds.
        HomeEndpoints.current().addGift("热门", "car" + phones, "跑车" + phones, 500);
        return chat.openChat(home, chat.her);
    }

    /** Opens the gift panel, taps the gift named name and sends count of it from the count dialog. */
    static void sendGift(MiChatActivity screen, String name, String count) throws Exception {
        QqEmoticonsKeyBoard bar = screen.findViewById(R.id.ek_bar);
        sendFrom(screen, bar.btn_sendgifts, SendGiftsViewPager.class, name, count);
    }

    /** Opens the bar's panel of the given kind with its button, taps the item named name and sends count of it. */
    static void sendFrom(MiChatActivity screen, View button, Class<? extends View> kind, String name, String count) throws Exception {
        button.performClick();
        // Idling lets the panel open before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View panel = ChatMediaTest.find(screen.getWindow().getDecorView(), kind);
        assertNotNull("gift panel", panel);
        // The panel's parent must be visible, so the panel is actually on screen and not just
        // inflated.
        assertEquals(View.VISIBLE, ((View) panel.getParent()).getVisibility());
        // Laying out gives the views sizes, so the grid can build its items.
        ChatMediaTest.layOut(screen.getWindow().getDecorView());
        GridView grid = (GridView) ChatMediaTest.find(panel, GridView.class);
        GiftsGridViewAdapter gifts = (GiftsGridViewAdapter) grid.getAdapter();
        int i = 0;
        while (!name.equals(gifts.getItem(i).name)) i++;
        // Clicks with the adapter's own view, position and id, as a tap on that cell would.
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, grid.getAdapter().getItemId(i));
        shadowOf(Looper.getMainLooper()).idle();
        View content = countDialog(screen);
        ((DropEditText) content.findViewById(R.id.drop_edit)).setText(count);
        content.findViewById(R.id.rb_commitsend).performClick();
        // 1.5 s for the backend's charge and the dialog's follow-up work.
        ChatTest.settle(1500);
    }

    /** The gift count dialog's window. */
    static View countDialog(MiChatActivity screen) {
        ChooseGiftCountDialog dialog = null;
        // If several count dialogs exist, the last fragment in the list is used.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChooseGiftCountDialog) dialog = (ChooseGiftCountDialog) f;
        }
        assertNotNull("count dialog", dialog);
        return dialog.getDialog().getWindow().getDecorView();
    }


    @Test
    public void gift_chosenInTheChat_chargedSentShownAndAnimated() throws Exception {
        MiChatActivity screen = chatWithGifts(chat, "1380000140");
        // Clears services started while opening the chat, so the next started service is the one
        // the gift dialog starts.
        shadowOf(chat.run.app).clearStartedServices();

        sendGift(screen, "玫瑰1380000140", "2");

        // Two roses at 30 coins cost 60, so 100 − 60 leaves 40 coins, and she gains 60 points.
        assertEquals(40, chat.run.backend.user(chat.me).coins);
        assertEquals(60, chat.run.backend.user(chat.her).points);
        assertEquals(2, HomeEndpoints.current().receivedCount(chat.her, "rose1380000140"));
        // the chat's gift message goes out through the quick-send service the dialog started
        Intent send = shadowOf(chat.run.app).getNextStartedService();
        assertEquals(QuickSendServer.class.getName(), send.getComponent().getClassName());
        java.util.List<View> shownOver = new java.util.ArrayList<>();
        ((ViewGroup) screen.findViewById(android.R.id.content)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                shownOver.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // Runs the send by hand with flags 0 and start id 1.
        Robolectric.buildService(QuickSendServer.class, send).create().startCommand(0, 1);
        // the gift's picture flies over the chat
        ChatMediaTest.waitFor(() -> !shownOver.isEmpty(), 10000);
        assertEquals(1, shownOver.size());
        assertTrue(shownOver.get(0) instanceof GiftAnimationView);

        // One gift message, sent successfully, is expected both on screen and stored in her
        // conversation as his.
        String sent = CustomMessage.SUMMARY_GIFT + "/" + MessageStatus.msg_send_succ;
        assertEquals(Arrays.asList(sent), ChatTest.shown(screen));
        assertEquals(Arrays.asList("me:" + sent), ChatTest.stored(chat.her));
    }
}
