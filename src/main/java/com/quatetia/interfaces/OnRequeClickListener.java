package com.quatetia.interfaces;

/**
 * 请求网络监听
 */
public interface OnRequeClickListener {
    /**
     * 开始请求网络和
     * 请求网络结束
     */
    void onRequestClick(boolean isStart);
}
