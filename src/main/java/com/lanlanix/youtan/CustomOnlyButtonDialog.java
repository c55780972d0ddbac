/*
 * Shows a one-button message dialog whose chained setters store the title, subtitle, button label
 * and button color. onCreate inflates custom_only_button_dialog and initView copies each non-empty
 * value into its view, so the setters must run before the first show. The button forwards its tap
 * to the OnCloseListener given at construction and does not dismiss the dialog itself.
 */
package com.lanlanix.youtan;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class CustomOnlyButtonDialog extends Dialog implements android.view.View.OnClickListener {
    private String subTitle;
    private TextView contentTxt;
    private TextView titleTxt;
    private String title;
    private TextView okTxt;
    private Context mContext;
    private String button_name;
    private String okTextColor ;
    private OnCloseListener listener;

    public CustomOnlyButtonDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The subTitle given here fills the content text view.
     */
    public CustomOnlyButtonDialog(Context context, int theme, String subTitle) {
        super(context, theme);
        this.mContext = context;
        this.subTitle = subTitle;
    }


    public CustomOnlyButtonDialog(Context context, int theme, String subTitle, OnCloseListener listener) {
        super(context, theme);
        this.mContext = context;
        this.subTitle = subTitle;
        this.listener = listener;
    }

    /**
     * Sets neither subTitle nor listener, so the button calls nothing.
     */
    protected CustomOnlyButtonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public CustomOnlyButtonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CustomOnlyButtonDialog setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public CustomOnlyButtonDialog setButton(String name) {
        this.button_name = name;
        return this;
    }

    /**
     * initView parses this value with Color.parseColor, so it must be a form such as "#FF5722" or
     * "#80FF5722" or a known color name. Other text throws IllegalArgumentException when the
     * dialog is shown.
     */
    public CustomOnlyButtonDialog seOkTextColor(String okTextColor) {
        this.okTextColor = okTextColor;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_only_button_dialog);
        // Outside taps do not cancel, leaving the button or a system cancel such as back to close
        // it.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        contentTxt = (TextView) findViewById(R.id.content);
        titleTxt = (TextView) findViewById(R.id.title);
        okTxt = (TextView) findViewById(R.id.btn_commit);
        okTxt.setOnClickListener(this);

        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
        // The subtitle goes into the content view; an empty value keeps the layout's own text.
        if (!TextUtils.isEmpty(subTitle)) {
            contentTxt.setText(subTitle);
        }
        if (!TextUtils.isEmpty(button_name)){
            okTxt.setText(button_name);
        }
        if (!TextUtils.isEmpty(okTextColor)){
            okTxt.setTextColor(Color.parseColor(okTextColor));
        }

    }

    @Override
    public void onClick(View v) {
        // The dialog stays open after the tap. The listener must dismiss it, and with no listener
        // the tap has no effect.
        switch (v.getId()) {
            case R.id.btn_commit:
                if (listener != null) {
                    listener.onClick(this);
                }
                break;
        }
    }


    public interface OnCloseListener {
        void onClick(Dialog dialog);
    }
}
