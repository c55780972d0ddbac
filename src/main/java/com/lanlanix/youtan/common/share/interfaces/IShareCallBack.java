package com.lanlanix.youtan.common.share.interfaces;

/**
 * Receives exactly one outcome of a share attempt: completion, error or cancellation.
 */
public interface IShareCallBack {
    /**
     * 分享成功
     * @param msg
     */
    void onComplete(Object msg);

    /**
     * 分享错误信息
     * @param e
     */
    void onError(Exception e);

    /**
     * 分享取消
     */
    void onCancel();
}
