/*
 * A plain ImageView subclass with the three standard constructors; it adds no behavior, so layouts
 * can name it as its own type.
 */
package com.lanlanix.youtan.chat.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A picture inside a chat bubble. */
public class BubbleImageView extends ImageView {
    public BubbleImageView(Context context) { super(context); }
    public BubbleImageView(Context context, AttributeSet attrs) { super(context, attrs); }
    public BubbleImageView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
