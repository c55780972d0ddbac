package com.quatetia;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.app.ui.activity.ShareUtil;
import com.lanlanix.youtan.utils.SPUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.QuatetiaEndpoints;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The review UI, as the program opens it when the backend's configuration asks for it: the main
 * screen and its pages, chat kept in the local message database, publishing a trend, the topic
 * and user pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewUiTest {

    private ProgramRun run;

    @After
    public void normalMode() {
        if (run != null) run.backend.setReviewMode(false);
    }

    /** Another member, registered on another device: {userid, password}. */
    static String[] member(ProgramRun run, String phone, String sex, String name) throws Exception {
        String code = run.backend.sendSmsCode(phone);
        post(run, "/phone_check/baixian_code_check.php", new FormBody.Builder().add("phone", phone).add("code", code).build(), null);
        String reg = post(run, "/user/user_reg_bind.php", new FormBody.Builder().add("type", "phone").add("phone", phone)
                .add("code", code).add("udid", "device-" + phone).add("sex", sex).add("nickname", name)
                .add("headpho", "https://" + run.backend.host() + "/head/" + phone + ".jpg").build(), null);
        com.google.gson.JsonObject data = com.google.gson.JsonParser.parseString(reg).getAsJsonObject().getAsJsonObject("data");
        return new String[]{data.get("userid").getAsString(), data.get("pwd").getAsString()};
    }

    static String post(ProgramRun run, String path, FormBody body, String[] who) throws Exception {
        Request.Builder b = new Request.Builder().url("https://" + run.backend.host() + path).post(body);
        if (who != null) b.header("X-API-USERID", who[0]).header("X-API-PASSWORD", who[1]);
        try (Response response = new OkHttpClient().newCall(b.build()).execute()) {
            return response.body().string();
        }
    }

    static void publish(ProgramRun run, String[] who, String text) throws Exception {
        post(run, "/new_packet/add_dynamic.php", new FormBody.Builder().add("type", "pic").add("content", text)
                .add("source_list", "[\"https://" + run.backend.host() + "/files/p.jpg\"]").build(), who);
    }

    /** From the program's start with a saved session into the review UI's main screen. */
    static ProgramRun startReviewUi(String phone, String name) throws Exception {
        ProgramRun run = new ProgramRun();
        run.backend.pointRunningApp(run.app);
        ShareUtil.put(run.app, "isKnown", true);
        run.saveSessionOfNewMember(phone, "1", name);
        SPUtil.writeSystemSettingSP("mj_exit", 1);
        run.backend.setReviewMode(true);
        run.launch();
        Activity main = run.runUntil(DebugMainActivity.class.getName(), 30000, 0);
        assertTrue("reached " + main, main instanceof DebugMainActivity);
        return run;
    }

    static void waitFor(BooleanSupplier done, long ms) {
        long deadline = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean shows(View root, String text) {
        for (String t : ProgramRun.visibleTexts(root)) if (t.contains(text)) return true;
        return false;
    }

    static void waitForText(View root, String text) {
        waitFor(() -> shows(root, text), 15000);
        assertTrue("no '" + text + "' in " + ProgramRun.visibleTexts(root), shows(root, text));
    }

    @Test
    public void mainScreen_pagesShowTheBackendsMembersAndDynamics() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        ProgramRun pre = new ProgramRun();
        String[] ann = member(pre, "13700000001", "2", "Ann");
        publish(pre, ann, "海边日落");
        run = startReviewUi("13700000002", "Tom");
        Activity main = run.current();
        View root = main.getWindow().getDecorView();

        waitForText(root, "海边日落");
        ViewPager home = main.findViewById(R.id.home_viewpager);
        home.setCurrentItem(1);
        waitForText(root, "Ann");
        home.setCurrentItem(2);
        waitForText(root, "海边日落");

        TabLayout tabs = main.findViewById(R.id.main_tab_layout);
        tabs.getTabAt(1).select();
        waitForText(root, "海边日落");
        tabs.getTabAt(2).select();
        waitForText(root, "官方消息");
        tabs.getTabAt(3).select();
        waitForText(root, "Tom");
    }
}
