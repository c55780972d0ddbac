/*
 * Carries an unread count together with its category; the nested types carry a request to hide a
 * dot at a given location and a bare signal to refresh the personal page.
 */
package com.lanlanix.youtan.home.event;

/**
 * 刷新未读消息 EventBus
 */
public class RefreshUnReadEvent {

    private int unReadCount;

    /**
     * Each event has one category, taken from UnReadType.
     */
    private UnReadType unReadType;

    public RefreshUnReadEvent(int unReadCount, UnReadType unReadType) {
        this.unReadCount = unReadCount;
        this.unReadType = unReadType;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public UnReadType getUnReadType() {
        return unReadType;
    }

    public void setUnReadType(UnReadType unReadType) {
        this.unReadType = unReadType;
    }

    /**
     * CHAT_MSG is the only category defined.
     */
    public enum UnReadType {
        CHAT_MSG
    }

    /**
     * Pairs a hide flag with an int location; both are fixed at construction and have getters
     * only.
     */
    public static class HideReadDot {
        boolean isHide;
        int location;

        public HideReadDot(boolean isHide, int location) {
            this.isHide = isHide;
            this.location = location;
        }

        public boolean isHide() {
            return isHide;
        }

        public int getLocation() {
            return location;
        }
    }

    /**
     * Marker class with no fields, so only its type carries meaning.
     */
    public static class RefreshPersonalFragment {
        public RefreshPersonalFragment() {

        }

    }

}
