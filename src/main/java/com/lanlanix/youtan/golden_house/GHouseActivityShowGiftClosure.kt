package com.lanlanix.youtan.golden_house

import android.widget.PopupWindow

/**
 * Stateless dismiss listener for the gift popup; dismissing needs no cleanup here.
 */
internal object GHouseActivityShowGiftClosure : PopupWindow.OnDismissListener {
    override fun onDismiss() {

    }
}
