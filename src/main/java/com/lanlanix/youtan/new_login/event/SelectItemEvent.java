/*
 * Value object carrying one selected item number, set in the constructor.
 */
package com.lanlanix.youtan.new_login.event;

public class SelectItemEvent {
    public int selectItem;

    public SelectItemEvent(int selectItem) {
        this.selectItem = selectItem;
    }
}
