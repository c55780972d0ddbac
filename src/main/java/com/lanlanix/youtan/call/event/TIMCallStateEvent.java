/*
 * Mutable holder of a call's state, call id, end result and who hung up; the ints start at 0 and
 * valuestatus at false.
 */
package com.lanlanix.youtan.call.event;

public class TIMCallStateEvent {
    /**
     * 0为正常接听或拨打 1,被叫接听或拨打中有其他用户接听或拨打状态;2其他;
     */
    public int status = 0;
    /**
     * 当前通话ID
     */
    public int callid = 0;
    /**
     * 如果是被拒绝,endResult=3是对方取消拨打了,2是对方拒绝接听.
     */
    public int endResult;
    /**
     * 用来标示正常挂断是谁挂断 true表示发送者挂断 false表示接收者挂断
     */
    public boolean valuestatus = false;
}
