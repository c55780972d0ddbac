/*
 * Drives the whole app through ProgramRun from launch, using its backend and the SMS SDK's record
 * of sent codes, and asserts on the screen reached, the latest toast, the session or the backend's
 * member record. openLogin gives each run a fresh ANDROID_ID so that the backend sees an unknown
 * device, while registerElsewhere and post set up members directly with their own OkHttpClient,
 * outside the app. click idles the main looper after each press, so toasts and navigation are
 * visible to the next assertion. After each test the app's own HTTP dispatcher is drained before
 * the next test starts.
 */
package com.lanlanix.youtan.login;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.app.ui.activity.ShareUtil;
import com.lanlanix.youtan.common.http.MichatOkHttpUtils;
import com.lanlanix.youtan.home.ui.activity.HomeActivity2;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.login.ui.activity.ChooseIdActivity;
import com.lanlanix.youtan.login.ui.activity.ChooseSexActivity;
import com.lanlanix.youtan.login.ui.activity.LoginActivity;
import com.lanlanix.youtan.login.ui.activity.SMSLoginActivity;
import com.lanlanix.youtan.new_login.UserLoginHelper;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.wxapi.WXEntryActivity;
import com.lanlanix.youtan.new_login.ui.activity.LoginFrameActivity;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.Store;

