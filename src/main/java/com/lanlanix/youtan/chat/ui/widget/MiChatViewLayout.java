/*
 * RelativeLayout with no added behaviour. Its three constructors pass straight to the parent, so
 * it works from code or XML, with or without a default style attribute.
 */
package com.lanlanix.youtan.chat.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MiChatViewLayout extends RelativeLayout {

    public MiChatViewLayout(Context context) {
        super(context);
    }

    public MiChatViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiChatViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
