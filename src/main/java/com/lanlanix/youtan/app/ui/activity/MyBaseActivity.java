package com.lanlanix.youtan.app.ui.activity;

import com.lanlanix.youtan.common.base.MichatBaseActivity;

/**
 * Base of the app-level screens; the same as MichatBaseActivity (title bar, toasts, loading,
 * status bar colour).
 */
public abstract class MyBaseActivity extends MichatBaseActivity {
}
