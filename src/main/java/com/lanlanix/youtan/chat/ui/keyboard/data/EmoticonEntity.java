/*
 * Plain data holder for one emoticon: an event type, an icon URI string and a content string, each
 * settable through a constructor or a setter.
 */
package com.lanlanix.youtan.chat.ui.keyboard.data;

public class EmoticonEntity {

    private long mEventType;

    private String mIconUri;

    private String mContent;

    public long getEventType() {
        return mEventType;
    }

    public void setEventType(long eventType) {
        this.mEventType = eventType;
    }

    public String getIconUri() {
        return mIconUri;
    }

    public void setIconUri(String iconUri) {
        this.mIconUri = iconUri;
    }

    /**
     * Stores the int as its decimal string, so setIconUri(5) makes getIconUri() return "5".
     */
    public void setIconUri(int iconUri) {
        this.mIconUri = iconUri+"";
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public EmoticonEntity(long eventType, String iconUri, String content) {
        this.mEventType = eventType;
        this.mIconUri = iconUri;
        this.mContent = content;
    }

    /**
     * Leaves mEventType at its default 0. The one-argument and empty constructors below also leave
     * mIconUri null.
     */
    public EmoticonEntity(String iconUri, String content) {
        this.mIconUri = iconUri;
        this.mContent = content;
    }

    public EmoticonEntity(String content) {
        this.mContent = content;
    }

    public EmoticonEntity() {}
}