import cn.smssdk.SMSSDK;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in from the program's start: the login screen, "login by SMS", the code the SMS SDK
 * sent, the backend's check and the home screen; one-key login and QQ/WeChat login through their
 * sign-in stand-ins; registering a new number; switching between the accounts of the device.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** A member who registered that phone on another device, with a head photo as the app's registration asks. */
    private static void registerElsewhere(ProgramRun run, String phone) throws IOException {
        // The backend issues the code directly, so the app plays no part in this member's
        // registration.
        String code = run.backend.sendSmsCode(phone);
        // The code is checked first, and the bind call below sends the same code again.
        post(run, "/phone_check/baixian_code_check.php", new FormBody.Builder().add("phone", phone).add("code", code).build());
        // The udid names another device, so the device of the test run stays unknown to the
        // backend; the head photo URL is on the backend's host.
        post(run, "/user/user_reg_bind.php", new FormBody.Builder().add("type", "phone").add("phone", phone)
                .add("code", code).add("udid", "another-device-" + phone).add("sex", "1").add("nickname", "Sam")
                .add("headpho", "https://" + run.backend.host() + "/head/" + phone + ".jpg").build());
    }

    private static void post(ProgramRun run, String path, FormBody body) throws IOException {
        Request request = new Request.Builder().url("https://" + run.backend.host() + path).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The body is read and discarded, so a failing setup shows up only in the assertions
            // that come later.
            response.body().string();
        }
    }

    /** From the start of a new device (one the backend has not seen) to the login screen. */
    static LoginActivity openLogin(ProgramRun run) {
        // The nanoTime suffix makes the device id differ on every call, so the backend treats each
        // run as a new device.
        Settings.Secure.putString(run.app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-" + System.nanoTime());
        ShareUtil.put(run.app, "isKnown", true);
        run.launch();
        // runUntil returns whatever screen the run reached, which may be another one when the wait
        // ends, so the check names that screen in its message.
        Activity screen = run.runUntil(LoginActivity.class.getName(), 30000, 0);
        assertTrue("reached " + screen, screen instanceof LoginActivity);
        return (LoginActivity) screen;
    }

    /** From the start of a new device to the SMS login screen. */
    static Activity openSmsLogin(ProgramRun run) {
        Activity screen = openLogin(run);
        screen.findViewById(R.id.login_by_sms).performClick();
        screen = run.runUntil(SMSLoginActivity.class.getName(), 10000, 0);
        assertTrue("reached " + screen, screen instanceof SMSLoginActivity);
        return screen;
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling 100 ms of main-looper time runs the click's posted work and any short delays that
        // follow it.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    static void type(Activity screen, String phone, String code) {
        ((EditText) screen.findViewById(R.id.login_input_phone_et)).setText(phone);
        ((EditText) screen.findViewById(R.id.login_input_code_et)).setText(code);
    }

    /** Asks for a code for the phone and types the one the SMS SDK sent. */
    static void typeSentCode(Activity sms, String phone) {
        // The code field is left empty when the code is requested; getSentCode then gives the code
        // sent for country code 86 and that phone, or null if none was sent.
        type(sms, phone, "");
        click(sms, R.id.login_request_code_btn);
        String sent = SMSSDK.getSentCode("86", phone);
        assertNotNull("no code was sent", sent);
        type(sms, phone, sent);
    }

    /** Each test ends when the app has no request left, so that no answer reaches the next test's screens (whose Glide is new). */
    @After
    public void endsWithNoRequestLeft() throws InterruptedException {
        // The dispatcher of the app's shared client is watched, since late answers would arrive on
        // it, not on the test's own clients.
        Dispatcher requests = MichatOkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        long deadline = System.currentTimeMillis() + 20000;
        // The loop ends once no call is running or queued, or after 20 s; idling delivers the
        // callbacks that post to the main thread, and the sleep gives the network threads time to
        // finish.
        while (requests.runningCallsCount() + requests.queuedCallsCount() > 0 && System.currentTimeMillis() < deadline) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(25);
        }
        // A last 500 ms of idling lets the final answers' callbacks run before the next test.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    @Test
    public void rightCode_logsIn_savesTheSession_opensHome() throws IOException {
        ProgramRun run = new ProgramRun();
        String phone = "13900000011";
        registerElsewhere(run, phone);
        Activity sms = openSmsLogin(run);

        typeSentCode(sms, phone);
        click(sms, R.id.login_commit_btn);

        Activity screen = run.runUntil(HomeActivity2.class.getName(), 30000, 0);
        assertTrue("reached " + screen, screen instanceof HomeActivity2);
        // The saved session's user id must be the backend's member for that phone number, the one
        // registered on the other device.
        assertEquals(run.backend.userByMobile(phone).userid, UserSession.getUserid());
    }

    @Test
    public void emptyOrMalformedNumber_andWrongCode_areRefused() throws IOException {
        ProgramRun run = new ProgramRun();
        String phone = "13900000012";
        registerElsewhere(run, phone);
        Activity sms = openSmsLogin(run);

        // An empty number and then a ten-digit number are both refused when a code is asked for;
        // submitting with both fields empty is refused with its own message.
        type(sms, "", "");
        click(sms, R.id.login_request_code_btn);
        assertEquals("手机号码输入有误！", ShadowToast.getTextOfLatestToast());
        type(sms, "1390000001", "");
        click(sms, R.id.login_request_code_btn);
        assertEquals("手机号码输入有误！", ShadowToast.getTextOfLatestToast());
        click(sms, R.id.login_commit_btn);
        assertEquals("手机号和验证码不能为空！", ShadowToast.getTextOfLatestToast());

        type(sms, phone, "");
        click(sms, R.id.login_request_code_btn);
        String sent = SMSSDK.getSentCode("86", phone);
        // The typed code always differs from the sent one: "000001" if the sent code is "000000",
        // otherwise "000000".
        type(sms, phone, sent.equals("000000") ? "000001" : "000000");
        click(sms, R.id.login_commit_btn);
        // Here no screen is awaited; the run simply advances, and the app must still show the SMS
        // page along with the refusal's toast.
        Activity screen = run.runUntil(null, 5000, 2000);
        assertTrue("reached " + screen, screen instanceof SMSLoginActivity);
        assertEquals("验证码过期！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A visitor who needs an account gets the new login screen; it asks the backend for one-key
     * login, which this backend does not offer, and falls back to the SMS code page.
     */
    @Test
    public void oneKeyLogin_notOfferedByTheBackend_fallsBackToCodeLogin() {
        ProgramRun run = new ProgramRun();
        LoginActivity login = openLogin(run);
        // A fresh device starts as a visitor.
        assertTrue(UserLoginHelper.isVisitor());

        // isLogin answers false for a visitor, and the wait below shows that it also opened
        // LoginFrameActivity.
        assertFalse(UserLoginHelper.isLogin(login));
        Activity screen = run.runUntil(LoginFrameActivity.class.getName(), 10000, 0);
        assertTrue("reached " + screen, screen instanceof LoginFrameActivity);
        Fragment codePage = ((LoginFrameActivity) screen).getSupportFragmentManager().findFragmentByTag("CodeLoginFragment");
        long deadline = System.currentTimeMillis() + 10000;
        while (codePage.isHidden() && System.currentTimeMillis() < deadline) run.runUntil(null, 200, 100);
        assertFalse("the code login page is not shown", codePage.isHidden());
        assertTrue(codePage.getView().isShown());
    }

    /**
     * QQ answers as a user backing out; WeChat is not installed, then answers through its entry
     * screen as a user backing out, which closes the wait. The login screen stays.
     */
    @Test
    public void qqAndWeChatLogin_signInStandIns_answerCancelledAndNotInstalled() {
        ProgramRun run = new ProgramRun();
        LoginActivity login = openLogin(run);
        login.findViewById(R.id.checkbox).performClick();

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Installing a package with QQ's package name in the shadow package manager makes QQ look
        // installed to the app.
        shadowOf(run.app.getPackageManager()).installPackage(qq);
        click(login, R.id.login_qq);
        run.runUntil(null, 1000, 500);
        // The QQ login answers as cancelled, which the app shows as its cancel string.
        assertEquals(login.getString(R.string.cancel), ShadowToast.getTextOfLatestToast());

        click(login, R.id.login_wx);
        // WeChat's package is not installed yet, so pressing the button only shows the
        // not-installed toast, and the login screen stays current and open.
        assertEquals(login.getString(R.string.no_install_wx), ShadowToast.getTextOfLatestToast());
        assertSame(login, run.current());
        assertFalse(login.isFinishing());

        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(run.app.getPackageManager()).installPackage(wx);
        click(login, R.id.login_wx);
        // Once the package is installed, the press shows a wait dialog, which must be present
        // before the answer comes in.
        assertNotNull("the wait shows", ProgramRun.showingDialog());
        Activity answer = run.runUntil(WXEntryActivity.class.getName(), 5000, 0);
        // The answer arrives through WXEntryActivity, which must already be finishing, and the
        // wait dialog must be gone.
        assertTrue("WeChat's answer screen closes", answer instanceof WXEntryActivity && answer.isFinishing());
        assertNull("the wait closes", ProgramRun.showingDialog());
        assertFalse(login.isFinishing());
    }

    /**
     * A new number: the code is right, the backend answers "not registered" and the app asks for
     * sex, nickname and head photo; the photo goes to the storage and the account to the backend,
     * which then holds the member, and the home screen opens.
     */
    @Test
    public void newNumber_sexNicknameHeadPhoto_registers_opensHome() throws IOException {
        ProgramRun run = new ProgramRun();
        String phone = "13900000021";
        Activity sms = openSmsLogin(run);
        typeSentCode(sms, phone);
        click(sms, R.id.login_commit_btn);
        // The backend does not know this number, so the right code leads to the sex-choice form
        // instead of home.
        Activity form = run.runUntil(ChooseSexActivity.class.getName(), 15000, 0);
        assertTrue("reached " + form, form instanceof ChooseSexActivity);

        // Completing too early shows one prompt at a time, in the order nickname, sex, head photo,
        // each filled in before the next press.
        click(form, R.id.quick_login_complete);
        assertEquals(form.getString(R.string.quick_login_name), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.quick_login_name_edit)).setText("Amos");
        click(form, R.id.quick_login_complete);
        assertEquals(form.getString(R.string.quick_login_sex), ShadowToast.getTextOfLatestToast());
        click(form, R.id.quick_login_man);
        click(form, R.id.quick_login_complete);
        assertEquals(form.getString(R.string.quick_login_head), ShadowToast.getTextOfLatestToast());

        click(form, R.id.avatar_wrap);
        Activity chooser = run.runUntil(PictureSelectorActivity.class.getName(), 10000, 0);
        File photo = new File(run.app.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 x 40 PNG written to the cache dir is the photo that will be picked.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent asked = shadowOf(chooser).getNextStartedActivityForResult().intent;
        // The selector is answered as if its own request for a picture had returned that file's
        // URI; then the selector's result is passed back to the form as the answer to the intent
        // that started the selector.
        shadowOf(chooser).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(form).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        long deadline = System.currentTimeMillis() + 15000;
        // The upload is asynchronous, so the loop advances the run for up to 15 s until the
        // upload's success toast shows.
        while (!"头像上传成功".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < deadline) {
            run.runUntil(null, 200, 100);
        }
        assertEquals("头像上传成功", ShadowToast.getTextOfLatestToast());
        click(form, R.id.quick_login_complete);

        Activity screen = run.runUntil(HomeActivity2.class.getName(), 30000, 0);
        // On failure the message also shows the latest toast and any open dialog.
        assertTrue("reached " + screen + ", toast " + ShadowToast.getTextOfLatestToast() + ", dialog "
                + ProgramRun.showingDialog(), screen instanceof HomeActivity2);
        Store.User member = run.backend.userByMobile(phone);
        assertNotNull("the backend holds no member with that number", member);
        assertEquals("Amos", member.nickname);
        // Sex "1" matches the man button pressed on the form.
        assertEquals("1", member.sex);
        // The head photo URL must point under /files/, which shows the uploaded file rather than
        // the local URI was registered.
        assertTrue(member.headpho, member.headpho.contains("/files/"));
        assertEquals(member.userid, UserSession.getUserid());
    }

    /** Two accounts were used on this device: the account switcher lists them; choosing the other logs it in. */
    @Test
    public void accountSwitcher_choosingTheOtherAccount_logsItIn() throws IOException {
        ProgramRun run = new ProgramRun();
        registerElsewhere(run, "13900000031");
        Store.User sam = run.backend.userByMobile("13900000031");
        ShareUtil.put(run.app, "isKnown", true);
        // Ray's session is the one saved on this device, so the app starts logged in as Ray.
        run.saveSessionOfNewMember("13900000032", "1", "Ray");
        // What Sam's earlier login on this device left (SplashActivity keeps each account's id and password).
        new SPUtil("ids").put("ids", "," + sam.userid);
        new SPUtil("ids").put("idms", "{\"" + sam.userid + "\":\"" + sam.pwd + "\"}");
        run.launch();
        Activity home = run.runUntil(HomeActivity2.class.getName(), 30000, 0);
        assertTrue("reached " + home, home instanceof HomeActivity2);

        ChooseIdActivity.Companion.start(home);
        Activity switcher = run.runUntil(ChooseIdActivity.class.getName(), 10000, 0);
        RecyclerView list = switcher.findViewById(R.id.rc);
        View samRow = null;
        long deadline = System.currentTimeMillis() + 10000;
        while (samRow == null && System.currentTimeMillis() < deadline) {
            run.runUntil(null, 200, 100);
            // Measuring and laying out the list by hand at 1080 x 1920 makes the RecyclerView
            // create its rows without any drawing; the loop repeats until a row whose tv_num ends
            // with Sam's id appears or 10 s pass.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView number = list.getChildAt(i).findViewById(R.id.tv_num);
                if (number != null && number.getText().toString().endsWith(sam.userid)) samRow = list.getChildAt(i);
            }
        }
        assertNotNull("Sam is not listed", samRow);
        assertEquals(3, list.getChildCount()); // Ray, Sam and the "add an account" footer
        samRow.performClick();

        Activity screen = run.runUntil(HomeActivity2.class.getName(), 30000, 0);
        // A new HomeActivity2 instance must open, and the session must now belong to Sam.
        assertTrue("reached " + screen, screen instanceof HomeActivity2 && screen != home);
        assertEquals(sam.userid, UserSession.getUserid());
    }
}
