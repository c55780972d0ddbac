/*
 * Link taps are found by mapping the touch point to a text offset and looking for a URLSpan there.
 * setText installs LinkMovementMethod once spanned text with links arrives and no movement method
 * is set yet. The touch override consumes both DOWN and UP over a link, so the view's own click
 * handling never sees that gesture.
 */
package com.lanlanix.youtan.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A TextView whose links (HTML anchors, URLSpans) can be tapped, while taps elsewhere still reach
 * the view's own click and long-click listeners.
 */
public class AlxUrlTextView extends AppCompatTextView {

    public AlxUrlTextView(Context context) {
        super(context);
        init();
    }

    public AlxUrlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AlxUrlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setLinksClickable(true);
    }

    /** Handles a tap on a link itself; any other tap goes to the normal listeners. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CharSequence text = getText();
        if (text instanceof Spannable && getLayout() != null) {
            int action = event.getAction();
            // DOWN over a link returns true without reaching super, so click and long-click
            // handling never starts for that gesture; only UP opens the link.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
                int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
                int line = getLayout().getLineForVertical(y);
                // Example: with 10px left padding and no scroll, a tap at x=40 gives x=30 inside
                // the layout, and getOffsetForHorizontal picks the character nearest that point on
                // the line found from y.
                int off = getLayout().getOffsetForHorizontal(line, x);
                URLSpan[] links = ((Spannable) text).getSpans(off, off, URLSpan.class);
                if (links.length > 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        links[0].onClick(this);
                    }
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (text instanceof Spannable && ((Spannable) text).getSpans(0, text.length(), URLSpan.class).length > 0
                && getMovementMethod() == null) {
            setMovementMethod(LinkMovementMethod.getInstance());
            setFocusable(false);
        }
    }
}
