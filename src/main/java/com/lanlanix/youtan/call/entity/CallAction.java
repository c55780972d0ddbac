/*
 * Two states a call screen can be in: placing or answering.
 */
package com.lanlanix.youtan.call.entity;

public enum CallAction {
    /**
     * 主动拨打的状态
     */
    Calling,
    /**
     * 接听的状态
     */
    Accepting
}
