/*
 * Option row for selectable lists: text is shown and flag records whether it is chosen; the empty
 * constructor leaves them null and false.
 */
package com.quatetia.entity;

/**
 * 可选择的一项文字及其是否选中
 */
public class SelectState {
    private String text;
    private boolean flag;

    public SelectState() {
    }

    public SelectState(String text, boolean flag) {
        this.text = text;
        this.flag = flag;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

}
