/*
 * Robolectric tests that drive home-area screens through the HomeScreens helper and check what the
 * screens show or what the backend recorded. Each test builds a fresh HomeScreens from user rows
 * (a phone-like string, a digit and a nickname), opens the home screen, then reaches the screen
 * under test from a menu, a parsed link or a direct intent. The swipe-deck test uses topCardName
 * to read the card on top, passes one card and likes the next, and checks that only the like
 * starts MiChatActivity. The offers test passes a URL-encoded product list through
 * parseWebViewTag. The report test checks the record that HomeEndpoints.reportsAgainst keeps.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.common.base.PaseJsonData;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import backend.HomeEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The home part's other screens: the swipe deck of recommended users, medals, and the rest. */
@RunWith(RobolectricTestRunner.class)
public class HomeMoreScreensTest {

    /**
     * Assigned anew at the start of each test; JUnit makes a new instance for every test method,
     * so no state carries between tests through this field.
     */
    private HomeScreens screens;

    /**
     * Reads the nickname TextView of the deck's selected view; callers first wait until
     * getSelectedView is non-null, because this method does not check it.
     */
    private static String topCardName(SwipeFlingAdapterView deck) {
        return ((TextView) deck.getSelectedView().findViewById(R.id.tantan_name)).getText().toString();
    }

    @Test
    public void swipeDeck_passOnTheLeft_likeOnTheRightOpensTheChat() throws Exception {
        // Four users give the deck enough cards that the card shown after a pass differs from the
        // one passed.
        screens = new HomeScreens(new String[]{"13800008211", "2", "Cat"}, new String[]{"13800008212", "2", "Dot"},
                new String[]{"13800008213", "2", "Eve"}, new String[]{"13800008214", "1", "Tom"});
        Activity home = screens.home();
        Activity deckScreen = screens.open(() -> screens.run.tapMenuItem("首页", "滑动配对"), TanTanActivity.class);
        SwipeFlingAdapterView deck = deckScreen.findViewById(R.id.swipe);
        // The deck fills after its data arrives, so the test waits for a top card before reading
        // its name.
        assertTrue(HomeScreens.waitFor(() -> deck.getSelectedView() != null));
        String passed = topCardName(deck);

        // Calls the top-card listener directly instead of simulating a touch fling.
        deck.getTopCardListener().selectLeft();
        // A different name on top proves that the pass removed the first card.
        assertTrue(HomeScreens.waitFor(() -> deck.getSelectedView() != null && !passed.equals(topCardName(deck))));
        // Null here means the left swipe started no activity.
        assertEquals(null, screens.nextStarted());

        String liked = topCardName(deck);
        deck.getTopCardListener().selectRight();
        // startedWhen yields the intent started after the right swipe, and that intent must target
        // MiChatActivity.
        Intent started = screens.startedWhen();
        assertEquals(MiChatActivity.class.getName(), started.getComponent().getClassName());
        // The chat intent carries its partner under "personal_info"; looking up that user id in
        // the backend must give the liked card's nickname.
        OtherUserInfoReqParam chatWith = started.getParcelableExtra("personal_info");
        assertEquals(liked, screens.run.backend.user(chatWith.userid).nickname);
        // Confirms that the two swipes acted on two different cards.
        assertNotEquals(passed, liked);
    }

    @Test
    public void fastOffers_fromTheServersLink_listTheProducts() throws Exception {
        screens = new HomeScreens(new String[]{"13800008221", "1", "Tom"});
        Activity home = screens.home();
        // Two products, each with id, fastname, price and discounts fields, as the fastpay link's
        // data parameter carries them.
        String products = "[{\"id\":\"f1\",\"fastname\":\"60金币\",\"price\":\"6\",\"discounts\":\"送10金币\"},"
                + "{\"id\":\"f2\",\"fastname\":\"300金币\",\"price\":\"30\",\"discounts\":\"送60金币\"}]";
        // The JSON goes URL-encoded into data, with title and mtitle as further parameters;
        // parsing the link must open FastActivity.
        Activity offers = screens.open(() -> PaseJsonData.parseWebViewTag("in://fastpay?data="
                + java.net.URLEncoder.encode(products) + "&title=快速充值&mtitle=限时", home), FastActivity.class);
        // Prices appear with a ￥ prefix before the price field, so "6" shows as ￥6.
        java.util.List<String> shown = HomeScreens.shownWhen(offers, "60金币", "￥6", "300金币", "￥30");
        // The title parameter must show as well; mtitle is not checked.
        assertTrue("shown: " + shown, shown.containsAll(java.util.Arrays.asList("60金币", "￥6", "300金币", "￥30", "快速充值")));
    }

    /** A profile's report button opens the report screen; the description typed is sent with the reason chosen. */
    @Test
    public void reportScreen_sendsTheTypedDescription_withTheChosenReason() throws Exception {
        screens = new HomeScreens(new String[]{"13800008231", "2", "Ann"}, new String[]{"13800008232", "1", "Tom"});
        Activity home = screens.home();
        // Opens the profile of ids[0] directly by intent, with its id as the "userid" extra.
        Activity profile = screens.open(() -> home.startActivity(new Intent(home, OtherUserInfoActivity4.class)
                .putExtra("userid", screens.ids[0])), OtherUserInfoActivity4.class);
        // The report button on the profile must open AccusationUserActivity.
        Activity report = screens.click(profile.findViewById(R.id.iv_tarenzhuye_juba), AccusationUserActivity.class);
        ((Spinner) report.findViewById(R.id.spinner_mode)).setSelection(1);
        ((EditText) report.findViewById(R.id.et_memo)).setText("calls me at night");
        // A picture is attached before the submit.
        screens.pickPicture(report, report.findViewById(R.id.iv_accusationpho));
        HomeScreens.clickText(report, report.getString(R.string.submit));
        // The report screen finishing after submit is the sign that the send completed.
        assertTrue(HomeScreens.waitFor(report::isFinishing));
        // Takes the first report recorded against ids[0]; element 1 holds the spinner position and
        // element 2 the description.
        String[] sent = HomeEndpoints.current().reportsAgainst(screens.ids[0]).get(0);
        // Spinner selection 1 arrives as the string "1".
        assertEquals("1", sent[1]);
        assertEquals("calls me at night", sent[2]);
    }

}
