package com.tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent IM SDK's TIMMessageDraft (not served by any registry here): unsent
 * elements kept on a conversation.
 */
public class TIMMessageDraft {

    private final List<TIMElem> elems = new ArrayList<>();
    private byte[] userDefinedData = new byte[0];
    private final long timestamp = System.currentTimeMillis() / 1000;

    public void addElem(TIMElem elem) {
        if (elem != null) {
            elems.add(elem);
        }
    }

    public List<TIMElem> getElems() {
        return elems;
    }

    public void setUserDefinedData(byte[] data) {
        this.userDefinedData = data == null ? new byte[0] : data;
    }

    public byte[] getUserDefinedData() {
        return userDefinedData;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
