/*
 * Holds a list of LocalMedia items picked in a chat; the constructor and setter keep the caller's
 * list itself rather than a copy.
 */
package com.lanlanix.youtan.home.event;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/**
 * 聊天中选取的媒体文件
 */
public class ChatVideoEvent {
    ArrayList<LocalMedia> medias;

    public ChatVideoEvent(ArrayList<LocalMedia> medias) {
        this.medias = medias;
    }

    public ArrayList<LocalMedia> getMedias() {
        return medias;
    }

    public void setMedias(ArrayList<LocalMedia> medias) {
        this.medias = medias;
    }
}
