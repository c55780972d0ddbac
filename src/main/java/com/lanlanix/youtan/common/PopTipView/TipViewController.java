/*
 * Shows an incoming-message popup as a top-anchored overlay window and removes it on a content
 * click, a touch outside the content, a released back key, or a timer. show() inflates the layout,
 * fills in the nickname, message and time, adds the window and starts a countdown timer. Every
 * dismissal path goes through removePoppedViewAndClear, which removes the window, tells the
 * dismiss handler, stops the timer and detaches the listeners. The timer and its countdown are
 * static, so all instances share them. show() must run before updateContent or any dismissal,
 * because the views are only assigned there.
 */
package com.lanlanix.youtan.common.PopTipView;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.Foreground;
import com.lanlanix.youtan.chat.ChatIntentManager;
import com.lanlanix.youtan.utils.DeviceUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.TimeUtil;
import com.mm.framework.klog.KLog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 演示弹出消息栏的 逻辑
 */
public final class TipViewController
        implements View.OnClickListener, View.OnTouchListener, ViewContainer.KeyEventHandler {

    private Context mContext;
    private WindowManager mWindowManager;

    /**
     * Root window view and the target for touch and key handling; null until show() runs.
     */
    private ViewContainer mWholeView;
    /**
     * Tappable content area; a touch outside its on-screen rect dismisses the popup.
     */
    private View          mContentView;

    private ViewDismissHandler mViewDismissHandler;

    private TextView tvnickname,tvrecvmsg,tvtime;

    /**
     * Kept for show(). userId is the chat opened on click, and it is the only one of these that
     * updateContent replaces.
     */
    private String nickname,msgContent,userId;

    /**
     * Static, so only one countdown runs at a time across all instances; null when no countdown is
     * running.
     */
    private static Timer CallTimer;
    // The timer ticks on its own thread; the view is removed through this main-thread handler.
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    //接收消息显示时间 默认5s
    public static int SHOW_TIMEOUT = 5;

    /**
     * Ticks left in the current countdown; it is reset to SHOW_TIMEOUT on both start and stop.
     */
    private static int showTimeout = SHOW_TIMEOUT;

    public TipViewController(Context context, String nickname, String msgContent,String userId) {
        this.mContext = context;

        this.nickname = nickname;
        this.msgContent = msgContent;
        this.userId = userId;

        mWindowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
    }

    public void setViewDismissHandler(ViewDismissHandler viewDismissHandler) {
        this.mViewDismissHandler = viewDismissHandler;
    }

    /**
     * Changes only the visible texts and userId. The nickname and msgContent fields keep their old
     * values, and the countdown is not restarted. The text views are assigned only by show(), so
     * calling this first fails with a null reference. The "K:mm a" pattern gives a 12-hour clock
     * whose hour runs 0 to 11.
     */
    public void updateContent(String nickname, String msgContent,String userId) {
        this.userId = userId;
        tvnickname.setText(nickname);
        tvrecvmsg.setText(msgContent);
        tvtime.setText(TimeUtil.millis2String(System.currentTimeMillis(),"K:mm a"));
    }

    public void show() {
        // The layout root must be a ViewContainer, or this cast throws.
        ViewContainer viewContainer = (ViewContainer)View.inflate(mContext, R.layout.poptip_view,null);
        tvnickname = viewContainer.findViewById(R.id.tv_nickname);
        tvnickname.setText(nickname);
        tvrecvmsg = viewContainer.findViewById(R.id.tv_recvmsg);
        tvrecvmsg.setText(msgContent);
        tvtime = viewContainer.findViewById(R.id.tv_time);
        tvtime.setText(TimeUtil.millis2String(System.currentTimeMillis(),"K:mm a"));
        mWholeView = viewContainer;

        mContentView = mWholeView.findViewById(R.id.pop_view_content_view);

        mContentView.setOnClickListener(this);
        mWholeView.setOnTouchListener(this);
        mWholeView.setKeyEventHandler(this);



        int windowType = 0;
        boolean isMiui = false;
        // Before Android 8.0: on MIUI, only version names V9 and V10 get TYPE_PHONE. A missing or
        // other version name falls back to TYPE_TOAST.
        isMiui = DeviceUtil.getSystem().equals("sys_miui");// rom版本
        if (isMiui){
            String authority = DeviceUtil.getSystemProperty("ro.miui.ui.version.name");
            if(StringUtil.isEmpty(authority)){
                windowType = WindowManager.LayoutParams.TYPE_TOAST;
            }else{
                if("V9".equals(authority) ||
                        "V10".equals(authority)){
                    windowType = WindowManager.LayoutParams.TYPE_PHONE;
                }
                else{
                    windowType = WindowManager.LayoutParams.TYPE_TOAST;
                }
            }
        } else{
            // Before Android 8.0, every SDK branch on every other ROM picks TYPE_PHONE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    windowType = WindowManager.LayoutParams.TYPE_PHONE;
                } else {
                    windowType = WindowManager.LayoutParams.TYPE_PHONE;
                }
            } else {
                windowType = WindowManager.LayoutParams.TYPE_PHONE;
            }
        }
        // From Android 8.0 on, apps may add an overlay window only as TYPE_APPLICATION_OVERLAY.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }

        // Full width and content height, with a translucent format so the layout's transparent
        // parts show the screen below.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                windowType, 0, PixelFormat.TRANSLUCENT);

        params.gravity = Gravity.TOP;
        // NOT_TOUCH_MODAL lets touches outside the window reach the windows behind it, and
        // NOT_FOCUSABLE leaves key focus with the window below.
        params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        mWindowManager.addView(mWholeView, params);

        startTimer();
    }

    @Override
    public void onClick(View view) {

        // The popup is removed before navigating to the chat of the most recent userId.
        removePoppedViewAndClear();

        ChatIntentManager.navPopToHomeAcitivy(userId);
    }

    /**
     * Shared exit path. The window is removed and the handler notified, then stopTimer cancels the
     * countdown and drops any removal still queued on the main handler. Detaching the listeners
     * requires show() to have assigned both views.
     */
    private void removePoppedViewAndClear() {
        if (mWindowManager != null && mWholeView != null) {
            mWindowManager.removeView(mWholeView);
        }

        if (mViewDismissHandler != null) {
            mViewDismissHandler.onViewDismiss();
        }

        stopTimer();

        mContentView.setOnClickListener(null);
        mWholeView.setOnTouchListener(null);
        mWholeView.setKeyEventHandler(null);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The coordinates come from the event as delivered to mWholeView and are tested against
        // the content's global visible rect. A point outside that rect dismisses the popup.
        // Returning false leaves the touch unconsumed.
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();

        Rect frame = new Rect();
        mContentView.getGlobalVisibleRect(frame);

        if (!frame.contains(x, y)) {
            removePoppedViewAndClear();
        }

        return false;
    }

    @Override
    public void onKeyEvent(KeyEvent event) {
        // Only the key release dismisses, so a press and its release do not each trigger a
        // removal.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                removePoppedViewAndClear();
            }
        }
    }

    /**
     * Notified from removePoppedViewAndClear right after the window is removed.
     */
    public interface ViewDismissHandler {
        void onViewDismiss();
    }

    /**
     * 开始显示定时器
     */
    public void startTimer(){
        // The timer is static and shared by all instances; a timer still running from an earlier
        // show is cancelled before it is replaced.
        stopTimer();
        CallTimer = new Timer();

        showTimeout = SHOW_TIMEOUT;

        // The first tick comes after 100 ms, then one every second. With SHOW_TIMEOUT at 5 in the
        // background, ticks at 0.1, 1.1, 2.1, 3.1 and 4.1 s bring the count to 4, 3, 2, 1 and 0,
        // and the fifth tick posts the removal. While the app is in the foreground, the first tick
        // already posts it.
        CallTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                --showTimeout;

                if (Foreground.get().isForeground() && showTimeout > 0){
                    mainHandler.post(TipViewController.this::removePoppedViewAndClear);
                }

                if (showTimeout <= 0){
                    mainHandler.post(TipViewController.this::removePoppedViewAndClear);
                }

                KLog.d("显示剩余时间 = " + showTimeout);
            }
        },100,1000);
    }

    /**
     * 关闭显示定时器
     */
    public void stopTimer(){
        // Does nothing when no timer is running, so the countdown is not reset in that case.
        if (CallTimer != null){
            CallTimer.cancel();
            CallTimer = null;
            // Clears every pending post on the shared main handler, including removals queued by
            // any instance.
            mainHandler.removeCallbacksAndMessages(null);

            showTimeout = SHOW_TIMEOUT;
        }
    }


}
