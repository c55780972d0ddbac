package com.mm.framework.shinebutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the mm framework's ShineButton (not served by any registry here): a checkable
 * icon button. A tap flips its checked state (when clickable); checked it is tinted red, unchecked
 * grey. setChecked(checked, anim) plays a short scale pulse when anim is true and it turns on.
 */
public class ShineButton extends PorterShapeImageView {

    /**
     * The tints are fixed here, whereas ShineButton takes its colours from XML attributes, which
     * this stub ignores; on checking it also plays a burst of shine particles, not just this scale
     * pulse.
     */
    private static final int COLOR_CHECKED = Color.parseColor("#FF6666");
    private static final int COLOR_NORMAL = Color.parseColor("#BBBBBB");

    private boolean isChecked;
    private OnClickListener mUserListener;

    public ShineButton(Context context) {
        this(context, null);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!isChecked, true);
                if (mUserListener != null) {
                    mUserListener.onClick(v);
                }
            }
        });
        applyTint();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        mUserListener = l;
        setClickable(true);
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    public void setChecked(boolean checked, boolean anim) {
        boolean turnedOn = checked && !isChecked;
        isChecked = checked;
        setSelected(checked);
        applyTint();
        if (anim && turnedOn) {
            setScaleX(1.3f);
            setScaleY(1.3f);
            animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        }
    }

    private void applyTint() {
        setColorFilter(isChecked ? COLOR_CHECKED : COLOR_NORMAL);
    }
}
