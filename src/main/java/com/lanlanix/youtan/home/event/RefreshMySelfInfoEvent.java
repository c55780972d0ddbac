package com.lanlanix.youtan.home.event;

/**
 * 刷新个人页面的数据
 */
public class RefreshMySelfInfoEvent {

}
