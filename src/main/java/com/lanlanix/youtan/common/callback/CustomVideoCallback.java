package com.lanlanix.youtan.common.callback;

import com.lanlanix.youtan.new_message_db.MessageBean;

public interface CustomVideoCallback {
    /**
     * 请求成功回调函数
     *
     * @param messageVideoBean 返回的视频信息
     * @param mVideoURL        视频文件路径
     * @param mVideoImageURL   视频缩略图
     */
    void success(MessageBean messageVideoBean, String mVideoURL, String mVideoImageURL);
}
