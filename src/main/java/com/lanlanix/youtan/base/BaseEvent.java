package com.lanlanix.youtan.base;

/**
 * The app's plain EventBus event: BaseDialog subscribes to it so that EventBus accepts its
 * registration (a subscriber needs one @Subscribe method).
 */
public class BaseEvent {
}
