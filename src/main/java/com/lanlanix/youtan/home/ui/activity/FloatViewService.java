/*
 * Keeps a draggable overlay window on screen while the service runs. onCreate registers a
 * broadcast receiver and attaches the view at the right edge, and onStartCommand starts a timer.
 * Every 1200 ms the timer task checks whether the app is in the background or the device is
 * locked, then posts show or hide to a main-thread handler. Broadcasts with UPDATE_ACTION force
 * show or hide and set isInvitation, which pauses the timer's checks. Tapping the image opens an
 * invitation page, and the close button stops the service; onDestroy then removes the view,
 * cancels the timer and unregisters the receiver.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.utils.CheckValidUtil;
import com.lanlanix.youtan.utils.DimenUtil;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description: 悬浮窗服务
 */
public class FloatViewService extends Service {
    /**
     * Stays null until createFloatView runs in onCreate. show() does nothing while it is null and
     * otherwise swaps in a newly inflated layout.
     */
    private View mFloatLayout;

    /**
     * Intent extra key read by the receiver. Its int value is SHOW_RECEIVER or HIDE_RECEIVER; any
     * other value, including the -1 default when the extra is absent, is ignored.
     */
    public static String FLOAT_MSG = "msg";
    private FloatViewReceiver mReceiver;
    /**
     * Only broadcasts with this action reach FloatViewReceiver, which is registered in onCreate
     * and unregistered in onDestroy.
     */
    public static final String UPDATE_ACTION = "com.liang.lib.ACTIVE_NUMBER";
    public static int SHOW_RECEIVER = 1;
    public static int HIDE_RECEIVER = 2;

    WindowManager mWindowManager;
    WindowManager.LayoutParams wmParams;
    private Timer mTimer;
    /**
     * True while mFloatLayout is attached. It guards the add in show and the removes in hide and
     * onDestroy, since removing a view that is not attached to the window manager throws.
     */
    private boolean mHasShown;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Creates the timer on the first start only, so repeated startService calls do not stack
     * refresh tasks. The task runs at once and then every 1200 ms.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (mTimer == null) {
            mTimer = new Timer();
            mTimer.scheduleAtFixedRate(new RefreshTask(), 0, 1200);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mReceiver = new FloatViewReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(UPDATE_ACTION);
        registerReceiver(mReceiver, filter);
        createFloatView();
    }

    /**
     * Adds the overlay at the vertical middle of the right edge with offsets 0,0, sized 60 by 83
     * dp converted to pixels. Android O and later require TYPE_APPLICATION_OVERLAY for app
     * overlays, while older versions use TYPE_SYSTEM_ALERT.
     */
    private void createFloatView() {
        wmParams = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        wmParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input and the soft keyboard stay with the window underneath.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With END gravity, wmParams.x counts leftward from the right edge, and with
        // CENTER_VERTICAL, wmParams.y counts from the screen's vertical middle; the drag code
        // below works in these coordinates.
        wmParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;

        wmParams.x = 0;
        wmParams.y = 0;

        wmParams.width = DimenUtil.dp2px(this, 60);
        wmParams.height = DimenUtil.dp2px(this, 83);

        mFloatLayout = LayoutInflater.from(this).inflate(R.layout.float_layout, null);
        mWindowManager.addView(mFloatLayout, wmParams);
        mHasShown = true;

        SVGAImageView floatImage = mFloatLayout.findViewById(R.id.float_image);
        floatImage.setOnClickListener(clickListener);
        floatImage.setOnTouchListener(touchListener);

        ImageView floatClose = mFloatLayout.findViewById(R.id.float_close);
        floatClose.setOnClickListener(closeListener);
    }

