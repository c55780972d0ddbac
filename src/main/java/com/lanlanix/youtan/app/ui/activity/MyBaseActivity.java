package com.lanlanix.youtan.app.ui.activity;

import com.lanlanix.youtan.common.base.MichatBaseActivity;

/**
 * Base of the older screens (the withdrawal form): the app's base screen with its title bar,
 * toasts and immersive status bar.
 */
public abstract class MyBaseActivity extends MichatBaseActivity {
}
