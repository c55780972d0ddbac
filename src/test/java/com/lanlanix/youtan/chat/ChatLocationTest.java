package com.lanlanix.youtan.chat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.bean.LocationInfoBean;
import com.lanlanix.youtan.chat.ui.activity.MyLocationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Sending a location from a chat: the picker offers the device's position and hands it back to the chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatLocationTest {

    private MyLocationActivity openPicker() {
        MyLocationActivity picker = Robolectric.buildActivity(MyLocationActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return picker;
    }

    /** Runs what the clicks posted (ButterKnife re-enables clicks through the main looper). */
    @After
    public void settle() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void pickerReturnsTheDevicePositionToTheChat() {
        RuntimeEnvironment.getApplication().getSharedPreferences("device_location", Context.MODE_PRIVATE).edit()
                .putString("latitude", "31.2304").putString("longitude", "121.4737")
                .putString("name", "人民广场").commit();
        MyLocationActivity picker = openPicker();

        picker.findViewById(R.id.tv_right).performClick();
        shadowOf(getMainLooper()).idle();

        ShadowActivity shadow = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        LocationInfoBean sent = shadow.getResultIntent().getParcelableExtra("location");
        assertEquals(31.2304, sent.getLat(), 1e-9);
        assertEquals(121.4737, sent.getLng(), 1e-9);
        assertEquals("人民广场", sent.getPoi());
    }

    @Test
    public void withoutAPositionNothingIsSent() {
        MyLocationActivity picker = openPicker();

        picker.findViewById(R.id.tv_right).performClick();

        assertNotEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    }
}
