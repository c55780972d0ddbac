package com.lanlanix.youtan.chat.event;

//刷新会话界面
public class RefreshConversationEvent {
}
