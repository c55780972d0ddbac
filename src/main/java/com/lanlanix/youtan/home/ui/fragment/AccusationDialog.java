/*
 * Shows a centered report dialog in which the user picks one reason from a radio group and submits
 * it with a given user id, type and data id. The group's check listener copies the checked
 * button's text into content, and it also makes the submit button clickable and restyles it. On
 * submit, a non-empty content is sent through FriendshipService.accusationData and the dialog
 * closes at once. The server's reply message is shown as a toast whenever it arrives.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.service.FriendshipService;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.widget.BaseCenterDialog;
import com.lanlanix.youtan.utils.ToastUtil;

/**
 *  举报弹窗
 */
@SuppressLint("ValidFragment")
public class AccusationDialog extends BaseCenterDialog {
    /**
     * Text of the checked reason button. It stays empty until an option is checked, and an empty
     * value stops submission in onViewClicked.
     */
    String content = "";
    /**
     * These three ids are handed unchanged to the report request. They stay empty when the
     * no-argument constructor is used.
     */
    String userid = "";
    String type = "";
    String dataid = "";
    @BindView(R.id.saorao)
    RadioButton saorao;
    @BindView(R.id.seqing)
    RadioButton seqing;
    @BindView(R.id.sexbufu)
    RadioButton sexbufu;
    @BindView(R.id.laji)
    RadioButton laji;
    @BindView(R.id.daoyong)
    RadioButton daoyong;
    @BindView(R.id.qita)
    RadioButton qita;


    @BindView(R.id.rg_reason)
    RadioGroup rgReason;
    Unbinder unbinder;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    private FriendshipService friendshipService = new FriendshipService();

    /**
     * Leaves userid, type and dataid empty, so a submission from a dialog built this way sends
     * empty ids.
     */
    public AccusationDialog() {
    }

    public AccusationDialog(String userid, String type, String dataid) {
        this.userid = userid;
        this.type = type;
        this.dataid = dataid;
    }

    @Override
    public void bindView(View v) {
        unbinder = ButterKnife.bind(this, v);
        // Submit starts out not clickable and is only made clickable by the first change of the
        // checked radio button below.
        commit.setClickable(false);
        rgReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                commit.setClickable(true);
                commit.setTextColor(MiChatApplication.getContext().getResources().getColor(R.color.TextColorPrimary));
                commit.setBackgroundResource(R.drawable.bg_common_press);
                // Copies the label of whichever button is now checked. For example, checking qita
                // sets content to that button's displayed text. An id not listed here leaves
                // content as it was.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.saorao:
                        content = saorao.getText().toString();
                        break;
                    case R.id.seqing:
                        content = seqing.getText().toString();
                        break;
                    case R.id.sexbufu:
                        content = sexbufu.getText().toString();
                        break;
                    case R.id.laji:
                        content = laji.getText().toString();
                        break;
                    case R.id.daoyong:
                        content = daoyong.getText().toString();
                        break;
                    case R.id.qita:
                        content = qita.getText().toString();
                        break;
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound by the stored Unbinder so the fragment does not hold them after
        // its view is destroyed.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.center_dialogaccusation;
    }


    @OnClick({R.id.commit, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit:
                // With no reason chosen, nothing is sent and the dialog stays open.
                if ("".equals(content)) {
                    return;
                }
                // The request is asynchronous, so the dialog is dismissed before the result comes
                // back. The callback's toast therefore appears after the dialog is gone.
                accusationTrends(userid, type, dataid);
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 提交举报内容
     */
    public void accusationTrends(String userid, String type, String dataid) {
        // Sends the current content with the given ids. Success and failure both show the
        // server-provided message as a centered toast.
        friendshipService.accusationData(userid, type, dataid, content, new ReqCallback<String>() {
            @Override
            public void onSuccess(String msg) {
                ToastUtil.showShortToastCenter(msg);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                ToastUtil.showShortToastCenter(msg);
            }
        });
    }
}
