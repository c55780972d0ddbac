/*
 * Robolectric tests that reach Tom's tailored gifts through the exclusive category of his chat's
 * gift panel with Ann. One test builds a gift from a catalogue item, then renames and deletes it;
 * another uses a catalogue gift with a longer name; a third builds one from a picked picture. The
 * add button opens a two-way dialog. The catalogue way returns its pick through an activity result
 * that the test delivers by hand. Both ways end in the compile screen, and save names and confirms
 * there. Each assertion is checked against the backend's rows for Tom and against what the list
 * shows.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.chat.ChatIntentManager;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.impush.IMEventService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import backend.HomeActEndpoints;
import backend.HomeEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tailored gifts: from a chat's gift panel (its exclusive category) to the member's tailored
 * gifts, made from a gift of the catalogue or from his own picture, named and priced, kept by the
 * backend, listed and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class TailorGiftTest {

    private HomeScreens screens;

    /** Tom's tailored gifts, reached from his chat with Ann: the gift panel's exclusive category has an add button. */
    private Activity tailoredGifts(String phones) throws Exception {
        screens = new HomeScreens(new String[]{phones + "1", "2", "Ann"}, new String[]{phones + "2", "1", "Tom"});
        Activity home = screens.home();
        // Creates the IM service the home screen asked to start, since Robolectric only records
        // started services and the chat relies on it running.
        Robolectric.buildService(IMEventService.class, shadowOf(screens.run.app).getNextStartedService()).create();
        OtherUserInfoReqParam ann = new OtherUserInfoReqParam();
        ann.userid = screens.ids[0];
        // Opens the chat through the app's own navigator with a request parameter that carries
        // only Ann's id.
        Activity chat = screens.open(() -> ChatIntentManager.navToMiChatActivity(home, ann), MiChatActivity.class);
        chat.findViewById(R.id.btn_sendgifts).performClick();
        HomeScreens.shownWhen(chat, HomeActEndpoints.EXCLUSIVE);
        HomeScreens.clickText(chat, HomeActEndpoints.EXCLUSIVE);
        // The add button only appears once the exclusive category's page is built.
        assertTrue(HomeScreens.waitFor(() -> chat.findViewById(R.id.add_gift) != null));
        return screens.click(chat.findViewById(R.id.add_gift), PersonalTailorGiftActivity.class);
    }

    /** Taps the tailored gifts' add button and picks one of its two ways. */
    private void addBy(Activity tailored, int way) {
        tailored.findViewById(R.id.rl_addgift).performClick();
        // Lets the choice dialog show before its decor view is searched for the option label.
        shadowOf(Looper.getMainLooper()).idle();
        // The way is a string resource id. The option is matched by its text in the dialog
        // currently showing.
        HomeScreens.clickText(ProgramRun.showingDialog().getWindow().getDecorView(), tailored.getString(way));
    }

    private TailorGiftCompileActivity save(String name) {
        screens.run.screens.removeIf(Activity::isFinishing);   // the screens closed, so that the next one is current
        TailorGiftCompileActivity compile = (TailorGiftCompileActivity) screens.run.runUntil(TailorGiftCompileActivity.class.getName(), 10000, 0);
        ((EditText) compile.findViewById(R.id.et_giftname)).setText(name);
        compile.findViewById(R.id.ll_giftbackgroud).performClick();   // closes the keyboard
        shadowOf(Looper.getMainLooper()).idle();
        // tv_right confirms the gift. Idling afterwards runs the request's callbacks, so toasts
        // and finishing are settled when save returns.
        compile.findViewById(R.id.tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return compile;
    }

    @Test
    public void tailoredFromTheCatalogue_isKeptListedRenamedAndDeleted() throws Exception {
        Activity tailored = tailoredGifts("1380000841");
        // Adds catalogue gift 501 at price 30 under the category the library lists, after the
        // screen is open but before the library is opened.
        HomeEndpoints.current().addGift("热门", "501", "玫瑰501", 30);
        String tom = screens.ids[1];
        // With no tailored gifts yet, the list container is hidden.
        assertEquals(View.GONE, tailored.findViewById(R.id.ll_giftlist).getVisibility());

        addBy(tailored, R.string.customize_existing_gift);
        // The for-result request is captured before the library finishes. Robolectric does not
        // route its result back on its own, and the later receiveResult needs this intent.
        ShadowActivity.IntentForResult asked = shadowOf(tailored).getNextStartedActivityForResult();
        Activity library = screens.run.runUntil(ChooseGiftPicActivity.class.getName(), 10000, 0);
        HomeScreens.shownWhen(library, "玫瑰501");
        HomeScreens.clickText(library, "玫瑰501");
        // Picking a gift finishes the library at once with its result set.
        assertTrue(library.isFinishing());
        shadowOf(tailored).receiveResult(asked.intent, shadowOf(library).getResultCode(), shadowOf(library).getResultIntent());
        save("玫瑰之约");

        assertEquals("定制成功", HomeScreens.toastWhen("定制成功"));
        // Rows of Tom's tailored gifts: index 1 is the name, index 4 the catalogue gift it came
        // from, and index 2 a value the list shows with the name.
        List<String[]> kept = HomeActEndpoints.current().tailoredOf(tom);
        assertEquals(1, kept.size());
        assertEquals("玫瑰之约", kept.get(0)[1]);
        assertEquals("501", kept.get(0)[4]);
        List<String> shown = HomeScreens.shownWhen(tailored, "玫瑰之约", kept.get(0)[2]);
        assertTrue("shown: " + shown, shown.contains("玫瑰之约") && shown.contains(kept.get(0)[2]));

        // Tapping a kept gift reopens the editor for that gift. Saving again edits the same row,
        // still the only one, and gives a different toast than creating.
        HomeScreens.clickText(tailored, "玫瑰之约");
        save("玫瑰花语");
        assertEquals("礼物已修改", HomeScreens.toastWhen("礼物已修改"));
        assertEquals("玫瑰花语", HomeActEndpoints.current().tailoredOf(tom).get(0)[1]);
        assertTrue(HomeScreens.shownWhen(tailored, "玫瑰花语").contains("玫瑰花语"));

        tailored.findViewById(R.id.tv_delete).performClick();
        // Delete mode shows each gift's checkbox; checking one updates the count label to one
        // selected.
        assertTrue(HomeScreens.waitFor(() -> tailored.findViewById(R.id.cb_isselected).getVisibility() == View.VISIBLE));
        tailored.findViewById(R.id.cb_isselected).performClick();
        assertEquals("已选择1个", ((android.widget.TextView) tailored.findViewById(R.id.tv_selectcount)).getText().toString());
        tailored.findViewById(R.id.tv_commitdelete).performClick();
        assertEquals("删除成功", HomeScreens.toastWhen("删除成功"));
        assertEquals(0, HomeActEndpoints.current().tailoredOf(tom).size());
        // Once the only gift is deleted, the list container hides again, as before the first add.
        assertTrue(HomeScreens.waitFor(() -> tailored.findViewById(R.id.ll_giftlist).getVisibility() == View.GONE));
    }

    @Test
    public void catalogueGiftWithALongName_opensTheEditor_andIsKeptUnderTheNameTyped() throws Exception {
        Activity tailored = tailoredGifts("1380000843");
        HomeEndpoints.current().addGift("热门", "502", "七夕限定玫瑰花束", 30);
        String tom = screens.ids[1];

        addBy(tailored, R.string.customize_existing_gift);
        ShadowActivity.IntentForResult asked = shadowOf(tailored).getNextStartedActivityForResult();
        Activity library = screens.run.runUntil(ChooseGiftPicActivity.class.getName(), 10000, 0);
        HomeScreens.shownWhen(library, "七夕限定玫瑰花束");
        HomeScreens.clickText(library, "七夕限定玫瑰花束");
        shadowOf(tailored).receiveResult(asked.intent, shadowOf(library).getResultCode(), shadowOf(library).getResultIntent());
        save("七夕玫瑰");

        assertEquals("定制成功", HomeScreens.toastWhen("定制成功"));
        List<String[]> kept = HomeActEndpoints.current().tailoredOf(tom);
        assertEquals(1, kept.size());
        assertEquals("七夕玫瑰", kept.get(0)[1]);
        assertEquals("502", kept.get(0)[4]);
    }

    @Test
    public void tailoredFromOwnPicture_needsAName_thenIsKeptWithThePicture() throws Exception {
        Activity tailored = tailoredGifts("1380000842");
        String tom = screens.ids[1];
        addBy(tailored, R.string.customize_picture);
        // Supplies a picture for the picker the own-picture way launched, with no target view.
        screens.pickPicture(tailored, null);

        // A single space is refused like an empty name: the hint toast shows, the editor stays
        // open and nothing reaches the backend.
        TailorGiftCompileActivity compile = save(" ");
        String hint = compile.getString(R.string.edit_gift_name);
        assertEquals(hint, HomeScreens.toastWhen(hint));
        assertFalse(compile.isFinishing());
        assertEquals(0, HomeActEndpoints.current().tailoredOf(tom).size());

        // Clears the field with its own button before the real name is typed.
        compile.findViewById(R.id.iv_cleangiftname).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) compile.findViewById(R.id.et_giftname)).setText("小熊");
        compile.findViewById(R.id.tv_right).performClick();
        assertTrue(HomeScreens.waitFor(compile::isFinishing));
        List<String[]> kept = HomeActEndpoints.current().tailoredOf(tom);
        assertEquals(1, kept.size());
        assertEquals("小熊", kept.get(0)[1]);
        // Index 3 is the picture path, filed under Tom's id in the backend's gift files.
        assertTrue(kept.get(0)[3], kept.get(0)[3].contains("/files/gift/" + tom + "/"));
        assertTrue(HomeScreens.shownWhen(tailored, "小熊").contains("小熊"));
    }
}
