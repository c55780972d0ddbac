/*
 * Enumerates the two share destination channels, WECHAT and WECHAT_FRIENDS.
 */
package com.lanlanix.youtan.common.share.interfaces;

/**
 * @desc: 分享渠道到微信朋友Or微信
 */
public enum ShareType {
    WECHAT,

    WECHAT_FRIENDS,
}
