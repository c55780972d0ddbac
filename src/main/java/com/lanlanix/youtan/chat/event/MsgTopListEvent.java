/*
 * Holds the given list of strings by reference; the constructor does not copy it.
 */
package com.lanlanix.youtan.chat.event;

import java.util.List;

public class MsgTopListEvent {
    public List<String> listTopUser;

    public MsgTopListEvent(List<String> listTopUser) {
        this.listTopUser = listTopUser;
    }
}
