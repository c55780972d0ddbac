/*
 * Builds, in code, a vertical pair of views: the text and a toggle link below it. setDesc shows
 * the text with no line limit and posts a check that runs after layout. When the real line count
 * exceeds MAX_LINES, that check collapses the text and reveals the toggle. Each toggle click flips
 * expanded and swaps the line limit and label. Every setDesc call resets to the collapsed state.
 */
package com.quatetia.wight;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可折叠文本：超过 MAX_LINES 行时折叠，显示"全文"/"收起"切换
 */
public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {

    private static final int MAX_LINES = 4;
    private static final String EXPAND = "全文";
    private static final String COLLAPSE = "收起";

    private final TextView descView;
    private final TextView toggleView;
    private boolean expanded = false;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        descView = new TextView(context);
        descView.setTextColor(Color.parseColor("#333333"));
        toggleView = new TextView(context);
        toggleView.setTextColor(Color.parseColor("#4A90E2"));
        toggleView.setVisibility(GONE);
        toggleView.setOnClickListener(this);
        addView(descView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(toggleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置文字，重新从折叠状态开始
     */
    public void setDesc(CharSequence text, TextView.BufferType bufferType) {
        expanded = false;
        // The limit is lifted before the text is set so the posted check measures every line; a
        // leftover limit of 4 would keep getLineCount from ever exceeding it.
        descView.setMaxLines(Integer.MAX_VALUE);
        descView.setText(text, bufferType);
        toggleView.setVisibility(GONE);
        // Posting waits for layout, because getLineCount is 0 before the text has been laid out.
        descView.post(new Runnable() {
            @Override
            public void run() {
                // Text of four lines or fewer keeps no limit and never shows the toggle.
                if (descView.getLineCount() > MAX_LINES) {
                    descView.setMaxLines(MAX_LINES);
                    toggleView.setText(EXPAND);
                    toggleView.setVisibility(VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the toggle has this listener, and the toggle is visible only for long text.
        expanded = !expanded;
        descView.setMaxLines(expanded ? Integer.MAX_VALUE : MAX_LINES);
        toggleView.setText(expanded ? COLLAPSE : EXPAND);
    }
}
