/*
 * Carries one hello-list entry from the SVList data, given either to the constructor or later to
 * the setter; the getter returns it as stored.
 */
package com.lanlanix.youtan.chat.event;

import com.lanlanix.youtan.douyin.entity.SVList;

public class BarrageEvent {
    private SVList.DataBean.HelloListBean helloListBean;

    /**
     * Leaves the entry null until setHelloListBean is called.
     */
    public BarrageEvent() {
    }

    public BarrageEvent(SVList.DataBean.HelloListBean helloListBean) {
        this.helloListBean = helloListBean;
    }

    public void setHelloListBean(SVList.DataBean.HelloListBean helloListBean) {
        this.helloListBean = helloListBean;
    }

    public SVList.DataBean.HelloListBean getHelloListBean() {
        return helloListBean;
    }
}
