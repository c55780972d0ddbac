/*
 * Builds a two-button confirm dialog whose chained setters only store the title, content, button
 * labels, image URL and flags. The stored values reach the views when onCreate inflates
 * custom_dialog and runs initView, so they must be set before the dialog is first shown. Taps on
 * submit, cancel and the close icon all arrive in onClick, which reports a choice to the
 * OnCloseListener given at construction. Only cancel and close dismiss the dialog themselves.
 */
package com.lanlanix.youtan;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;
import com.mm.framework.widget.RoundButton;

public class CustomDialog extends Dialog implements android.view.View.OnClickListener {
    private String content;
    private TextView contentTxt;
    private TextView titleTxt;
    private String title, mImageUrl;
    private RoundButton submitTxt;
    private RoundButton cancelTxt;
    private ImageView close;
    private Context mContext;
    /**
     * False by default, so the close icon is hidden unless setNegativeCloseShow is called.
     */
    private boolean isShowClose;
    private String positiveName;
    private String negativeName;
    private OnCloseListener listener;
    /**
     * True by default, which keeps the layout's own content alignment; false makes initView
     * left-align the content.
     */
    private boolean isGravity = true;
    private String leftTextColor, rightTextColor, leftDesrc, rightDesrc;

    public CustomDialog(Context context) {
        super(context);
        mContext = context;
    }

    public CustomDialog(Context context, int theme, String content) {
        super(context, theme);
        this.mContext = context;
        this.content = content;
    }


    public CustomDialog(Context context, int theme, String content, OnCloseListener listener) {
        super(context, theme);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    /**
     * Leaves content and listener null; the dialog then shows empty content and its buttons call
     * no listener.
     */
    protected CustomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public CustomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CustomDialog setLeftText(String desrc) {
        this.leftDesrc = desrc;
        return this;
    }

    public CustomDialog setRightText(String desrc) {
        this.rightDesrc = desrc;
        return this;
    }

    public CustomDialog setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        return this;
    }

    /**
     * The boxed Boolean is unboxed into isGravity, so passing null throws NullPointerException.
     */
    public CustomDialog setGravity(Boolean gravity) {
        this.isGravity = gravity;
        return this;
    }

    public CustomDialog setNegativeButton(String negativeName) {
        this.negativeName = negativeName;
        return this;
    }

    public CustomDialog setImage(String image) {
        this.mImageUrl = image;
        return this;
    }

    public CustomDialog setNegativeCloseShow() {
        isShowClose = true;
        return this;
    }

    public CustomDialog setNegativeCloseHide() {
        isShowClose = false;
        return this;
    }

    public CustomDialog setLeftTextColor(String color) {
        leftTextColor = color;
        return this;
    }

    public CustomDialog setRightTextColor(String color) {
        rightTextColor = color;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog);
        // Outside taps do not cancel the dialog, so it ends through its buttons, the close icon or
        // a system cancel such as the back key.
        setCanceledOnTouchOutside(false);
        // Must follow setContentView, because findViewById only finds views in the inflated
        // layout.
        initView();
    }

    private void initView() {
        contentTxt = (TextView) findViewById(R.id.content);
        titleTxt = (TextView) findViewById(R.id.title);
        submitTxt = (RoundButton) findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = (RoundButton) findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);
        close = (ImageView) findViewById(R.id.close);
        close.setOnClickListener(this);
        ImageView image = (ImageView) findViewById(R.id.dialog_single_image);
        // A button becomes visible only when it has a non-empty label; otherwise it keeps the
        // visibility that the layout gives it.
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
            submitTxt.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
            cancelTxt.setVisibility(View.VISIBLE);
        }
        // An empty or null title leaves the layout's default title text in place.
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
        if (isShowClose) {
            close.setVisibility(View.VISIBLE);
        } else {
            close.setVisibility(View.GONE);
        }
        if (!isGravity) {
            contentTxt.setGravity(Gravity.LEFT);
        }
        // Content is parsed as HTML, and null becomes an empty string. For example, "<b>Hi</b>"
        // shows a bold "Hi".
        contentTxt.setText(Html.fromHtml(content == null ? "" : content));

        // The image view is shown only for a non-empty URL; the load is handed to GlideLoadUtil
        // together with R.drawable.default_img.
        if (!StringUtil.isEmpty(mImageUrl)) {
            image.setVisibility(View.VISIBLE);
            GlideLoadUtil.getInstance().glideLoad(mContext, mImageUrl, image, R.drawable.default_img);
        }
    }

    @Override
    public void onClick(View v) {
        // Submit reports true but leaves the dialog open, so the listener has to dismiss it.
        // Cancel reports false and then dismisses. Close dismisses without notifying the listener.
        switch (v.getId()) {
            case R.id.submit:
                if (listener != null) {
                    listener.onClick(this, true);
                }
                break;
            case R.id.cancel:
                if (listener != null) {
                    listener.onClick(this, false);
                }
                dismiss();
                break;
            case R.id.close:
                dismiss();
                break;
        }
    }


    /**
     * The confirm flag is true for the submit button and false for the cancel button; the close
     * icon never calls this.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
