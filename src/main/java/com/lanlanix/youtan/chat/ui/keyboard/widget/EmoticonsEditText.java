/*
 * An EditText that forwards each size change, after the framework's own handling, to one optional
 * listener; setting a new listener replaces the old one.
 */
package com.lanlanix.youtan.chat.ui.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** The chat's input box; emoticons go in as text at the cursor. Tells a listener when its size changes. */
public class EmoticonsEditText extends EditText {
    private OnSizeChangedListener onSizeChangedListener;

    /**
     * Receives the new width and height and the previous ones, in pixels.
     */
    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    public EmoticonsEditText(Context context) { super(context); }
    public EmoticonsEditText(Context context, AttributeSet attrs) { super(context, attrs); }
    public EmoticonsEditText(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        onSizeChangedListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // super runs first so the view's own state is updated before the listener sees the new
        // size; with no listener set, nothing is called.
        super.onSizeChanged(w, h, oldw, oldh);
        if (onSizeChangedListener != null) onSizeChangedListener.onSizeChanged(w, h, oldw, oldh);
    }
}
