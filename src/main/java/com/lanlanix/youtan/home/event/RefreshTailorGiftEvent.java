package com.lanlanix.youtan.home.event;

/**
 * 刷新定制礼物列表
 */
public class RefreshTailorGiftEvent {
}
