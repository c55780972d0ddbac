/*
 * Adds nothing to SwitchButton; both constructors pass straight through, so all drawing and
 * toggling comes from the parent class.
 */
package com.lanlanix.youtan.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.mm.framework.widget.SwitchButton;

/**
 * The on/off switch of the home screen's audio and video call settings.
 */
public class RevampSwitchButton extends SwitchButton {

    public RevampSwitchButton(Context context) {
        super(context);
    }

    public RevampSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