    /**
     * Drags the overlay and lets the click through only for near-still taps. The fields keep the
     * touch point inside the view, the raw start point, and the latest position converted to
     * window coordinates.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        float xInView;
        float yInView;
        float startRawX;
        float startRawY;
        float xInScreen;
        float yInScreen;
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    xInView = event.getX();
                    yInView = event.getY();
                    startRawX = event.getRawX();
                    startRawY = event.getRawY();
                    xInScreen = event.getRawX();
                    // Converts raw y to an offset from the vertical center: for a 1920 px screen,
                    // a 60 px status bar and rawY 1000, the result is 1000 - 960 + 60 = 100.
                    yInScreen = event.getRawY() - DimenUtil.getScreenHeight(FloatViewService.this) / 2 + DimenUtil.getStatusBarHeight(FloatViewService.this);
                    break;
                case MotionEvent.ACTION_MOVE:
                    xInScreen = event.getRawX();
                    yInScreen = event.getRawY() - DimenUtil.getScreenHeight(FloatViewService.this) / 2 + DimenUtil.getStatusBarHeight(FloatViewService.this);
                    // x is measured from the right edge: with a 1080 px screen, rawX 700 and
                    // xInView 20, it becomes 1080 - 700 - 20 = 360.
                    wmParams.x = (int) (DimenUtil.getScreenWidth(FloatViewService.this) - xInScreen - xInView);;
                    wmParams.y = (int) (yInScreen - yInView);
                    mWindowManager.updateViewLayout(mFloatLayout, wmParams);
                    break;
                case MotionEvent.ACTION_UP:
                    // Picks the edge by which half the last position lies in. With a 1080 px
                    // screen and xInScreen 400, xInScreen becomes 1080 and x = 1080 - xInView; at
                    // 600 it becomes 0 and x = -xInView.
                    if (xInScreen < DimenUtil.getScreenWidth(FloatViewService.this) / 2) {
                        //靠左
                        xInScreen = DimenUtil.getScreenWidth(FloatViewService.this);
                    } else {
                        xInScreen = 0;
                    }
                    wmParams.x = (int) (xInScreen - xInView);
                    wmParams.y = (int) (yInScreen - yInView);
                    mWindowManager.updateViewLayout(mFloatLayout, wmParams);
                    float moveX = event.getRawX();
                    float moveY = event.getRawY();
                    // Returning true only when the finger moved more than 6 px on both axes
                    // consumes the up event, so no click fires. A shorter move returns false and
                    // the click listener runs.
                    if (Math.abs(moveX - startRawX) > 6 && Math.abs(moveY - startRawY) > 6) {
                        return true;
                    } else {
                        return false;
                    }
            }
            return false;
        }
    };

    /**
     * Tapping the image opens the page behind HttpApi.INVITATION through UserIntentManager,
     * started from the service context rather than an activity.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            UserIntentManager.navToIntermalActivity(FloatViewService.this,
                    CheckValidUtil.isIntermal(HttpApi.INVITATION), HttpApi.INVITATION, "", "奖励规则", HttpApi.INVITATION_RULE);
        }
    };

    /**
     * Stopping the service leads to onDestroy, which removes the overlay, cancels the timer and
     * unregisters the receiver.
     */
    View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            stopSelf();
        }
    };

    /**
     * Detaches the overlay but keeps mFloatLayout and wmParams, so show can add a view back at the
     * last dragged position.
     */
    public void hide() {
        if (mHasShown && mFloatLayout != null) {
            mWindowManager.removeView(mFloatLayout);
            mHasShown = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHasShown && mFloatLayout != null) {
            mWindowManager.removeView(mFloatLayout);
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(mReceiver);
    }

    /**
     * Inflates a fresh layout and rewires its listeners rather than reattaching the old view. It
     * needs mFloatLayout to be non-null, which holds once createFloatView has run.
     */
    public void show() {
        if (!mHasShown && mFloatLayout != null) {
            mFloatLayout = LayoutInflater.from(this).inflate(R.layout.float_layout, null);
            mWindowManager.addView(mFloatLayout, wmParams);
            mHasShown = true;

            SVGAImageView floatImage = mFloatLayout.findViewById(R.id.float_image);
            floatImage.setOnClickListener(clickListener);
            floatImage.setOnTouchListener(touchListener);

            ImageView floatClose = mFloatLayout.findViewById(R.id.float_close);
            floatClose.setOnClickListener(closeListener);

            mHasShown = true;
        }
    }

    /**
     * Called on the main thread, so it can change the window directly. A hide message also sets
     * isInvitation, so RefreshTask stops re-showing the overlay until a show message clears the
     * flag.
     */
    public class FloatViewReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra(FLOAT_MSG, -1);
            if (type == HIDE_RECEIVER) {
                hide();
                isInvitation = true;
            } else if (type == SHOW_RECEIVER) {
                show();
                isInvitation = false;
            }
        }
    }

    /**
     * Created while the service is constructed on the main thread, so posted runnables touch the
     * window from that thread instead of the timer thread.
     */
    private Handler mHandler = new Handler();

    /**
     * While true, the refresh task skips its check, leaving the overlay as the last broadcast set
     * it.
     */
    public boolean isInvitation = false;

    /**
     * Runs on the Timer's background thread and posts the view change to mHandler. When
     * isBackground returns false the overlay is shown; otherwise it is hidden.
     */
    class RefreshTask extends TimerTask {
        @Override
        public void run() {
            if (isInvitation) {
                return;
            }
            boolean isRunningForeground = isBackground(FloatViewService.this);
            if (!isRunningForeground) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        show();
                    }
                });
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        hide();
                    }
                });
            }
        }
    }

    /**
     * Finds this app's process by package name. It returns true when the process importance is
     * neither foreground nor visible, or when the keyguard restricts input, and false when no
     * process matches.
     */
    public boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        KeyguardManager keyguardManager = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses;
        appProcesses = activityManager.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (TextUtils.equals(appProcess.processName, context.getPackageName())) {
                boolean isBackground = appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
                boolean isLockedState = keyguardManager.inKeyguardRestrictedInputMode();
                return isBackground || isLockedState;
            }
        }
        return false;
    }
}
