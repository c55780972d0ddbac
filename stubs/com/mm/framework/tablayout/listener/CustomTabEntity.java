package com.mm.framework.tablayout.listener;

import android.support.annotation.DrawableRes;

/**
 * Stand-in for the mm framework's tablayout CustomTabEntity (not served by any registry here): one
 * tab of a CommonTabLayout, its title and its icons (0 for none).
 */
public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
