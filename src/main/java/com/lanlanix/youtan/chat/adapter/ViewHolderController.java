/*
 * Keeps one process-wide instance that holds the list position of the voice message now playing,
 * with -1 for none. MsgListAdapter.stopPlay resets it to -1.
 */
package com.lanlanix.youtan.chat.adapter;

/** Shared by the voice message holders: which list position's voice is playing (-1: none). */
public class ViewHolderController {
    private static final ViewHolderController INSTANCE = new ViewHolderController();
    private int lastPlayPosition = -1;

    public static ViewHolderController getInstance() {
        return INSTANCE;
    }

    public int getLastPlayPosition() {
        return lastPlayPosition;
    }

    public void setLastPlayPosition(int position) {
        lastPlayPosition = position;
    }
}
