/*
 * Shows a centred confirmation dialog whose message comes from the "sys_setting" preferences and
 * whose checkbox choice is saved back there when commit is pressed. onCreate sizes the window,
 * inflates the layout, then runs initView, initData and initEvent in that order, because the
 * latter two use the views the first one finds. The caller supplies behaviour through three
 * listener setters, and the listener fields are read at click time, so they may be set before or
 * after the dialog is shown. The isHide field carries the checkbox state from the hint handler to
 * the commit handler, which stores it under "demandphoswitch".
 */
package com.lanlanix.youtan.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.utils.SPUtil;
import com.mm.framework.widget.RoundButton;

public class DemandPhoDialog extends Dialog {


    /**
     * Starts from the stored "demandphoswitch" value and is written back only when commit is
     * pressed while a commit listener is set.
     */
    boolean isHide;
    private RoundButton rbCommit;
    private RoundButton rbCAncle;
    private CheckBox cbHint;
    private TextView tvDemandpho;

    public DemandPhoDialog(@NonNull Context context) {
        super(context);
    }


    public DemandPhoDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);

    }

    protected DemandPhoDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window mWindow = getWindow();
        WindowManager.LayoutParams mLayoutParams = mWindow.getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(d);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mLayoutParams.dimAmount = 0.2f;
        // Width is 70% of the screen width, truncated, so a 1080-pixel-wide display gives a
        // 756-pixel dialog.
        mLayoutParams.width = (int) (0.7 * d.widthPixels);
        mLayoutParams.alpha = 1.0f;
        mLayoutParams.dimAmount = 0.6f;
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mLayoutParams.gravity = Gravity.CENTER;
        mWindow.setAttributes(mLayoutParams);

        setContentView(R.layout.dialog_demandpho);
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();

    }

    private onCommitOnclickListener onCommitOnclickListener;

    public void setCommitOnclickListener(DemandPhoDialog.onCommitOnclickListener onCommitOnclickListener) {
        this.onCommitOnclickListener = onCommitOnclickListener;
    }

    private onCancleOnclickListener onCancleOnclickListener;

    public void setCancleListener(onCancleOnclickListener onCancleListener) {
        this.onCancleOnclickListener = onCancleListener;
    }

    private onHintOnChangeListener onHintOnChangeListener;

    public void setHintOnclickListener(onHintOnChangeListener onHintOnChangeListener) {
        this.onHintOnChangeListener = onHintOnChangeListener;
    }


    private void initEvent() {
        rbCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no commit listener the tap is ignored and the dialog stays open; otherwise
                // dismiss comes before the callback and the preference write after it, so the
                // callback runs with the dialog closed but before the new flag is saved.
                if (onCommitOnclickListener != null) {
                    dismiss();
                    onCommitOnclickListener.onCommitClick();
                    new SPUtil("sys_setting").put("demandphoswitch",isHide);
                }
            }
        });
        rbCAncle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses and notifies; a checkbox change made while the dialog was
                // open is not saved on this path.
                if (onCancleOnclickListener != null) {
                    dismiss();
                    onCancleOnclickListener.onCancleClick();
                }
            }
        });
        cbHint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isHide follows the checkbox only while a hint listener is set; without one,
                // commit saves the value loaded in initData.
                if (onHintOnChangeListener != null) {
                    onHintOnChangeListener.onHintChange(isChecked);
                    isHide=isChecked;
                }
            }
        });
    }

    private void initData() {
        // A null message keeps the text the layout already shows.
        String demandPho = new SPUtil("sys_setting").getString("demandpho");
        if (demandPho!=null){
            tvDemandpho.setText(demandPho);
        }
        // A missing key reads as false, so on first use isHide starts false.
        boolean demandphoswitch = new SPUtil("sys_setting").getBoolean("demandphoswitch", false);
        isHide=demandphoswitch;

    }

    private void initView() {
        rbCommit = findViewById(R.id.rb_commit);
        rbCAncle = findViewById(R.id.rc_cancle);
        cbHint = findViewById(R.id.cb_hint);
        tvDemandpho = findViewById(R.id.tv_demandpho);
    }

    public interface onCommitOnclickListener {

        public void onCommitClick();
    }

    public interface onCancleOnclickListener {

        public void onCancleClick();
    }

    public interface onHintOnChangeListener {

        public void onHintChange(boolean isThick);
    }
}
