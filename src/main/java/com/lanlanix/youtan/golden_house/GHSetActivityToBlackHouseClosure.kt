package com.lanlanix.youtan.golden_house

import com.lanlanix.youtan.common.callback.ReqCallback
import com.lanlanix.youtan.douyin.entity.SResult
import com.lanlanix.youtan.utils.ToastUtil

/**
 * Reports the toBlackHouse result with a toast only; no list refresh happens here.
 */
class GHSetActivityToBlackHouseClosure internal constructor() : ReqCallback<SResult> {

    override fun onSuccess(data: SResult) {
        ToastUtil.showShortToastCenter(data.content)
    }

    override fun onFail(error: Int, message: String?) {
        ToastUtil.showShortToastCenter(message)
    }
}
