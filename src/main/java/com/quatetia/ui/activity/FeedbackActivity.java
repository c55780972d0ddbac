/*
 * Holds no screen of its own; the private constructor blocks instances and startActivity, the only
 * entry, is a static call with the fixed id and true.
 */
package com.quatetia.ui.activity;

import android.content.Context;

/**
 * 意见反馈：反馈在"联系客服"会话(9999998)中进行，DebugChatActivity 以反馈模式打开该会话
 * (发送后自动回复客服提示)。
 */
public final class FeedbackActivity {

    /** 联系客服会话的用户 id(见 DebugMainActivity 中写入的固定会话) */
    static final String SERVICE_USER_ID = "9999998";

    private FeedbackActivity() {
    }

    public static void startActivity(Context context) {
        DebugChatActivity.startActivity(context, SERVICE_USER_ID, true);
    }
}
