/*
 * A subclass of the framework's CircleImageView that only passes the three constructors through,
 * with no drawing or state of its own, so chat layouts can refer to it in this package.
 */
package com.lanlanix.youtan.chat.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The chat screens' round avatar: the framework's CircleImageView under the chat package's name. */
public class CircleImageView extends com.mm.framework.widget.CircleImageView {
    public CircleImageView(Context context) { super(context); }
    public CircleImageView(Context context, AttributeSet attrs) { super(context, attrs); }
    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
