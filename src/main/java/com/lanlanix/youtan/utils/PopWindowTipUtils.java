/*
 * Shows a single tip window at the top of the screen for an incoming chat message. The view is
 * added straight to the WindowManager rather than inside an activity, and it is removed on a
 * touch, the back key or a countdown. All state is static: showPopupWindow stores the message,
 * sender and user id, restarts the countdown and, unless a tip is already up, inflates the layout
 * through setUpView and adds it. setViewContxt rewrites the text of the last inflated view.
 * hidePopupWindow removes the view, clears isShown and stops the timer, and the timer tasks call
 * it back on the UI thread.
 */
package com.lanlanix.youtan.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.ChatIntentManager;
import com.lanlanix.youtan.chat.ui.emoticons.QqEmoticonsUtil;
import com.lanlanix.youtan.common.share.ThreadManager;

import java.util.Timer;
import java.util.TimerTask;

public class PopWindowTipUtils {

    /**
     * True from the moment a tip is added until hidePopupWindow removes it; it stops a second view
     * from being added.
     */
    public static Boolean isShown = false;
    private static WindowManager mWindowManager;
    private static Context mContext;
    private static View mView;
    private static final String LOG_TAG = "PopWindowTipUtils";
    private static String current_time = "";
    private static String current_recv_msg = "";
    private static String m_userId = "";
    private static String m_senderStr = "";
    private static Timer CallTimer = null;


    /**
     * Last view inflated by setUpView. It is kept after hiding, so setViewContxt can still write
     * into a view that is no longer on screen.
     */
    private static View view = null;


    /**
     * Number of one-second ticks the countdown starts from; showTimeout is reset to it on each
     * start and on each stop of a running timer.
     */
    public static int SHOW_TIMEOUT = 5;
    private static int showTimeout = SHOW_TIMEOUT;

    public static void showPopupWindow(Context context, String current_recv_msg, String m_senderStr, String m_userId) {
        PopWindowTipUtils.current_recv_msg = current_recv_msg;
        PopWindowTipUtils.m_senderStr = m_senderStr;
        PopWindowTipUtils.m_userId = m_userId;
        // The countdown is restarted before the shown check. A new message while a tip is up
        // therefore extends its life without rebuilding the view or changing its text.
        startTimer();
        if (isShown) {
            Log.i(LOG_TAG, "return cause already shown");
            return;
        }
        isShown = true;
        Log.i(LOG_TAG, "showPopupWindow");
        // 获取应用的Context
        mContext = context.getApplicationContext();
        // 获取WindowManager
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mView = setUpView(context);

        // The type, flags and width passed to the constructor are all replaced by the assignments
        // that follow. The window ends up as a toast-type, translucent, full-width strip 65 dp
        // high at the top of the screen, laid out in screen coordinates.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN,
                PixelFormat.TRANSLUCENT);
        params.type = WindowManager.LayoutParams.TYPE_TOAST;
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        params.format = PixelFormat.TRANSLUCENT;  //页面透明
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DimenUtil.dp2px(MiChatApplication.getContext(),65);
        params.gravity = Gravity.TOP;

