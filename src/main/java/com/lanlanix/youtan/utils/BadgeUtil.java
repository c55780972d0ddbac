/*
 * Keeps MiChatApplication.BadgeNum and the launcher icon's badge in step, using ShortcutBadger.
 */
package com.lanlanix.youtan.utils;

import com.lanlanix.youtan.app.MiChatApplication;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * The unread count on the launcher icon.
 */
public class BadgeUtil {

    public static void setBadgeNum(int num) {
        // A negative count is stored as 0, so the stored count never goes below zero.
        MiChatApplication.BadgeNum = Math.max(num, 0);
        // A zero count removes the badge instead of showing "0".
        if (MiChatApplication.BadgeNum == 0) {
            ShortcutBadger.removeCount(MiChatApplication.getContext());
        } else {
            ShortcutBadger.applyCount(MiChatApplication.getContext(), MiChatApplication.BadgeNum);
        }
    }
}
