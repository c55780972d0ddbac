/*
 * Public mutable fields with no logic; ret is an int and the four string fields stay null until
 * assigned.
 */
package com.lanlanix.youtan.login.entity;

/** QQ user profile as read from the QQ SDK's get_user_info answer. */
public class QqUserInfo {
    public int ret;
    public String nickname;
    public String gender;
    public String figureurl_qq_2;
    public String city;
}