        mWindowManager.addView(mView, params);
        Log.i(LOG_TAG, "add view");

    }

    /**
     * Synchronized, and it does nothing unless a view is shown, so the repeated calls posted by
     * the timer, touch and key handlers after the first one return without effect.
     */
    public static synchronized void hidePopupWindow() {
        Log.i(LOG_TAG, "hide " + isShown + ", " + mView);
        if (isShown && null != mView) {
            Log.i(LOG_TAG, "hidePopupWindow");
            mWindowManager.removeView(mView);
            isShown = false;
            stopTimer();
        }
    }

    public static boolean isShow() {
        return isShown;
    }

    /**
     * Stores the new values even when no view exists, so the next setUpView picks them up. With a
     * view, the message is always rewritten, while the nickname is left as it was if the sender or
     * user id is null. An empty sender falls back to the user id, e.g. sender "" and id "42" gives
     * "42 :".
     */
    public static void setViewContxt(String current_recv_msg, String m_senderStr, String m_userId) {
        PopWindowTipUtils.m_senderStr = m_senderStr;
        PopWindowTipUtils.current_recv_msg = current_recv_msg;
        PopWindowTipUtils.m_userId = m_userId;
        if (null != view) {
            TextView victim = (TextView) view.findViewById(R.id.recv_msg);
            TextView nick_name = (TextView) view.findViewById(R.id.nick_name);
            QqEmoticonsUtil.spannableEmoticonFilter(victim, PopWindowTipUtils.current_recv_msg);
            if (m_senderStr == null) {
                return;
            }
            if (m_userId == null) {
                return;
            }
            if (PopWindowTipUtils.m_senderStr.equals("")) {
                nick_name.setText(PopWindowTipUtils.m_userId + " :");
            } else {
                nick_name.setText(PopWindowTipUtils.m_senderStr + " :");
            }

        }
    }

    private static View setUpView(Context context) {

        Log.i(LOG_TAG, "setUp view current_time = "+current_time+" current_recv_msg ="+current_recv_msg);


        // Inflated with no parent, since the view's parent is the window that showPopupWindow
        // adds.
        view = LayoutInflater.from(context).inflate(R.layout.pop_window_tip, null);
        TextView victim = (TextView) view.findViewById(R.id.recv_msg);
        TextView nick_name = (TextView) view.findViewById(R.id.nick_name);
        QqEmoticonsUtil.spannableEmoticonFilter(victim, current_recv_msg);
        // A null sender leaves the nickname as it is in the layout; an empty one shows the user id
        // instead.
        if (m_senderStr != null) {
            if (m_senderStr.equals("")) {
                nick_name.setText(m_userId + " :");
            } else {
                nick_name.setText(m_senderStr + " :");
            }
        }

        // Inner area of the layout: a touch inside its visible bounds opens the chat, and any
        // other touch only dismisses the tip.
        final View popupWindowView = view.findViewById(R.id.popup_window);

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i(LOG_TAG, "onTouch");
                int x = (int) event.getX();
                int y = (int) event.getY();
                Rect rect = new Rect();
                popupWindowView.getGlobalVisibleRect(rect);
                if (rect.contains(x, y)) {
                    // touched inside the tip: close it and open the chat
                    hidePopupWindow();
                    ChatIntentManager.navPopToHomeAcitivy(m_userId);
                    Log.i(LOG_TAG, "关闭 m_userId = "+m_userId);
                } else {
                    // dismiss this popupWindow
                    hidePopupWindow();
                }
                Log.i(LOG_TAG, "onTouch : " + x + ", " + y + ", rect: " + rect);
                // Returning false leaves the event unconsumed; the tip is already hidden in both
                // branches.
                return false;
            }
        });

        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back hides the tip and consumes the key; all other keys pass through.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    hidePopupWindow();
                    return true;
                }
                return false;
            }
        });
        return view;
    }


    /**
     * Ticks first after 100 ms and then every second on a Timer thread, and each tick decrements
     * showTimeout. With the app in the foreground, the first tick (count 4) already posts a hide.
     * In the background, the hide is posted when the count reaches 0, on the fifth tick at about
     * 4.1 s. Hiding calls stopTimer, which ends the ticks.
     */
    public static void startTimer() {
        stopTimer();
        CallTimer = new Timer();
        showTimeout = SHOW_TIMEOUT;
        CallTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread; the hiding is posted to the UI thread.
                showTimeout--;

                if (!ProcessUtil.isBackground(mContext)) {//前台启动
                    if (showTimeout > 0) {
                        ThreadManager.runOnUiThread(PopWindowTipUtils::hidePopupWindow);
                    }
                }
                if (showTimeout <= 0) {
                    ThreadManager.runOnUiThread(PopWindowTipUtils::hidePopupWindow);
                }
                Log.i(LOG_TAG, "显示剩余时间 = "+showTimeout);
            }
        }, 100L, 1000L);
    }

    /**
     * Cancels pending ticks and resets the count; it does nothing when no timer is running.
     */
    public static void stopTimer() {
        if (CallTimer != null) {
            CallTimer.cancel();
            CallTimer = null;
            showTimeout = SHOW_TIMEOUT;
        }
    }
}
