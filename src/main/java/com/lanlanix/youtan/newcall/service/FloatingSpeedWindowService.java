/*
 * Creates one overlay window per service instance: onCreate raises the subclass's started flag and
 * adds a round text bubble, and onDestroy removes it and lowers the flag. Drag handling moves the
 * window by editing the same LayoutParams and pushing them to the WindowManager. Subclasses only
 * choose the text, the colour and where the flag lives.
 */
package com.lanlanix.youtan.newcall.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * The floating bubble shown while the user waits in a fate-call pool outside the app: it can be
 * dragged along the screen edge, and a tap brings the app back to the front. The pool screens stop
 * the service (and clear the started flag) when they come back.
 */
abstract class FloatingSpeedWindowService extends Service {

    private WindowManager windowManager;
    /**
     * Shared by onCreate and the drag listener; x and y are the only parts changed after the
     * window is added.
     */
    private WindowManager.LayoutParams params;
    private TextView bubble;

    /** Text of the bubble. */
    protected abstract String label();

    /** Background colour of the bubble. */
    protected abstract int color();

    protected abstract void setStarted(boolean started);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Raised before the window is added, so the flag reads true even when the overlay cannot
        // be shown.
        setStarted(true);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        params = new WindowManager.LayoutParams();
        // TYPE_PHONE is not accepted for overlays from Android 8.0 on, so newer devices get the
        // application overlay type.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With END gravity, x counts inward from the end edge, which is why the drag code
        // subtracts the horizontal move.
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        // Example: at a density of 3.0 this is 192 px for both width and height.
        int size = dp(64);
        params.width = size;
        params.height = size;

        bubble = new TextView(this);
        bubble.setText(label());
        bubble.setTextColor(Color.WHITE);
        bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        bubble.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(color());
        bubble.setBackground(background);
        bubble.setOnTouchListener(new DragListener());
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToApp();
            }
        });
        try {
            windowManager.addView(bubble, params);
        } catch (RuntimeException e) {
            // No overlay permission: the service stays without a bubble until it is stopped.
            bubble = null;
        }
    }

    @Override
    public void onDestroy() {
        if (bubble != null) {
            try {
                windowManager.removeView(bubble);
            } catch (RuntimeException ignored) {
            }
            bubble = null;
        }
        setStarted(false);
        super.onDestroy();
    }

    private void backToApp() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            // NEW_TASK is needed because a service has no task of its own to start the activity
            // in.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
        }
    }

    private int dp(int value) {
        // Truncates toward zero: 64 dp at density 1.33 gives 85.12, stored as 85.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Moves the bubble with the finger; a short touch counts as a tap. */
    private class DragListener implements View.OnTouchListener {
        private float downX;
        private float downY;
        private int startX;
        private int startY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                // Returns false so the view still sees the press and can report a click on
                // release.
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    // Example: the finger moves 30 px right and 10 px down, so x drops by 30
                    // (closer to the right edge) and y grows by 10.
                    params.x = startX - (int) (event.getRawX() - downX);
                    params.y = startY + (int) (event.getRawY() - downY);
                    windowManager.updateViewLayout(bubble, params);
                    return true;
                case MotionEvent.ACTION_UP:
                    // A release more than 6 px from the press returns true and is swallowed, so a
                    // drag does not also count as a tap, while a smaller wobble still ends in a
                    // click.
                    return Math.abs(event.getRawX() - downX) > 6 || Math.abs(event.getRawY() - downY) > 6;
                default:
                    return false;
            }
        }
    }
}
