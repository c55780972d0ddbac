/*
 * Builds its chronometer and hint in code. showRecording resets and starts the timer, showCancel
 * switches the hint while the finger moves, and release stops the timer. Call showRecording at the
 * start of each recording, since it sets the timer's base.
 */
package com.lanlanix.youtan.chat.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The panel shown while a voice message is recorded: elapsed time and a hint (release to send / to cancel). */
public class VoiceSendingView extends LinearLayout {
    public Chronometer chronometer_timer;
    private final TextView hint;

    public VoiceSendingView(Context context) {
        this(context, null);
    }

    public VoiceSendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        chronometer_timer = new Chronometer(context);
        chronometer_timer.setTextColor(Color.WHITE);
        hint = new TextView(context);
        hint.setTextColor(Color.WHITE);
        addView(chronometer_timer);
        addView(hint);
        setBackgroundColor(0x99000000);
    }

    public void showRecording() {
        hint.setText("手指上滑，取消发送");
        hint.setBackgroundColor(Color.TRANSPARENT);
        // The base is set to now, so the timer counts from zero for each recording.
        chronometer_timer.setBase(android.os.SystemClock.elapsedRealtime());
        chronometer_timer.start();
    }

    public void showCancel(boolean willCancel) {
        hint.setText(willCancel ? "松开手指，取消发送" : "手指上滑，取消发送");
        // The hint has a red background only while releasing would cancel.
        hint.setBackgroundColor(willCancel ? Color.RED : Color.TRANSPARENT);
    }

    public void release() {
        // Stops only the display; the base stays until the next showRecording.
        chronometer_timer.stop();
    }
}
