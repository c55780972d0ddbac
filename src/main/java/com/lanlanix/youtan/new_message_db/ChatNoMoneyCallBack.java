/*
 * Callback whose single method, noMonkey, receives an int type and an id string.
 */
package com.lanlanix.youtan.new_message_db;

public interface ChatNoMoneyCallBack {
    void noMonkey(int type, String timId);
}
