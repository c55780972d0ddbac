/*
 * Robolectric tests of profile editing, each starting from a saved session of a new member and
 * checking the backend, toasts or dialogs. home() launches the program to HomeActivity2.
 * openEditor taps the me tab's menu and polls until the editor shows a given nickname.
 * openNicknameEditor reads the intent that the nickname row started and builds SetNicknameActivity
 * itself, because Robolectric records started activities without launching them. The nickname
 * screen's result is handed back to the editor with receiveResult, which stands in the place of
 * the normal activity-result path.
 */
package com.lanlanix.youtan.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.home.ui.activity.HomeActivity2;
import com.lanlanix.youtan.home.ui.activity.MyselfUserInfoActivity;
import com.lanlanix.youtan.app.ui.activity.ShareUtil;
import com.lanlanix.youtan.personal.ui.activity.SetNicknameActivity;
import com.lanlanix.youtan.personal.ui.activity.SetUserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Edit my profile: from the home screen the me tab's menu (the server's in://setmyinfo link) opens
 * the profile editor, the nickname row opens the nickname editor, its result comes back to the
 * editor, saving sends the profile to the backend stand-in, and the editor opened again shows what
 * the backend kept.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    /** From the program's start to the home screen, logged in as a registered member. */
    private static Activity home(ProgramRun run, String phone) throws Exception {
        // Stored before launch, so the start sees the flag when it reads it.
        ShareUtil.put(run.app, "isKnown", true);
        // The saved nickname "Amy" is the one every test's openEditor waits for.
        run.saveSessionOfNewMember(phone, "1", "Amy");
        run.launch();
        Activity home = run.runUntil(HomeActivity2.class.getName(), 30000, 0);
        assertEquals(HomeActivity2.class, home.getClass());
        return home;
    }

    /** Opens the profile editor from the me tab's menu and waits until it shows the server's nickname. */
    private static Activity openEditor(ProgramRun run, String nickname) throws Exception {
        run.tapMenuItem("我的", "编辑资料");
        Activity editor = run.runUntil(SetUserInfoActivity.class.getName(), 10000, 0);
        assertEquals(SetUserInfoActivity.class, editor.getClass());
        TextView shown = editor.findViewById(R.id.stv_nickname);
        // Each pass idles the main looper for 100 ms of virtual time, then sleeps 25 ms of real
        // time so network threads can answer; the loop stops on a match or after 10 s of real
        // time.
        long deadline = System.currentTimeMillis() + 10000;
        while (!nickname.equals(shown.getText().toString()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        // Returns even if the nickname never matched, so callers assert what they need themselves.
        return editor;
    }

    /** Taps the editor's nickname row and opens the nickname screen it asks for. */
    private static Activity openNicknameEditor(ProgramRun run, Activity editor) throws Exception {
        editor.findViewById(R.id.layout_nickname).performClick();
        // The click only records the intent; the screen is built from it below.
        Intent next = shadowOf(run.app).getNextStartedActivity();
        assertNotNull("the nickname row opens a screen", next);
        assertEquals(SetNicknameActivity.class.getName(), next.getComponent().getClassName());
        // Building with the recorded intent gives the nickname screen the extras the editor sent.
        return Robolectric.buildActivity(SetNicknameActivity.class, next).setup().get();
    }

    @Test
    public void changedNickname_isKeptByTheBackend_andShownAgain() throws Exception {
        ProgramRun run = new ProgramRun();
        home(run, "13800000101");
        String userid = run.backend.userByMobile("13800000101").userid;
        Activity editor = openEditor(run, "Amy");

        Activity nickname = openNicknameEditor(run, editor);
        EditText input = nickname.findViewById(R.id.et_input);
        assertEquals("Amy", input.getText().toString());
        input.setText("Bella");
        ((MichatBaseActivity) nickname).right_1_click();
        // The nickname screen finishes with result code 101 after a valid entry.
        assertEquals(101, shadowOf(nickname).getResultCode());
        // Delivers that result and its intent to the editor, as if the nickname screen had
        // returned.
        shadowOf(editor).receiveResult(nickname.getIntent(), shadowOf(nickname).getResultCode(), shadowOf(nickname).getResultIntent());

        ((MichatBaseActivity) editor).right_1_click();
        long deadline = System.currentTimeMillis() + 10000;
        // Same polling as openEditor, waiting until the backend holds the new nickname.
        while (!"Bella".equals(run.backend.user(userid).nickname) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        // Asserts after the loop, because the loop ends quietly on its deadline.
        assertEquals("Bella", run.backend.user(userid).nickname);

        // Opening the editor again must show the value the backend kept.
        Activity again = openEditor(run, "Bella");
        assertEquals("Bella", ((TextView) again.findViewById(R.id.stv_nickname)).getText().toString());
    }

    @Test
    public void emptyNickname_isRefused() throws Exception {
        ProgramRun run = new ProgramRun();
        home(run, "13800000102");
        Activity editor = openEditor(run, "Amy");
        Activity nickname = openNicknameEditor(run, editor);
        ((EditText) nickname.findViewById(R.id.et_input)).setText("   ");
        ((MichatBaseActivity) nickname).right_1_click();

        // The refusal shows the edit_name toast, keeps the screen open and leaves the backend's
        // nickname unchanged.
        assertEquals(nickname.getString(R.string.edit_name), ShadowToast.getTextOfLatestToast());
        assertFalse(nickname.isFinishing());
        assertEquals("Amy", run.backend.userByMobile("13800000102").nickname);
    }

    @Test
    public void onlyMaritalStatusChanged_backAsksToSave() throws Exception {
        ProgramRun run = new ProgramRun();
        home(run, "13800000103");
        Activity editor = openEditor(run, "Amy");
        // Changes only the marital status by clicking the shown 已婚 option.
        ProgramRun.showing(editor.getWindow().getDecorView(), "已婚").performClick();
        ((MichatBaseActivity) editor).left_1_click(true);
        // Idling lets the dialog posted by the back press appear.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse("the change is not left unsaved", editor.isFinishing());
        assertNotNull(ProgramRun.showingDialog());
        // The dialog must offer save_edit, so the change is not dropped silently.
        assertTrue(ProgramRun.visibleTexts(ProgramRun.showingDialog().getWindow().getDecorView()).contains(editor.getString(R.string.save_edit)));
    }

    /** My page's head picture: the hint's 我知道了 with 不再提示 ticked closes it, keeps the choice and offers the picture choice. */
    @Test
    public void headPictureHint_iKnowWithTheBoxTicked_closesItAndOffersThePictureChoice() throws Exception {
        ProgramRun run = new ProgramRun();
        home(run, "13800000104");
        // The me tab's 我的相册 item opens MyselfUserInfoActivity.
        run.tapMenuItem("我的", "我的相册");
        Activity mine = run.runUntil(MyselfUserInfoActivity.class.getName(), 10000, 0);
        assertEquals(MyselfUserInfoActivity.class, mine.getClass());
        // Tapping the head picture shows the hint dialog.
        mine.findViewById(R.id.myself_head_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog hint = ProgramRun.showingDialog();
        assertNotNull("the hint shows", hint);
        ((CheckBox) hint.findViewById(R.id.checkbox)).setChecked(true);
        // 我知道了 is pressed with 不再提示 ticked.
        hint.findViewById(R.id.image_i_know).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(hint.isShowing());
        // Reading with a default of true means a missing key would fail the check; only a stored
        // false passes.
        assertFalse(mine.getSharedPreferences("upHint", Context.MODE_PRIVATE).getBoolean("isShow", true));
        // The picture choice is a fragment dialog, found by its tag.
        assertNotNull(((FragmentActivity) mine).getSupportFragmentManager().findFragmentByTag("SelectHeadPicDialog"));
    }
}
