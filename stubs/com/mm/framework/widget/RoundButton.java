package com.mm.framework.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Stand-in for the mm framework's RoundButton (not served by any registry here): a button whose
 * plain colour background is drawn with fully rounded ends.
 */
public class RoundButton extends Button {

    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        roundBackground(getBackground());
    }

    @Override
    public void setBackgroundColor(int color) {
        roundBackground(new ColorDrawable(color));
    }

    private void roundBackground(Drawable background) {
        if (background instanceof ColorDrawable) {
            GradientDrawable round = new GradientDrawable();
            round.setColor(((ColorDrawable) background).getColor());
            round.setCornerRadius(10000f);
            setBackground(round);
        }
    }
}
