/*
 * Callback through which CallVideoBottomView reports each button press as an OperationType.
 */
package com.lanlanix.youtan.call.ui.widget;

import com.lanlanix.youtan.call.entity.OperationType;

public interface OnControlListener {
    void onControl(OperationType type);
}
