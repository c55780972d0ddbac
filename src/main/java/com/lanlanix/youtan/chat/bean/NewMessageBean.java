/*
 * Pairs two TIMMessage references, observable and data, in one object with public fields and plain
 * accessors; it adds no logic of its own.
 */
package com.lanlanix.youtan.chat.bean;

import com.tencent.TIMMessage;

public class NewMessageBean {
    public TIMMessage observable;
    public TIMMessage data;

    public TIMMessage getObservable() {
        return observable;
    }

    public void setObservable(TIMMessage observable) {
        this.observable = observable;
    }

    public TIMMessage getData() {
        return data;
    }

    public void setData(TIMMessage data) {
        this.data = data;
    }
}
