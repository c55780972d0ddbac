/*
 * Confirm dialog fragment whose body, left and right texts come from the arguments Bundle.
 * getInstance stores that Bundle, getBundle copies the three strings into fields, and initView
 * writes them to the views bound from dialog_genera. A missing or empty string leaves the layout's
 * own text in place. Each button dismisses first and then tells the optional listener which side
 * was tapped.
 */
package com.lanlanix.youtan.utils.dialog;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.base.BaseDialog;

public class GeneralDialog extends BaseDialog {

    /**
     * Keys for the arguments Bundle; callers such as DialogUtil.showDelHintDialog put strings
     * under them, and getBundle reads them back.
     */
    public static final String EXTRA_CONTENT_TEXT = "content_title";
    public static final String EXTRA_LEFT_TEXT = "left_title";
    public static final String EXTRA_RIGHT_TEXT = "right_title";

    private String content_text;

    private String left_text;

    private String right_text;

    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.submit_tv)
    TextView submitTv;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;

    /**
     * The texts travel as fragment arguments, so the caller's Bundle must already hold them when
     * this is called.
     */
    public static GeneralDialog getInstance(Bundle b){
        GeneralDialog dialog=new GeneralDialog();
        dialog.setArguments(b);
        return dialog;
    }
    /**
     * Optional; when it is null, both buttons still dismiss the dialog but report nothing.
     */
    private OnClickListener onClickListener;

    @Override
    public void getBundle(Bundle b) {
        content_text = b.getString(EXTRA_CONTENT_TEXT);
        left_text = b.getString(EXTRA_LEFT_TEXT);
        right_text = b.getString(EXTRA_RIGHT_TEXT);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_genera;
    }

    @Override
    public int getAnimation() {
        return 0;
    }

    @Override
    public int getDialogLayoutParamsWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener=onClickListener;
    }
    @Override
    public void initView() {
        // Depends on getBundle having filled the fields first; null or "" keeps the layout's
        // default text rather than blanking the view.
        if(content_text!=null&&content_text.length()>0)title_tv.setText(content_text);
        if(left_text!=null&&left_text.length()>0)submitTv.setText(left_text);
        if(right_text!=null&&right_text.length()>0)cancelTv.setText(right_text);
    }

    @OnClick(R.id.submit_tv)
    public void onSubmitTvClicked() {
        // The dialog is dismissed before the listener runs, so a listener that opens another
        // dialog does not stack it on top of this one.
        dismiss();
        if(onClickListener!=null)onClickListener.OnLeftClick();
    }

    @OnClick(R.id.cancel_tv)
    public void onCancelTvClicked() {
        dismiss();
        if(onClickListener!=null)onClickListener.OnRightClick();
    }

    public interface OnClickListener{
        void OnLeftClick();
        void OnRightClick();
    }
}
