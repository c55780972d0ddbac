package com.lanlanix.youtan.chat.event;

//刷新选择黄线房间
public class RefreshHallEvent {
}
