package com.mm.framework.titlebar;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.titlebar.barHelper.BarOrder;

/**
 * Stand-in for the mm framework's title bar (not served by any registry here): a bar with a left
 * image (back), a centred title (optionally with a subtitle below) and views on the right. Taps on
 * the first left and first right view go to the TitlebarCallback.
 */
public class TitleBarView extends RelativeLayout {

    private final LinearLayout mLeftLayout;
    private final LinearLayout mCenterLayout;
    private final LinearLayout mRightLayout;
    private final TextView mCenterText;
    private final TextView mCenterSubText;
    private TitlebarCallback mCallback;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLeftLayout = new LinearLayout(context);
        mLeftLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        left.addRule(ALIGN_PARENT_LEFT);
        addView(mLeftLayout, left);

        mRightLayout = new LinearLayout(context);
        mRightLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        right.addRule(ALIGN_PARENT_RIGHT);
        addView(mRightLayout, right);

        mCenterLayout = new LinearLayout(context);
        mCenterLayout.setOrientation(LinearLayout.VERTICAL);
        mCenterLayout.setGravity(Gravity.CENTER);
        mCenterText = new TextView(context);
        mCenterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mCenterText.setSingleLine(true);
        mCenterLayout.addView(mCenterText);
        mCenterSubText = new TextView(context);
        mCenterSubText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mCenterSubText.setVisibility(GONE);
        mCenterLayout.addView(mCenterSubText);
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        center.addRule(CENTER_IN_PARENT);
        addView(mCenterLayout, center);
    }

    public void setTitleBarCall(TitlebarCallback callback) {
        mCallback = callback;
    }

    public void setTitleBarBackColor(@ColorRes int colorRes) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setLeftImage(@DrawableRes int res) {
        mLeftLayout.removeAllViews();
        ImageView image = new ImageView(getContext());
        image.setImageResource(res);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        image.setPadding(pad, 0, pad, 0);
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.left_1_click();
                }
            }
        });
        mLeftLayout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void setCenterText(String text) {
        mCenterText.setText(text);
        mCenterSubText.setVisibility(GONE);
    }

    public void setCenterText(String text, @ColorRes int colorRes) {
        setCenterText(text);
        mCenterText.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setCenterText(String text, @ColorRes int colorRes, boolean bold) {
        setCenterText(text, colorRes);
        mCenterText.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
    }

    /** A title with a smaller subtitle below it. */
    public void setCenterMainSubText(String main, String sub) {
        mCenterText.setText(main);
        mCenterSubText.setText(sub);
        mCenterSubText.setVisibility(VISIBLE);
    }

    public View getCenterView() {
        return mCenterLayout;
    }

    public void setRightText(String text, @ColorRes int colorRes) {
        setRightText(text, colorRes, false);
    }

    public void setRightText(String text, @ColorRes int colorRes, boolean bold) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        view.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.right_1_click();
                }
            }
        });
        setRightView(view);
    }

    /** Puts view on the right as its only view, keeping its own click handling. */
    public void setRightView(View view) {
        mRightLayout.removeAllViews();
        if (view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        mRightLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /** The right-side view in that place, counted from the right edge; null if there is none. */
    public View getRightView(BarOrder order) {
        int index = mRightLayout.getChildCount() - 1 - order.ordinal();
        return index >= 0 ? mRightLayout.getChildAt(index) : null;
    }
}
