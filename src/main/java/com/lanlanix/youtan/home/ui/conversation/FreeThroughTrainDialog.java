/*
 * Shows a full-width, centred dialog whose title, content and validity lines come from a JSON
 * string that Gson parses into a CarPermissionBean.DataBean.Ext. getInstance puts the JSON into
 * the arguments bundle under "json", and getBundle reads it back and parses it into the data
 * field. initView depends on that field: a null payload closes the dialog instead of showing it.
 * The one button calls an optional listener and then dismisses the dialog.
 */
package com.lanlanix.youtan.home.ui.conversation;

import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.base.BaseDialog;
import com.lanlanix.youtan.through_train.bean.CarPermissionBean;

public class FreeThroughTrainDialog extends BaseDialog {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.validity_day_tv)
    TextView validityDayTv;
    /**
     * Stays null when the JSON is missing or fails to parse, and initView then dismisses the
     * dialog.
     */
    private CarPermissionBean.DataBean.Ext data;
    /**
     * Optional; with no listener set, the button only dismisses the dialog.
     */
    private FreeThroughTrainDialog.OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public static FreeThroughTrainDialog getInstance(String json) {
        FreeThroughTrainDialog dialog = new FreeThroughTrainDialog();
        Bundle bundle = new Bundle();
        // Stored under the same key that getBundle reads.
        bundle.putString("json", json);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void getBundle(Bundle mBundle) {
        super.getBundle(mBundle);
        String json = mBundle.getString("json");
        // A parse failure is only logged, so data stays null and the failure is handled later in
        // initView.
        try {
            data = new Gson().fromJson(json, CarPermissionBean.DataBean.Ext.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getAnimation() {
        return 0;
    }

    @Override
    public WindowManager.LayoutParams getDialogLayoutParams(WindowManager.LayoutParams params) {
        // Width fills the screen and height wraps the content.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        return params;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_free_through_train;
    }

    @Override
    public void initView() {
        // With no parsed payload there is nothing to display, so the dialog closes at once.
        if (data != null) {
            titleTv.setText(data.getTitle());
            contentTv.setText(data.getContent());
            validityDayTv.setText(data.getValidity());
        } else {
            dismiss();
        }
    }

    @OnClick(R.id.to_tv)
    public void onViewClicked() {
        // The callback runs first, and the dialog is dismissed whether or not a listener is set.
        if (onClickListener != null) {
            onClickListener.onClick();
        }
        dismiss();
    }

    public interface OnClickListener {
        void onClick();
    }
}
