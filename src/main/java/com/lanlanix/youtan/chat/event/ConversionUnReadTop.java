package com.lanlanix.youtan.chat.event;

//会话界面--未读消息置顶
public class ConversionUnReadTop {
}
