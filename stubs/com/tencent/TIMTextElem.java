package com.tencent;

/**
 * Stand-in for the Tencent IM SDK's TIMTextElem (not served by any registry here): text part.
 */
public class TIMTextElem extends TIMElem {

    private String text = "";

    public TIMTextElem() {
        type = TIMElemType.Text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }
}
