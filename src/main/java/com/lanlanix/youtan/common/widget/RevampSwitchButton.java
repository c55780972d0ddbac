package com.lanlanix.youtan.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * The on/off switch of the home screen's call settings (voice calls, video calls): a checkable
 * switch that shows its state and tells its OnCheckedChangeListener when it is flipped.
 */
public class RevampSwitchButton extends Switch {

    public RevampSwitchButton(Context context) {
        super(context);
    }

    public RevampSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
