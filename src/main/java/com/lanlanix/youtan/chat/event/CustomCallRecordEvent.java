/*
 * Bundles an action code, a description and a user id; the constructor takes the action first,
 * then the description, then the user id.
 */
package com.lanlanix.youtan.chat.event;

public class CustomCallRecordEvent {
    public  String desc;
    public  int UserAction;
    public String userId;

    public CustomCallRecordEvent(int userAction,String desc,  String userId) {
        UserAction = userAction;
        this.userId = userId;
        this.desc = desc;
    }
}
