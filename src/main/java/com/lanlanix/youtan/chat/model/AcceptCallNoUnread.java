/*
 * All four fields are static, so their values are shared across the process.
 */
package com.lanlanix.youtan.chat.model;

//用于记录点击接听或者拒绝的时间，没有未读数
public class AcceptCallNoUnread {
    public static long time;
    public static long MAX_TIME = 2000;
    public static String userId;
    public static boolean isAcceptOrReject;
}
