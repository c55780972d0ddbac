package com.lanlanix.youtan.golden_house

import android.widget.PopupWindow

/**
 * Dismiss listener for the gift popup that does nothing on close.
 */
internal object GHouseGirlActivityShowGiftClosure : PopupWindow.OnDismissListener {
    override fun onDismiss() {

    }
}
