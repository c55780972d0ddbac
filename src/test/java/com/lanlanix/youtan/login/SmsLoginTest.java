package com.lanlanix.youtan.login;

import android.app.Activity;
import android.widget.EditText;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.app.ui.activity.ShareUtil;
import com.lanlanix.youtan.login.entity.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import cn.smssdk.SMSSDK;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in with a phone number and an SMS code, from the program's start: the login screen,
 * "login by SMS", the code the SMS SDK sent, the backend's check, and the home screen. The
 * screens are named, not referred to, so that this class compiles while they are not yet in the
 * build; it is skipped until they are.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    private static final String LOGIN = "com.lanlanix.youtan.login.ui.activity.LoginActivity";
    private static final String SMS_LOGIN = "com.lanlanix.youtan.login.ui.activity.SMSLoginActivity";
    private static final String HOME = "com.lanlanix.youtan.home.ui.activity.HomeActivity2";

    private static void assumeInBuild(String... names) {
        for (String name : names) assumeTrue(name + " is not in the build yet", ProgramRun.inBuild(name));
    }

    /** A member who registered that phone on another device (the backend's registration). */
    private static void registerElsewhere(ProgramRun run, String phone) throws IOException {
        String code = run.backend.sendSmsCode(phone);
        post(run, "/phone_check/baixian_code_check.php", new FormBody.Builder().add("phone", phone).add("code", code).build());
        post(run, "/user/user_reg_bind.php", new FormBody.Builder().add("type", "phone").add("phone", phone)
                .add("code", code).add("udid", "another-device-" + phone).add("sex", "1").add("nickname", "Sam")
                .add("headpho", "https://" + run.backend.host() + "/head/" + phone + ".jpg").build());
    }

    private static void post(ProgramRun run, String path, FormBody body) throws IOException {
        Request request = new Request.Builder().url("https://" + run.backend.host() + path).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            response.body().string();
        }
    }

    /** From the start of a new device to the SMS login screen. */
    private static Activity openSmsLogin(ProgramRun run) {
        ShareUtil.put(run.app, "isKnown", true);
        run.launch();
        Activity screen = run.runUntil(LOGIN, 30000, 0);
        assertEquals(LOGIN, screen.getClass().getName());
        screen.findViewById(R.id.login_by_sms).performClick();
        screen = run.runUntil(SMS_LOGIN, 10000, 0);
        assertEquals(SMS_LOGIN, screen.getClass().getName());
        return screen;
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    private static void type(Activity screen, String phone, String code) {
        ((EditText) screen.findViewById(R.id.login_input_phone_et)).setText(phone);
        ((EditText) screen.findViewById(R.id.login_input_code_et)).setText(code);
    }

    @Test
    public void rightCode_logsIn_savesTheSession_opensHome() throws IOException {
        assumeInBuild(LOGIN, SMS_LOGIN, HOME);
        ProgramRun run = new ProgramRun();
        String phone = "13900000011";
        registerElsewhere(run, phone);
        Activity sms = openSmsLogin(run);

        type(sms, phone, "");
        click(sms, R.id.login_request_code_btn);
        String sent = SMSSDK.getSentCode("86", phone);
        assertNotNull("no code was sent", sent);
        type(sms, phone, sent);
        click(sms, R.id.login_commit_btn);

        Activity screen = run.runUntil(HOME, 30000, 0);
        assertEquals(HOME, screen.getClass().getName());
        assertEquals(run.backend.userByMobile(phone).userid, UserSession.getUserid());
    }

    @Test
    public void emptyOrMalformedNumber_andWrongCode_areRefused() throws IOException {
        assumeInBuild(LOGIN, SMS_LOGIN, HOME);
        ProgramRun run = new ProgramRun();
        String phone = "13900000012";
        registerElsewhere(run, phone);
        Activity sms = openSmsLogin(run);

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
        type(sms, phone, sent.equals("000000") ? "000001" : "000000");
        click(sms, R.id.login_commit_btn);
        Activity screen = run.runUntil(null, 5000, 2000);
        assertEquals(SMS_LOGIN, screen.getClass().getName());
        assertEquals("验证码过期！", ShadowToast.getTextOfLatestToast());
    }
}
