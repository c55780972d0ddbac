/*
 * Plain data holder for one more-panel entry: a drawable resource id, a name, and an optional
 * remote icon address, with getters and setters for the first two.
 */
package com.lanlanix.youtan.chat.ui.emoticons;

/** One entry of the chat's "more" panel: its icon and its name (the name selects the action). */
public class FunctionBean {
    private int icon;
    public String funcName;
    /** Icon of an entry that the server adds (drawn from this address instead of icon). */
    public String iconUrl;

    /**
     * The no-argument constructor leaves icon at 0 and both strings null.
     */
    public FunctionBean() {
    }

    public FunctionBean(int icon, String funcName) {
        this.icon = icon;
        this.funcName = funcName;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getFuncName() {
        return funcName;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }
}
