package com.mm.framework.titlebar;

/**
 * Stand-in for the mm framework's TitlebarCallback (not served by any registry here): told when
 * the first left view (usually back) or the first right view of a TitleBarView is tapped.
 */
public interface TitlebarCallback {
    void left_1_click();

    void right_1_click();
}
