/*
 * Builds the row from two plain TextViews: the left wraps its text, the right fills the remaining
 * width with text at its end edge; both setters return this for chaining.
 */
package com.mm.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.framework.R;

/**
 * Stand-in for the mm framework's SuperTextView (not served by any registry here): a settings row
 * with a text on the left and a text on the right (app:sLeftTextString, app:sRightTextString, or
 * setLeftString / setRightString).
 */
public class SuperTextView extends LinearLayout {

    private final TextView mLeftView;
    private final TextView mRightView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mLeftView = new TextView(context);
        mRightView = new TextView(context);
        mRightView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        addView(mLeftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mRightView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
            try {
                mLeftView.setText(a.getString(R.styleable.SuperTextView_sLeftTextString));
                mRightView.setText(a.getString(R.styleable.SuperTextView_sRightTextString));
            } finally {
                a.recycle();
            }
        }
    }

    public SuperTextView setLeftString(CharSequence string) {
        mLeftView.setText(string);
        return this;
    }

    public SuperTextView setRightString(CharSequence string) {
        mRightView.setText(string);
        return this;
    }
}
