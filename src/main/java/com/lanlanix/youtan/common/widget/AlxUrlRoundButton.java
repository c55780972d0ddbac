package com.lanlanix.youtan.common.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.mm.framework.widget.RoundButton;

/**
 * A RoundButton whose text links (HTML anchors) can be tapped; other taps click the button.
 */
public class AlxUrlRoundButton extends RoundButton {

    public AlxUrlRoundButton(Context context) {
        super(context);
    }

    public AlxUrlRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlxUrlRoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CharSequence text = getText();
        if (text instanceof Spannable && getLayout() != null && event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
            int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
            int line = getLayout().getLineForVertical(y);
            int off = getLayout().getOffsetForHorizontal(line, x);
            URLSpan[] links = ((Spannable) text).getSpans(off, off, URLSpan.class);
            if (links.length > 0) {
                // The down went to the button: its pressed state and pending long press end here.
                cancelLongPress();
                setPressed(false);
                links[0].onClick(this);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
