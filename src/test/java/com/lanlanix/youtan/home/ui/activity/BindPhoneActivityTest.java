/*
 * Opens the phone-binding screen on a stored login and checks what its WebView loads: the URL
 * taken from the intent, with the web prefix removed, and headers carrying the user's id and
 * password.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.content.Intent;
import android.webkit.WebView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.login.entity.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Binding a phone number: the bind page of the backend opens with the user's session. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    @Test
    public void bindPage_opensWithTheSession_closeBarFinishes() {
        // The session a login leaves.
        UserSession.setUserid("100077");
        UserSession.setUsersig("sig77");
        UserSession.saveSession();
        UserSession.savePassword("pw77");
        AppConstants.SELF_ID = "100077";
        AppConstants.SELF_PASSWORD = "pw77";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
                .putExtra("bindurl", "web://https://127.0.0.1/user/bind_mobile.php");
        BindPhoneActivity screen = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();

        WebView page = screen.findViewById(R.id.bindphone);
        ShadowWebView shadow = shadowOf(page);
        // The WebView loads the address without that prefix.
        assertEquals("https://127.0.0.1/user/bind_mobile.php", shadow.getLastLoadedUrl());
        Map<String, String> headers = shadow.getLastAdditionalHttpHeaders();
        // The headers carry the id and password set above; the close bar then only finishes the
        // screen.
        assertEquals("100077", headers.get("X-API-USERID"));
        assertEquals("pw77", headers.get("X-API-PASSWORD"));

        screen.findViewById(R.id.bindphonefinsh).performClick();
        assertTrue(screen.isFinishing());
    }
}
