/*
 * Carries a SendGiftBean and, optionally, a user id, and the receiver decides which data to
 * refresh from them.
 */
package com.lanlanix.youtan.home.event;

import com.lanlanix.youtan.home.entity.SendGiftBean;

/**
 * 刷新他人(或者自己)的信息 刷新什么数据自己判断
 */
public class RefreshOtherUserInfoEvent {
    SendGiftBean sendGiftBean;
    String userId;

    /**
     * This form leaves userId null.
     */
    public RefreshOtherUserInfoEvent(SendGiftBean sendGiftBean) {
        this.sendGiftBean = sendGiftBean;
    }

    public SendGiftBean getSendGiftBean() {
        return sendGiftBean;
    }

    /**
     * Either argument may be null, and a null sendGiftBean simply leaves that field unset.
     */
    public RefreshOtherUserInfoEvent(SendGiftBean sendGiftBean, String userId) {
        if (sendGiftBean != null) {
            this.sendGiftBean = sendGiftBean;
        }
        this.userId = userId;
    }
    public String getUserId() {
        return userId;
    }
}
