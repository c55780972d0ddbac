package com.lanlanix.youtan.personal.event;

//系统设置
public class RefreshSystemSettingEvent{

}
