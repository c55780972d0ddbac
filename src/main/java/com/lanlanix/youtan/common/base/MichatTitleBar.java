/*
 * Builds the whole bar in code as a 48dp FrameLayout with three children: a fixed-width image at
 * the start, a vertical title block in the centre, and a RelativeLayout at the end. The end layout
 * holds either the text or a view set by setRightView. Taps on the image and on the end layout go
 * to the registered callback, if there is one. Setters record the resources they apply, so getters
 * can report them.
 */
package com.lanlanix.youtan.common.base;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The title bar of MichatBaseActivity: a back image on the left, a title (or title and subtitle)
 * in the middle and an optional text or view on the right. Taps go to the TitleBarCallBack.
 */
public class MichatTitleBar extends FrameLayout {

    /** Told about taps on the bar's left and right items. */
    public interface TitleBarCallBack {
        void left_1_click(boolean isLeft);

        void right_1_click();
    }

    private final ImageView leftImage;
    private final LinearLayout centerLayout;
    private final TextView centerText;
    private final TextView centerSubText;
    /** A RelativeLayout, as screens that restyle the right item set RelativeLayout margins on it. */
    private final RelativeLayout rightLayout;
    private final TextView rightText;
    private View rightView;
    /**
     * Null until setTitleBarCall; while it is null, taps are ignored.
     */
    private TitleBarCallBack callBack;
    /** The resources last set on the bar (read back as properties by Kotlin screens). */
    private int leftImageRes;
    private int backColorRes;

    public MichatTitleBar(Context context) {
        super(context);
        // 48dp in pixels. It is the height of the bar and of each child, so everything lines up
        // vertically.
        int height = dp(48);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        // No drawable is set here, so the image shows nothing until setLeftImage is called, though
        // its 48dp area still takes taps.
        leftImage = new ImageView(context);
        leftImage.setPadding(dp(12), 0, dp(12), 0);
        leftImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(leftImage, new LayoutParams(dp(48), height, Gravity.START | Gravity.CENTER_VERTICAL));
        leftImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // Always passes true for the left image.
                    callBack.left_1_click(true);
                }
            }
        });

        centerLayout = new LinearLayout(context);
        centerLayout.setOrientation(LinearLayout.VERTICAL);
        centerLayout.setGravity(Gravity.CENTER);
        centerText = new TextView(context);
        centerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        centerText.setSingleLine(true);
        centerSubText = new TextView(context);
        centerSubText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Hidden until setCenterMainSubText is given a non-empty subtitle.
        centerSubText.setVisibility(GONE);
        centerLayout.addView(centerText);
        centerLayout.addView(centerSubText);
        addView(centerLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height, Gravity.CENTER));

        rightLayout = new RelativeLayout(context);
        rightText = new TextView(context);
        rightText.setGravity(Gravity.CENTER);
        rightText.setPadding(dp(12), 0, dp(12), 0);
        rightText.setVisibility(GONE);
        // The text starts hidden, so the end side shows nothing until setRightText or setRightView
        // is called.
        rightLayout.addView(rightText, rightParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
        addView(rightLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height, Gravity.END | Gravity.CENTER_VERTICAL));
        // The listener is on the layout, not on the text, so a tap anywhere in it reaches
        // right_1_click, unless a custom view handles the tap itself.
        rightLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.right_1_click();
                }
            }
        });
        // Stops the text from taking taps, so they fall through to rightLayout's listener.
        rightText.setClickable(false);
    }

    /**
     * Centred vertically and pinned to the end of rightLayout; used for both the text and a custom
     * view.
     */
    private static RelativeLayout.LayoutParams rightParams(int width, int height) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        return params;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel. E.g. 12dp at density 2.625 is 31.5, plus 0.5 gives 32,
        // where truncating alone would give 31.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public TitleBarCallBack getTitleBarCall() {
        return callBack;
    }

    public void setTitleBarCall(TitleBarCallBack callBack) {
        this.callBack = callBack;
    }

    public int getTitleBarBackColor() {
        return backColorRes;
    }

    /**
     * colorRes is a colour resource id, not a colour value; it is resolved through getResources().
     */
    public void setTitleBarBackColor(int colorRes) {
        backColorRes = colorRes;
        setBackgroundColor(getResources().getColor(colorRes));
    }

    public int getLeftImage() {
        return leftImageRes;
    }

    public void setLeftImage(int drawableRes) {
        // Also sets the image visible, so this undoes any earlier hiding.
        leftImageRes = drawableRes;
        leftImage.setImageResource(drawableRes);
        leftImage.setVisibility(VISIBLE);
    }

    public void setCenterText(String text) {
        centerText.setText(text);
        // Hides any subtitle left by setCenterMainSubText, so this always leaves the title on its
        // own.
        centerSubText.setVisibility(GONE);
    }

    public void setCenterText(String text, int colorRes) {
        setCenterText(text);
        centerText.setTextColor(getResources().getColor(colorRes));
    }

    public void setCenterText(String text, int colorRes, boolean bold) {
        setCenterText(text, colorRes);
        centerText.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /** A title with a smaller subtitle under it. */
    public void setCenterMainSubText(String main, String sub) {
        centerText.setText(main);
        centerSubText.setText(sub);
        // A null or empty subtitle hides the second line. E.g. ("Chat", "") shows only the title.
        centerSubText.setVisibility(sub == null || sub.length() == 0 ? GONE : VISIBLE);
    }

    public View getCenterView() {
        return centerLayout;
    }

    public void setRightText(String text, int colorRes) {
        rightText.setText(text);
        rightText.setTextColor(getResources().getColor(colorRes));
        rightText.setVisibility(VISIBLE);
    }

    public void setRightText(String text, int colorRes, boolean bold) {
        setRightText(text, colorRes);
        rightText.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /** Replaces the right item with the given view. */
    public void setRightView(View view) {
        // Only the previously set view is removed; the text stays in the layout, just hidden.
        if (rightView != null) {
            rightLayout.removeView(rightView);
        }
        rightView = view;
        // The text is hidden even when view is null, so setRightView(null) leaves the end side
        // empty until setRightText shows the text again.
        rightText.setVisibility(GONE);
        if (view != null) {
            // A view can have only one parent, so it is detached from its current parent before
            // being added here.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            rightLayout.addView(view, rightParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** The right item (the only one, whatever the order asked for): the set view, else the text. */
    public View getRightView(Object barOrder) {
        return rightView != null ? rightView : rightText;
    }
}
