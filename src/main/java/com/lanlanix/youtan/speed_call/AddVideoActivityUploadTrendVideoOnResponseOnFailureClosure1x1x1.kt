package com.lanlanix.youtan.speed_call

import com.lanlanix.youtan.utils.ToastUtil

/**
 * Shows the oversize-file toast; meant to be posted as a Runnable to the UI thread.
 */
internal object AddVideoActivityUploadTrendVideoOnResponseOnFailureClosure1x1x1 : Runnable {
    override fun run() {
        ToastUtil.showShortToastCenter("文件大小超出限制")
    }
}
