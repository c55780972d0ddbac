package com.tencent;

/**
 * Stand-in for the Tencent IM SDK's TIMElem (not served by any registry here): one part of a
 * message.
 */
public abstract class TIMElem {

    protected TIMElemType type = TIMElemType.Invalid;

    public TIMElemType getType() {
        return type;
    }
}
