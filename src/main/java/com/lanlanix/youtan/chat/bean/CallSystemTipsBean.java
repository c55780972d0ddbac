/*
 * Holds the text of one call tip. The static list is a single process-wide collection shared by
 * every user of the class.
 */
package com.lanlanix.youtan.chat.bean;

import java.util.ArrayList;
import java.util.List;

/** System tip shown during a call (custom message 803). */
public class CallSystemTipsBean {
    private String content;
    public static List<CallSystemTipsBean> tips = new java.util.ArrayList<>();

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
