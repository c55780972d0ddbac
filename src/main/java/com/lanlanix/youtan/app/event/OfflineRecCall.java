/*
 * Holds process-wide static flags and timing values that any code can read or reassign; the flags
 * start false in each new process.
 */
package com.lanlanix.youtan.app.event;

public class OfflineRecCall {
    //判断是否收到来电/结束通话l离线推送 true是 0
    public static boolean recEndCallFlag = false;
    //判断是否已经初始进入程序 true1 0
    public static boolean initFlag = false;
    //设置app从死到初始的时间
    public static int appLunchTime = 8000;
    //判断多等待一次在先受到来电后，通话没结束
    public static int recvCallWaitTime = 2000;
}
