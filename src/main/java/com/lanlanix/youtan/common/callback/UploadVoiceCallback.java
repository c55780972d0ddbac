package com.lanlanix.youtan.common.callback;

import com.lanlanix.youtan.chat.bean.MessageVoiceBean;

/**
 * Failure still returns the voice bean, so the caller can mark that exact message as failed.
 */
public interface UploadVoiceCallback<T> {

    /**
     * 请求成功回调函数
     *
     * @param data             返回的<T>
     * @param messageVoiceBean 封装后的VoiceMessage
     */
    void onSuccess(T data, MessageVoiceBean messageVoiceBean);

    /**
     * 请求失败回调函数
     *
     * @param msg 返回失败的原因
     */
    void onFail(int code, String msg, MessageVoiceBean messageVoiceBean);

}
