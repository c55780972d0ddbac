/*
 * Copies a String array into this event's own list, element by element.
 */
package com.lanlanix.youtan.chat.event;

import java.util.ArrayList;
import java.util.List;

public class ReadReceiptEvent {

    public List<String> list = new ArrayList<>();

    public ReadReceiptEvent(String[] list) {

        if (this.list != null) {
            this.list.clear();
        }

        // A null array leaves the list empty instead of throwing.
        if (list == null) {
            return;
        }

        // Null elements are copied as they are; an empty array gives an empty list.
        for (int i = 0; i < list.length; i++) {
            this.list.add(list[i]);
        }

    }


}
