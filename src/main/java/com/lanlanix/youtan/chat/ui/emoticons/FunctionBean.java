package com.lanlanix.youtan.chat.ui.emoticons;

/** One entry of the chat's "more" panel: its icon and its name (the name selects the action). */
public class FunctionBean {
    public int icon;
    public String funcName;
    /** The icon's address, for entries that the server configures. */
    public String iconUrl;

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
