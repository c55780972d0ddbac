/*
 * Shows a dialog with three preset text choices and a cancel entry. Tapping a choice hands that
 * TextView's current text to the registered OnItemClick callback and closes the dialog, while
 * cancel only closes it. The views are bound in onCreate, and show then stretches the window to
 * full width.
 */
package com.lanlanix.youtan.newcall;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlanix.youtan.R;

public class ReplyToDialog extends Dialog {
    @BindView(R.id.replyto_txt1)
    TextView replytoTxt1;
    @BindView(R.id.replyto_txt2)
    TextView replytoTxt2;
    @BindView(R.id.replyto_txt3)
    TextView replytoTxt3;
    @BindView(R.id.replyto_cancel)
    TextView replytoCancel;
    private Context context;
    /**
     * May stay null; the click handler checks for it and still dismisses.
     */
    private OnItemClick onItemClick;

    public ReplyToDialog(Context context) {
        // The style passed here sets the dialog's window theme.
        super(context, R.style.dialogstyle_fuzzy);
        this.context = context;
    }

    @Override
    public void show() {
        // super.show() runs first because it creates the dialog and its window on first show; the
        // width, height and gravity set afterwards override the theme's window sizing.
        super.show();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        getWindow().setAttributes(attributes);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_replyto);
        // Binding must follow setContentView because the views are looked up in the inflated
        // content; the fields stay null until the dialog is first shown.
        ButterKnife.bind(this);
    }

    /**
     * One handler serves all four ids and tells them apart by the clicked view's id.
     */
    @OnClick({R.id.replyto_txt1, R.id.replyto_txt2, R.id.replyto_txt3,R.id.replyto_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.replyto_txt1:
                if (onItemClick != null) {
                    // The text is read at click time, so changing a TextView's text before the tap
                    // changes what the callback receives.
                    onItemClick.OnItem(replytoTxt1.getText().toString());
                }
                dismiss();
                break;
            case R.id.replyto_txt2:
                if (onItemClick != null) {
                    onItemClick.OnItem(replytoTxt2.getText().toString());
                }
                dismiss();
                break;
            case R.id.replyto_txt3:
                if (onItemClick != null) {
                    onItemClick.OnItem(replytoTxt3.getText().toString());
                }
                dismiss();
                break;
            case R.id.replyto_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Can be set before or after show, since the listener is only read when a choice is tapped.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * OnItem receives the chosen entry's text.
     */
    public interface OnItemClick {
        void OnItem(String str);
    }
}
