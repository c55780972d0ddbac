/*
 * Plain row model for the profile list; icon holds a drawable resource id and stays 0 when the
 * empty constructor is used.
 */
package com.quatetia.entity;

/**
 * "我的"页面的一行：标题和图标资源
 */
public class MeItem {
    private String title;
    private int icon;

    public MeItem() {
    }

    public MeItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

}
