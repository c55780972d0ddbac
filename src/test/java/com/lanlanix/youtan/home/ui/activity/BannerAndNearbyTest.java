/*
 * Tests the profile photo banner, the nearby members' deck and the bulk hello screen under
 * Robolectric, with HomeScreens creating members and opening screens. A message service is built
 * from the intent that the home screen queued, so sent greetings can be read back from its
 * conversations. Each test then checks the backend's coins, points and greeting records alongside
 * what was sent or started. The deck is opened by first fetching its members through
 * FriendshipService and placing them in MoMoActivity's static list, which the screen reads when it
 * starts.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.service.FriendshipService;
import com.lanlanix.youtan.chat.service.QuickSendServer;
import com.lanlanix.youtan.common.activity.FastPayWebActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.home.entity.MomoUserBean;
import com.lanlanix.youtan.home.ui.widget.MomoDialog;
import com.lanlanix.youtan.impush.IMEventService;
import com.lanlanix.youtan.personal.ui.activity.TrendsActivity;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.HomeActEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A profile's photo banner and its page; meeting new members: the nearby members' deck with its
 * greeting gift, and saying hello to random members all at once.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerAndNearbyTest {

    private HomeScreens screens;

    /** Cat and Dot, and Tom on his home screen, logged in to the messaging service as the app logs him in. */
    private Activity homeOfTom(String phones) throws Exception {
        // Tom is the third member, so he is ids[2], and Cat and Dot are ids[0] and ids[1]. The
        // phone prefix differs per test, so each test creates new members.
        screens = new HomeScreens(new String[]{phones + "1", "2", "Cat"}, new String[]{phones + "2", "2", "Dot"},
                new String[]{phones + "3", "1", "Tom"});
        Activity home = screens.home();
        // Robolectric only records started services, so the message service that home queued is
        // built and created here. That is what logs Tom in and gives texts() a conversation to
        // read.
        Robolectric.buildService(IMEventService.class, shadowOf(screens.run.app).getNextStartedService()).create();
        return home;
    }

    /** The texts of Tom's conversation with a member, as the messaging service holds it. */
    private static List<String> texts(String peer) {
        List<String> texts = new ArrayList<>();
        // Reads up to the last 20 messages of the one-to-one conversation and keeps only their
        // text elements, ignoring other kinds of element.
        for (TIMMessage m : TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer).getLastMsgs(20)) {
            for (int i = 0; i < m.getElementCount(); i++) {
                if (m.getElement(i) instanceof TIMTextElem) texts.add(((TIMTextElem) m.getElement(i)).getText());
            }
        }
        return texts;
    }

    @Test
    public void profilesPhotoBanner_showsTheCover_andOpensTheUsersTrends() throws Exception {
        screens = new HomeScreens(new String[]{"13800008301", "2", "Ann"}, new String[]{"13800008302", "1", "Tom"});
        Activity home = screens.home();
        // The profile is opened with Ann's id, the first member saved.
        Activity profile = screens.open(() -> home.startActivity(new Intent(home, OtherUserInfoActivity4.class)
                .putExtra("userid", screens.ids[0])), OtherUserInfoActivity4.class);
        HomeScreens.shownWhen(profile, "Ann");

        Activity banner = screens.click(profile.findViewById(R.id.stv_morepho), BannerActivity.class);
        assertEquals(BannerActivity.class, banner.getClass());
        // The banner is handed her cover image, the backend's headpho, as its image URL.
        assertEquals(screens.run.backend.user(screens.ids[0]).headpho, banner.getIntent().getStringExtra("imageUrl"));
        banner.findViewById(R.id.banner_image).performClick();
        Intent page = screens.startedWhen();
        assertEquals(TrendsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(screens.ids[0], page.getStringExtra("userid"));
        banner.findViewById(R.id.banner_close).performClick();
        assertTrue(banner.isFinishing());
    }

    /** The nearby deck, opened as a caller of FriendshipService.getRecommendGirlToBoy would open it (the program holds no opener). */
    private MoMoActivity nearbyDeck(Activity home) {
        // A one-element array lets the anonymous callback hand its result out. onFail leaves it
        // null, so the wait below fails by timing out.
        MomoUserBean[] nearby = new MomoUserBean[1];
        new FriendshipService().getRecommendGirlToBoy(new ReqCallback<MomoUserBean>() {
            @Override
            public void onSuccess(MomoUserBean result) {
                nearby[0] = result;
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
        assertTrue(HomeScreens.waitFor(() -> nearby[0] != null));
        // The deck reads this static list, so it must be set before the screen starts.
        MoMoActivity.mUserlistInfos = nearby[0].getData();
        return (MoMoActivity) screens.open(() -> home.startActivity(new Intent(home, MoMoActivity.class)), MoMoActivity.class);
    }

    /** Taps the deck's greeting button and confirms in its dialog; answers the top card's member. */
    private static String greetTopCard(MoMoActivity deck) {
        // The top card is the last entry of the list.
        String top = MoMoActivity.mUserlistInfos.get(MoMoActivity.mUserlistInfos.size() - 1).getUserid();
        deck.findViewById(R.id.right_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The greeting dialog is a fragment found by its tag. right_tv is its confirm button.
        MomoDialog ask = (MomoDialog) deck.getSupportFragmentManager().findFragmentByTag("MomoDialog");
        ask.getView().findViewById(R.id.right_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return top;
    }

    @Test
    public void nearbyDeck_greetingTheTopCard_paysTheGift_sendsTheGreeting_andDropsTheCard() throws Exception {
        Activity home = homeOfTom("1380000831");
        String tom = screens.ids[2];
        HomeActEndpoints.current().setGreetingPrice(10);
        // With the price at 10, 50 coins become 40 after one greeting, and the greeted member
        // gains 10 points.
        screens.run.backend.user(tom).coins = 50;
        MoMoActivity deck = nearbyDeck(home);
        List<String> members = new ArrayList<>();
        for (MomoUserBean.DataBean m : MoMoActivity.mUserlistInfos) members.add(m.getUserid());
        // The deck offers the two women but never Tom himself.
        assertTrue(members.contains(screens.ids[0]) && members.contains(screens.ids[1]) && !members.contains(tom));
        int cards = members.size();

        String top = greetTopCard(deck);
        assertTrue(HomeScreens.waitFor(() -> HomeActEndpoints.current().greeted(tom, top)));
        assertEquals(40, screens.run.backend.user(tom).coins);
        assertEquals(10, screens.run.backend.user(top).points);
        assertTrue(HomeScreens.waitFor(() -> texts(top).size() == 1));
        // Greeting removes exactly one card, the top one, as the following loop checks.
        assertTrue(HomeScreens.waitFor(() -> MoMoActivity.mUserlistInfos.size() == cards - 1));
        for (MomoUserBean.DataBean m : MoMoActivity.mUserlistInfos) assertFalse(top.equals(m.getUserid()));
    }

    @Test
    public void nearbyDeck_greetingWithoutTheCoins_opensQuickPay() throws Exception {
        Activity home = homeOfTom("1380000832");
        // No coins are given to Tom here, so the greeting cannot be paid and the quick pay page
        // opens instead.
        String tom = screens.ids[2];
        HomeActEndpoints.current().setGreetingPrice(10);
        MoMoActivity deck = nearbyDeck(home);

        String top = greetTopCard(deck);
        Intent pay = screens.startedWhen();
        assertEquals(FastPayWebActivity.class.getName(), pay.getComponent().getClassName());
        // The pay URL carries Tom's id and the price of 10; the URL is also the message shown if
        // the check fails.
        assertTrue(pay.getStringExtra("URI"), pay.getStringExtra("URI").endsWith("/pay/quick_pay.php?userid=" + tom + "&price=10"));
        assertFalse(HomeActEndpoints.current().greeted(tom, top));
        assertEquals(0, screens.run.backend.user(top).points);
    }

    /** The random members' screen, from the home tab's top menu (the server's in://charm_matching link). */
    private Activity randomMembers(Activity home) {
        Activity screen = screens.open(() -> screens.run.tapMenuItem("首页", "缘分速配"), RandSendUserActivity.class);
        RecyclerView grid = screen.findViewById(R.id.recommend_recycler);
        // The grid loads asynchronously; at least two members are needed so that Cat and Dot can
        // both be greeted.
        assertTrue(HomeScreens.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() >= 2));
        return screen;
    }

    /** The QuickSendServer start the app asked for last, or null. */
    private Intent quickSend() {
        // Consumes the queued service starts in order and returns the first that targets
        // QuickSendServer. Any other starts taken along the way are discarded.
        for (Intent started; (started = shadowOf(screens.run.app).getNextStartedService()) != null; ) {
            if (QuickSendServer.class.getName().equals(started.getComponent().getClassName())) return started;
        }
        return null;
    }

    @Test
    public void randomMembers_allGreetedAtOnce_withThePhraseShown() throws Exception {
        Activity home = homeOfTom("1380000833");
        Activity screen = randomMembers(home);
        String phrase = ((TextView) screen.findViewById(R.id.et_sayhellow)).getText().toString();
        assertFalse(phrase.isEmpty());

        screen.findViewById(R.id.recommend_send).performClick();
        Intent send = quickSend();
        assertNotNull(send);
        // The screen closes as soon as it hands the send to the service.
        assertTrue(screen.isFinishing());
        // The service is created and then given one start command (flags 0, start id 1), which
        // performs the sending.
        Robolectric.buildService(QuickSendServer.class, send).create().startCommand(0, 1);
        assertTrue(HomeScreens.waitFor(() -> texts(screens.ids[0]).contains(phrase) && texts(screens.ids[1]).contains(phrase)));
    }

    @Test
    public void randomMembers_withoutAGreeting_sendNothing() throws Exception {
        Activity home = homeOfTom("1380000834");
        Activity screen = randomMembers(home);
        ((TextView) screen.findViewById(R.id.et_sayhellow)).setText("");

        screen.findViewById(R.id.recommend_send).performClick();
        String hint = screen.getString(R.string.type_greetings);
        // The refusal is the greetings hint, shown as a toast.
        assertEquals(hint, HomeScreens.toastWhen(hint));
        assertNull(quickSend());
        assertFalse(screen.isFinishing());
    }
}
