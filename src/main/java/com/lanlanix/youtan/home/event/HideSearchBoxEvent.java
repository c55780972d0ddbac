package com.lanlanix.youtan.home.event;

/**
 * 隐藏搜索框
 */
public class HideSearchBoxEvent {
}
