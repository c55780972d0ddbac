package com.lanlanix.youtan.home.ui.conversation.left;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.new_message_db.MessageDBUtils;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.dialog.GeneralDialog;

class ConversationFragmentClosure13 implements GeneralDialog.OnClickListener {
    final ConversationFragment conversationFragment;

    ConversationFragmentClosure13(ConversationFragment fragment) {
        this.conversationFragment = fragment;
    }

    @Override
    public void OnLeftClick() {
        // This catch only sees failures in creating or starting the thread; exceptions thrown
        // inside the worker thread never reach it, so no toast appears for them.
        try {
            // 在后台线程中清空所有聊天数据
            new Thread(() -> {
                conversationFragment.dissAllPlacement();
                MessageDBUtils.clearAppChatAllData();
                // Signals completion through the fragment's handler only after the data is
                // cleared, so UI updates run off this worker thread.
                conversationFragment.mHandler.sendEmptyMessage(0);
            }).start();
        } catch (Exception e) {
            ToastUtil.showShortToastCenter(conversationFragment.getResources().getString(R.string.delete_failed));
            e.printStackTrace();
        }
    }

    @Override
    public void OnRightClick() {

    }
}
