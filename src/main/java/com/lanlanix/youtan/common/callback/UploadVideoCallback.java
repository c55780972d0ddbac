package com.lanlanix.youtan.common.callback;

import com.lanlanix.youtan.chat.bean.MessageVideoBean;

/**
 * 上传视频时的回调接口
 *
 * @param <T>
 */
public interface UploadVideoCallback<T> {
    /**
     * 请求成功回调函数
     *
     * @param data             返回的<T>
     * @param messageVideoBean 封装后的VideoMessage
     */
    void onSuccess(T data, MessageVideoBean messageVideoBean);

    /**
     * 请求失败回调函数
     *
     * @param messageVideoBean 封装后的VideoMessage
     * @param msg              返回失败的原因
     */
    void onFail(int code, String msg, MessageVideoBean messageVideoBean);

}
