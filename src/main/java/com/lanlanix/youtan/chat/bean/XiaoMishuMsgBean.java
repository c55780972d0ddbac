/*
 * Holds one href string for an assistant message; it is null until setHref is called.
 */
package com.lanlanix.youtan.chat.bean;

/** Assistant message with a link. */
public class XiaoMishuMsgBean {
    private String href;

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
