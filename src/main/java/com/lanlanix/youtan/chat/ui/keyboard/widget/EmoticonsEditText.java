package com.lanlanix.youtan.chat.ui.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** The chat's input box; emoticons go in as text at the cursor. */
public class EmoticonsEditText extends EditText {
    public EmoticonsEditText(Context context) { super(context); }
    public EmoticonsEditText(Context context, AttributeSet attrs) { super(context, attrs); }
    public EmoticonsEditText(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
