/*
 * A FrameLayout that, once a handler is set, sends every key event to it and reports the event
 * consumed, so its children never see keys; with no handler it behaves as a plain FrameLayout.
 */
package com.lanlanix.youtan.common.PopTipView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

/**
 * Root of the pop-up message tip (poptip_view): hands the key events that reach it to its
 * handler, as the tip's window gets no focus of its own.
 */
public class ViewContainer extends FrameLayout {

    public interface KeyEventHandler {
        void onKeyEvent(KeyEvent event);
    }

    private KeyEventHandler keyEventHandler;

    public ViewContainer(Context context) {
        super(context);
    }

    public ViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setKeyEventHandler(KeyEventHandler handler) {
        keyEventHandler = handler;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (keyEventHandler != null) {
            keyEventHandler.onKeyEvent(event);
            // Returning true for every key, back included, means the handler must deal with any
            // key it cares about.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
