/*
 * Row model for the profile edit form: title labels the row, editHint is the placeholder and
 * editValue the current text; all three are plain strings with no defaults, so the empty
 * constructor leaves them null.
 */
package com.quatetia.entity;

/**
 * 资料编辑页的一行：标题、输入提示和当前填写的值
 */
public class UiItem {
    private String title;
    private String editHint;
    private String editValue;

    public UiItem() {
    }

    public UiItem(String title, String editHint, String editValue) {
        this.title = title;
        this.editHint = editHint;
        this.editValue = editValue;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEditHint() {
        return editHint;
    }

    public void setEditHint(String editHint) {
        this.editHint = editHint;
    }

    public String getEditValue() {
        return editValue;
    }

    public void setEditValue(String editValue) {
        this.editValue = editValue;
    }

}
