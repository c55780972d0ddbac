/*
 * Checks the shared request layer against a backend started per test. Each test logs two devices
 * in over plain OkHttp and stores one of the answers with UserSession.setUserInfo. It then blanks
 * the in-memory session with restart and sends a report through FriendshipService, so the outcome
 * shows which session the request carried. report turns the callback into a return value by
 * polling the main looper until a result lands. setUserInfo must come before restart, since
 * restart blanks only the in-memory fields and the stored values are what must come back.
 */
package com.lanlanix.youtan.common.base;

import android.os.Looper;

import com.lanlanix.youtan.chat.service.FriendshipService;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.utils.SPUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shared request layer against the backend stand-in: the session the device login answers is
 * kept by UserSession across a restart and signs the requests that BaseHttpService builds; the
 * server's answers (and refusals) reach the caller parsed.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendSessionTest {

    private BackendServer backend;

    @Before
    public void pointAppAtBackend() {
        // A new server for each test, pointed at the Robolectric application so requests made by
        // app code reach it.
        backend = BackendServer.startForTests();
        backend.pointRunningApp(RuntimeEnvironment.getApplication());
    }

    /** Device login as the app does it: the answer's account becomes the session. */
    private JSONObject deviceLogin(String udid) throws Exception {
        // Posts udid as a form field; the two different udids below give two different accounts.
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url("https://" + backend.host() + "/user/get_userid.php")
                .post(new okhttp3.FormBody.Builder().add("udid", udid).build()).build();
        // try-with-resources closes the response; body().string() reads the body once, and it is
        // kept for the failure message.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            String body = response.body().string();
            JSONObject data = new JSONObject(body).optJSONObject("data");
            assertNotNull("device login answered " + body, data);
            // Returns user_info when the data object has it and the data object itself otherwise,
            // so either answer shape yields an object with userid and pwd.
            return data.has("user_info") ? data.getJSONObject("user_info") : data;
        }
    }

    /** Forgets what a running app holds in memory, as a restart does. */
    private static void restart() {
        // Blanks both the UserSession copies and the AppConstants copies, so any value read
        // afterwards must come from storage.
        UserSession.setUserid("");
        UserSession.setUsersig("");
        AppConstants.SELF_ID = "";
        AppConstants.SELF_PASSWORD = "";
    }

    private static Object[] report(String userid, String mode, String memo) throws InterruptedException {
        // Slot 0 holds 0 on success or the error code on failure; slot 1 holds the data or the
        // message; null in slot 0 means no answer yet.
        final Object[] result = new Object[2];
        new FriendshipService().accusationUser(userid, mode, memo, new ReqCallback<String>() {
            @Override
            public void onSuccess(String data) {
                result[0] = 0;
                result[1] = data;
            }

            @Override
            public void onFail(int error, String message) {
                result[0] = error;
                result[1] = message;
            }
        });
        // At most 200 rounds, each advancing the main looper 50 ms and sleeping 25 ms of real time
        // so the request thread can finish and its posted callback runs.
        for (int i = 0; i < 200 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertNotNull("no answer from the backend", result[0]);
        return result;
    }

    @Test
    public void sessionSurvivesRestart_andSignsRequests() throws Exception {
        JSONObject me = deviceLogin("this-device");
        String peer = deviceLogin("another-device").getString("userid");
        // Only this device's account is saved; the other login supplies just a target id.
        UserSession.setUserInfo(me);

        restart();
        // After restart the id and password still match the saved account, so the getters reloaded
        // them from storage.
        assertEquals(me.getString("userid"), UserSession.getUserid());
        assertEquals(me.getString("pwd"), UserSession.getPassword());

        // Mode 1 with an empty memo is accepted; success puts 0 in slot 0.
        Object[] answer = report(peer, "1", "");
        assertEquals(0, answer[0]);
        assertTrue(String.valueOf(answer[1]).contains("举报成功"));
    }

    @Test
    public void serverRefusals_reachTheCallerWithTheirCodes() throws Exception {
        UserSession.setUserInfo(deviceLogin("this-device"));
        String peer = deviceLogin("another-device").getString("userid");

        // An empty required field: the server's code and message.
        Object[] emptyMemo = report(peer, "0", " ");
        // Mode 0 with a memo of one space is refused with code 1, although mode 1 passed with an
        // empty memo above.
        assertEquals(1, emptyMemo[0]);
        assertEquals("请填写举报内容", emptyMemo[1]);

        // No stored session after a restart: the request goes unsigned and is refused.
        new SPUtil("user_session").put("userid", "");
        new SPUtil("user_session").put("password", "");
        restart();
        Object[] signedOut = report(peer, "1", "");
        assertEquals(BackendServer.ERR_NOT_LOGGED_IN, signedOut[0]);
    }
}
