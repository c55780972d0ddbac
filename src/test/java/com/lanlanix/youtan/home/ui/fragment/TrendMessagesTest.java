/*
 * Runs Tom's program to the messages tab and checks screens fed by Ann's actions on the backend.
 * These are ZifuFragment's visitors page and trend news page, and the trend news screen opened
 * from the TREND_NEWS conversation. annLikedAndVisited builds the data through backend requests
 * before the screens load. messagesTab, page and rowOf then find the fragments and rows to check
 * or click. The third test also starts IMEventService by hand and delivers a message through the
 * local IM server, so there is a conversation to tap.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.douyin.OtherUserInfoActivity;
import com.lanlanix.youtan.home.ui.activity.MyTrendMsgActivity;
import com.lanlanix.youtan.home.ui.conversation.SessionListFragment;
import com.lanlanix.youtan.home.ui.conversation.left.ConversationFragment;
import com.lanlanix.youtan.home.ui.conversation.right.MyAccessFragment;
import com.lanlanix.youtan.home.ui.conversation.right.MyTrendMsgFragment;
import com.lanlanix.youtan.home.ui.conversation.right.ZifuFragment;
import com.lanlanix.youtan.impush.IMEventService;
import com.lanlanix.youtan.new_message_db.DBManager;
import com.tencent.TIMLocalServer;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The messages tab's second tab (ZifuFragment) from the program's start, for the man Tom: it opens
 * on who visited him (MyAccessFragment), and its first page lists what others did with his trends
 * (MyTrendMsgFragment); the trend-news account's conversation opens the same list
 * (MyTrendMsgActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class TrendMessagesTest {

    /** The account whose messages tell of my trends; its conversation opens MyTrendMsgActivity. */
    private static final String TREND_NEWS = "222222";

    /**
     * Each test sets this first, since the helpers all read it.
     */
    private HomeRun h;

    /** Tom published a trend that Ann liked; Ann looked at his profile. */
    private void annLikedAndVisited() throws Exception {
        // The new trend's id is read from the reply's data.trendid, so Ann's like can name that
        // trend.
        String trend = com.google.gson.JsonParser.parseString(TrendsFeedTest.post(h, h.tomId, "/trends/add_trend.php",
                "title", "Tom on the hill", "viewmode", "0",
                "upload_list", "[{\"type\":\"image\",\"img_url\":\"https://" + h.run.backend.host() + "/files/tom.jpg\"}]"))
                .getAsJsonObject().getAsJsonObject("data").get("trendid").getAsString();
        // Sent as Ann with cmd Y, this is her like of Tom's trend.
        TrendsFeedTest.post(h, h.annId, "/trends/evaluation_trend.php", "trendid", trend, "cmd", "Y");
        // The visit is recorded directly on the backend rather than by Ann opening his profile.
        h.run.backend.personal().recordVisit(h.annId, h.tomId);
    }

    private SessionListFragment messagesTab() {
        HomeRun.click(h.home.findViewById(R.id.btv_chat));
        // Only the activity's top-level fragments are searched for the messages tab.
        for (Fragment f : ((AppCompatActivity) h.home).getSupportFragmentManager().getFragments()) {
            if (f instanceof SessionListFragment) return (SessionListFragment) f;
        }
        throw new AssertionError("no messages tab");
    }

    /**
     * Unlike Profiles.page, this searches only ZifuFragment's direct children and does not require
     * a view.
     */
    private static <T extends Fragment> T page(ZifuFragment zifu, Class<T> type) {
        for (Fragment f : zifu.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " page");
    }

    @Test
    public void secondTab_opensOnTheVisitors_andItsFirstPageListsWhatOthersDidWithMyTrends() throws Exception {
        h = new HomeRun("1380000071");
        annLikedAndVisited();
        SessionListFragment sessions = messagesTab();
        // tab_radio_button2 brings up ZifuFragment, which is then found by its simple class name
        // used as the tag.
        HomeRun.click(sessions.getView().findViewById(R.id.tab_radio_button2));
        ZifuFragment zifu = (ZifuFragment) sessions.getChildFragmentManager().findFragmentByTag(ZifuFragment.class.getSimpleName());
        assertNotNull(zifu);

        View visitors = page(zifu, MyAccessFragment.class).getView();
        // The count reads 1 because Ann's is the only visit recorded.
        List<String> shown = HomeRun.shownWhen(visitors, "有 1 人来看过哦!", "Ann");
        assertTrue("visitors: " + shown, shown.contains("有 1 人来看过哦!") && shown.contains("Ann"));
        // Tom has no VIP, so the open-VIP bar must be visible.
        assertEquals("a man without VIP is asked to open it", View.VISIBLE, visitors.findViewById(R.id.layout_openvip).getVisibility());
        // Tapping the visitor's row asks for VIP instead of opening her profile. The dialog is
        // found by its title text and then cancelled.
        HomeRun.click(rowOf(visitors, "Ann").findViewById(R.id.layout_itme));
        String openVip = h.run.app.getString(R.string.open_vip_man_title);
        assertTrue("his visitor's profile needs VIP", ProgramRun.visibleTexts(ProgramRun.showingDialog().getWindow().getDecorView()).contains(openVip));
        HomeRun.clickOnDialog(h.run.app.getString(R.string.cancel));

        // The visitors page shows first, so radio_button1 is clicked to move the pager to item 0,
        // the trend news page.
        HomeRun.click(zifu.getView().findViewById(R.id.radio_button1));
        assertEquals(0, ((android.support.v4.view.ViewPager) zifu.getView().findViewById(R.id.view_pager)).getCurrentItem());
        View news = page(zifu, MyTrendMsgFragment.class).getView();
        shown = HomeRun.shownWhen(news, "Ann");
        assertTrue("trend news: " + shown, shown.contains("Ann"));
        // The like's time must show as a four-digit year, month and day, then hour and minute,
        // each joined as in yyyy-MM-dd HH:mm.
        assertTrue("when Ann liked it", shown.stream().anyMatch(t -> t.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")));
        assertEquals("the liked trend's picture", View.VISIBLE, news.findViewById(R.id.riv_my_img).getVisibility());
        // ll_none is the page's empty view, so GONE means the list has at least one entry.
        assertEquals(View.GONE, news.findViewById(R.id.ll_none).getVisibility());
    }

    @Test
    public void noVisitor_showsTheEmptyView() throws Exception {
        h = new HomeRun("1380000072");
        SessionListFragment sessions = messagesTab();
        HomeRun.click(sessions.getView().findViewById(R.id.tab_radio_button2));
        ZifuFragment zifu = (ZifuFragment) sessions.getChildFragmentManager().findFragmentByTag(ZifuFragment.class.getSimpleName());
        // No visit is recorded in this test, so the count reads 0 and the page shows the
        // no-visitors text.
        String none = h.run.app.getString(R.string.no_friends_visited);
        List<String> shown = HomeRun.shownWhen(page(zifu, MyAccessFragment.class).getView(), "有 0 人来看过哦!", none);
        assertTrue("visitors: " + shown, shown.contains("有 0 人来看过哦!") && shown.contains(none));
    }

    @Test
    public void trendNewsConversation_opensTheListOfWhatOthersDidWithMyTrends() throws Exception {
        // DBManager is set up on the test application before HomeRun starts the program.
        DBManager.init(RuntimeEnvironment.getApplication());
        h = new HomeRun("1380000073");
        annLikedAndVisited();
        // Robolectric only records a started service, so the test builds IMEventService from that
        // intent and runs its create and start command itself.
        Intent started = shadowOf(h.run.app).getNextStartedService();
        assertEquals(IMEventService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(IMEventService.class, started).create().startCommand(0, 1);
        // Waits for Tom's IM login, so the message below goes to a logged-in user.
        assertTrue(HomeRun.until(() -> h.tomId.equals(TIMManager.getInstance().getLoginUser())));
        TIMMessage message = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("Ann liked your trend");
        message.addElement(text);
        // The text goes from the TREND_NEWS account to Tom through the local IM server, and the
        // conversation list then shows it as a row.
        TIMLocalServer.sendC2C(TREND_NEWS, h.tomId, message);

        SessionListFragment sessions = messagesTab();
        // ConversationFragment is found by its simple class name used as the tag, like
        // ZifuFragment.
        View conversations = sessions.getChildFragmentManager().findFragmentByTag(ConversationFragment.class.getSimpleName()).getView();
        assertTrue(HomeRun.until(() -> HomeRun.textView(conversations, "Ann liked your trend") != null));
        HomeRun.click(rowOf(conversations, "Ann liked your trend"));

        MyTrendMsgActivity screen = (MyTrendMsgActivity) h.run.runUntil(MyTrendMsgActivity.class.getName(), 10000, 0);
        View root = screen.getWindow().getDecorView();
        List<String> shown = HomeRun.shownWhen(root, "Ann");
        assertTrue("trend news: " + shown, shown.contains("Ann"));
        HomeRun.click(rowOf(root, "Ann"));
        // Robolectric records the started activity instead of running it. The intent must name
        // OtherUserInfoActivity and carry Ann's id as userid.
        Intent profile = shadowOf(h.run.app).getNextStartedActivity();
        assertEquals(OtherUserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(h.annId, profile.getStringExtra("userid"));
    }

    /** The list row under root that shows this text. */
    private static View rowOf(View root, String text) {
        View row = HomeRun.textView(root, text);
        // textView gives null when the text is not on screen, which is reported here as a failed
        // assertion.
        if (row == null) throw new AssertionError(text + " is not shown");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }
}
