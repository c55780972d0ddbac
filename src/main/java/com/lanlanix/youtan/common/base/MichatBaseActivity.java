/*
 * Wraps each screen's layout in code-built views. When the screen has a title bar, a vertical
 * LinearLayout holds a MichatTitleBar above the inflated page, a small dot is added to the bar,
 * and everything sits inside rlRootLayout. The activity registers itself as the bar's callback,
 * which ties the bar's back image to finish(). Later toasts replace earlier ones, and the single
 * loading dialog is dismissed in onDestroy.
 */
package com.lanlanix.youtan.common.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;


import butterknife.ButterKnife;

import com.lanlanix.youtan.R;

/**
 * Base of the app's screens. onCreate runs beforeCreate, lays out the optional title bar above
 * getLayoutResId(), binds the ButterKnife fields, then runs getIntentData, initView and initData.
 * Also toasts, a loading spinner and status bar colouring.
 */
public abstract class MichatBaseActivity extends AppCompatActivity implements View.OnClickListener,
        MichatTitleBar.TitleBarCallBack {

    /**
     * Null when hasTitleBar() is false or getLayoutResId() is 0, so code that uses it must know
     * the screen has a bar.
     */
    protected MichatTitleBar titleBar;
    /** The screen's root under the title bar's screens: views added at its start lie behind the page. */
    protected RelativeLayout rlRootLayout;
    /** The online mark beside the title; hidden until a screen shows it. */
    protected View onLineStatusView;
    /**
     * Set right after super.onCreate, so it is still null inside beforeCreate.
     */
    protected Context mContext;
    /**
     * Created by the first showLoading and reused after that; onDestroy dismisses it.
     */
    private ProgressDialog loadingDialog;
    /**
     * The last toast shown, kept so that a new toast cancels it instead of queuing behind it.
     */
    private Toast toast;

    /**
     * 0 means no layout: onCreate then sets no content view and binds nothing, but still runs the
     * three init hooks.
     */
    protected int getLayoutResId() {
        return 0;
    }

    /** Whether the screen has the title bar; most screens do. */
    protected boolean hasTitleBar() {
        return true;
    }

    /**
     * Empty by default. onCreate reads it once to set the bar's title.
     */
    protected String getBarTitle() {
        return "";
    }

    /** The title and subtitle of the title bar, or null for the plain title. */
    protected String[] getMainSubBarTitle() {
        return null;
    }

    /** Puts getMainSubBarTitle() into the title bar; runs once the bar is laid out. */
    protected void initTopTitleBar() {
        // Only an array of exactly two strings is used. Null or any other length keeps the plain
        // title from getBarTitle().
        String[] subtitle = getMainSubBarTitle();
        if (subtitle != null && subtitle.length == 2) {
            titleBar.setCenterMainSubText(subtitle[0], subtitle[1]);
        }
    }

    /**
     * Runs before super.onCreate, so window flags and features set here take effect before any
     * content exists.
     */
    protected void beforeCreate(Bundle savedInstanceState) {
    }

    protected void getIntentData() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        beforeCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        mContext = this;
        int layoutResId = getLayoutResId();
        if (layoutResId != 0) {
            if (hasTitleBar()) {
                // The bar keeps its fixed height, and the page gets height 0 with weight 1, so the
                // page fills whatever space is left below the bar.
                LinearLayout root = new LinearLayout(this);
                root.setOrientation(LinearLayout.VERTICAL);
                titleBar = new MichatTitleBar(this);
                titleBar.setCenterText(getBarTitle());
                titleBar.setTitleBarCall(this);
                root.addView(titleBar);
                View content = LayoutInflater.from(this).inflate(layoutResId, root, false);
                root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
                // 8dp in pixels, e.g. 16 px at density 2. It sets the dot's size, and six times it
                // (96 px here, i.e. 48dp) is the left margin, which puts the dot just past the
                // 48dp-wide back image.
                int dot = (int) (8 * getResources().getDisplayMetrics().density);
                onLineStatusView = new View(this);
                onLineStatusView.setBackgroundResource(R.drawable.dot_selected);
                onLineStatusView.setVisibility(View.GONE);
                FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(dot, dot, Gravity.CENTER_VERTICAL | Gravity.START);
                dotParams.leftMargin = dot * 6;
                titleBar.addView(onLineStatusView, dotParams);
                // The wrapper is a RelativeLayout so that screens can add views over or under the
                // page in rlRootLayout.
                rlRootLayout = new RelativeLayout(this);
                rlRootLayout.addView(root, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                setContentView(rlRootLayout);
                // Runs after setContentView, so an override can already use titleBar.
                initTopTitleBar();
            } else {
                setContentView(layoutResId);
            }
            // Binding comes after setContentView in both branches, because ButterKnife looks the
            // views up in the activity's content.
            ButterKnife.bind(this);
        }
        // These hooks run even when there is no layout, always in this order.
        getIntentData();
        initView();
        initData();
    }

    /**
     * Does nothing; a subclass that registers the activity as a click listener overrides it.
     */
    @Override
    public void onClick(View v) {
    }

    /** The title bar's left item: goes back. */
    @Override
    public void left_1_click(boolean isLeft) {
        finish();
    }

    @Override
    public void right_1_click() {
    }

    public String getResourceString(int resId) {
        return getResources().getString(resId);
    }

    public void showShortToast(String text) {
        // A null text is ignored. Otherwise the previous toast is cancelled first, so quick
        // repeated calls do not pile up.
        if (text == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showLoading(String message) {
        // No dialog is created or shown once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            // Back cancels the dialog, but a touch outside it does not.
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // Calling again while the dialog is showing only changes its message.
        loadingDialog.setMessage(message);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** Colours the status bar; with darkText the status bar icons are drawn dark. */
    public void setImmersive(int color, boolean darkText) {
        // Below Lollipop nothing changes. The dark-icon flag needs Marshmallow, so on Lollipop
        // only the colour is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // A translucent status bar would ignore setStatusBarColor, and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the bar itself.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Reads the current flags so that other system UI bits are kept; only the
                // light-status-bar bit is set or cleared.
                int flags = window.getDecorView().getSystemUiVisibility();
                if (darkText) {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                window.getDecorView().setSystemUiVisibility(flags);
            }
        }
    }

    /** The same with the arguments the other way round (-1 is white). */
    public void setImmersive(boolean darkText, int color) {
        setImmersive(color, darkText);
    }

    /** A see-through status bar over a full-screen page (the short videos). */
    public void setImmersive() {
        setImmersive(Color.TRANSPARENT, false);
    }

    /** A white status bar with dark icons. */
    public void setImmersiveLight() {
        setImmersive(Color.WHITE, true);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the loading dialog first, so it is not left showing on a destroyed window.
        dismissLoading();
        super.onDestroy();
    }
}
