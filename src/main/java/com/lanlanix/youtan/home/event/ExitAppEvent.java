package com.lanlanix.youtan.home.event;

/**
 * 退出应用程序
 */
public class ExitAppEvent {
}
