package com.lanlanix.youtan.common.callback;

import com.lanlanix.youtan.new_message_db.MessageBean;

public interface CustomVoiceCallback {
    /**
     * 请求成功回调函数
     *
     * @param messageVoiceBean 返回的语音信息
     * @param mVoiceURL        语音文件路径
     */
    void success(MessageBean messageVoiceBean, String mVoiceURL);
}
