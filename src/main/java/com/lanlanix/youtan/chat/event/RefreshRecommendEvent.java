package com.lanlanix.youtan.chat.event;

//刷新推荐的用户
public class RefreshRecommendEvent {
}
