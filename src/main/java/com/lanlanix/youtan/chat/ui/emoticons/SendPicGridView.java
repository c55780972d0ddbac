/*
 * A plain RelativeLayout that stores the context it was created with; it inflates no layout and
 * adds no children of its own.
 */
package com.lanlanix.youtan.chat.ui.emoticons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SendPicGridView extends RelativeLayout {

    protected Context context;

    protected View view;

    public SendPicGridView(Context context) {
        this(context,null);
    }

    public SendPicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

}
