/*
 * Pairs a user id with an is_say_hello_gift int flag in two public fields set at construction.
 */
package com.lanlanix.youtan.home.event;

public class LikeEventBean {
     public String userId;
     public int is_say_hello_gift;

    public LikeEventBean(String userId,int is_say_hello_gift) {
        this.userId = userId;
        this.is_say_hello_gift = is_say_hello_gift;
    }
}
