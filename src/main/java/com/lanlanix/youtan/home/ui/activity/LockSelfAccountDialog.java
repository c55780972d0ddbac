/*
 * Collects a lock password twice, saves it with a lock flag, and then shuts the app down. Each
 * field shows a clear icon while it has text, and a checkbox switches both fields between masked
 * and plain text. Submitting checks that both fields are non-empty, at least 8 characters and
 * equal, in that order. Closing the dialog hides the soft keyboard first.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.widget.BaseCenterDialog;
import com.lanlanix.youtan.home.event.ExitAppEvent;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 锁账号
 */
public class LockSelfAccountDialog extends BaseCenterDialog implements CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_locktitle)
    TextView tvLocktitle;
    @BindView(R.id.et_lockpd)
    EditText etLockpd;
    @BindView(R.id.cleanpd)
    ImageView cleanpd;
    @BindView(R.id.et_lockpdagain)
    EditText etLockpdagain;
    @BindView(R.id.cleanagainpd)
    ImageView cleanagainpd;
    @BindView(R.id.ishidepd)
    CheckBox ishidepd;
    @BindView(R.id.ll_lockaccount)
    LinearLayout llLockaccount;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    /**
     * Trimmed contents of both fields, captured on each submit.
     */
    String pd;
    String pdagain;
    public LockSelfAccountDialog() {

    }

    @Override
    public void bindView(View v) {
        // Rebinds the ButterKnife views and replaces the unbinder stored by onCreateView.
        unbinder = ButterKnife.bind(this, v);
        ishidepd.setOnCheckedChangeListener(this);
        etLockpd.setFocusable(true);
        etLockpd.setFocusableInTouchMode(true);
        etLockpd.requestFocus();
        // The keyboard is asked to stay visible, so typing can start in the focused first field at
        // once.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        etLockpd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon follows the field's emptiness on every edit.
                if (TextUtils.isEmpty(etLockpd.getText())){
                    cleanpd.setVisibility(View.GONE);
                }else {
                    cleanpd.setVisibility(View.VISIBLE);
                }
                // Every edit resets the text to black.
                etLockpd.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etLockpdagain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(etLockpdagain.getText())){
                    cleanagainpd.setVisibility(View.GONE);
                }else {
                    cleanagainpd.setVisibility(View.VISIBLE);
                }
                etLockpdagain.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.center_dialog_lockselfaccount;
    }
    /**
     * Released in onDestroyView. It holds whichever ButterKnife binding ran last.
     */
    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * One handler covers cancel, submit, close and both clear icons, dispatching on view id.
     */
    @OnClick({R.id.tv_cancle, R.id.tv_commit,R.id.iv_close,R.id.cleanpd,R.id.cleanagainpd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle://取消
                dismiss();
                break;
            case R.id.tv_commit://提交
                // Trimming happens before every check, so surrounding spaces neither count toward
                // the length nor break the match.
                pd = etLockpd.getText().toString().trim();
                pdagain = etLockpdagain.getText().toString().trim();
                if (StringUtil.isEmpty(pd)||StringUtil.isEmpty(pdagain)){
                    ToastUtil.showShortToastCenter(getResources().getString(R.string.locak_out_edit));
                    return;
                }

                // Length is checked after emptiness. For example, "abc1234" (7 characters) is
                // rejected here, while "abc12345" passes on to the match check.
                if (pd.length()<8||pdagain.length()<8){
                    ToastUtil.showShortToastCenter(getResources().getString(R.string.locak_out_short));
                    return;
                }

                if (!pd.equals(pdagain)){
                    ToastUtil.showShortToastCenter(getResources().getString(R.string.locak_out_different));
                    return;
                }


                // Sets the lock flag and stores the confirmed password text, as trimmed, in the
                // "sys_setting" preferences.
                SPUtil spUtil = new SPUtil("sys_setting");
                spUtil.put(SPUtil.KEY_ISLOCK,true);
                spUtil.put(SPUtil.KEY_LOCKPASSWORD,pdagain);
                // ExitAppEvent is posted first, so subscribers can react before the application's
                // exit() runs.
                EventBus.getDefault().post(new ExitAppEvent());
                MiChatApplication.getContext().exit();
                break;
            case R.id.iv_close://关闭按钮
                dismiss();
                break;
            case R.id.cleanpd://清除密码
                etLockpd.setText("");
                break;
            case R.id.cleanagainpd://清除确认密码
                etLockpdagain.setText("");
                break;
            default:
                break;
        }
    }


    /**
     * Hides the keyboard before dismissing, while the dialog's focused view and window token can
     * still be reached.
     */
    @Override
    public void dismiss() {
        hintKbTwo();
        super.dismiss();
    }
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides nothing when the input method is inactive or no view has focus.
        if (imm.isActive() && getDialog().getCurrentFocus() != null) {
            if (getDialog().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getDialog().getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
    //是否隐藏密码
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Despite the field's name, checked shows both passwords as plain text and unchecked masks
        // them.
        if (buttonView.getId() == R.id.ishidepd) {
            if (isChecked) {
                etLockpd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                etLockpdagain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                etLockpd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etLockpdagain.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

        }
    }
}
