package com.mm.framework.shinebutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the mm framework's shinebutton PorterShapeImageView (not served by any registry
 * here): the image view that ShineButton draws its shape in.
 */
public class PorterShapeImageView extends ImageView {

    public PorterShapeImageView(Context context) {
        this(context, null);
    }

    public PorterShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
