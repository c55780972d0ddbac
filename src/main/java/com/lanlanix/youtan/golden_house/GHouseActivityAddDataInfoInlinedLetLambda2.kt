package com.lanlanix.youtan.golden_house

import com.lanlanix.youtan.common.callback.ReqCallback
import com.lanlanix.youtan.douyin.entity.SResult
import com.lanlanix.youtan.personal.service.UserService
import com.lanlanix.youtan.utils.ToastUtil
import com.lanlanix.youtan.utils.dialog.GHGiftDialog

/**
 * Listener for the gift dialog: each send posts a gift for this house, then reloads the activity's
 * list so the new gift appears.
 */
class GHouseActivityAddDataInfoInlinedLetLambda2(private val activity: GHouseActivity) : GHGiftDialog.GHSendGiftLisenter {
    override fun send() {
        UserService.getInstance().ghSendGift(activity.house_id, object : ReqCallback<SResult> {
            override fun onSuccess(data: SResult?) {
                ToastUtil.showLongToastTop(data?.content)
                // Reload only on success; a failure leaves the list as it was and shows the server
                // message.
                activity.addListData()
            }

            override fun onFail(error: Int, message: String?) {
                ToastUtil.showShortToastCenter(message)
            }
        })
    }
}
