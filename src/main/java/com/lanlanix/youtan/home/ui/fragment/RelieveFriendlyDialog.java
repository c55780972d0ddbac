/*
 * A centered dialog that offers to end a friend relationship with the user in allListInfo.
 * bindView binds the views and fills the prompt with the nickname, relation title and coin cost,
 * highlighted through HTML. The relieve button opens a confirmation; confirming calls
 * relieveUserFriendly. On success the dialog posts RefreshFriendEvent("all") and
 * RefreshMySelfInfoEvent; on failure it shows a toast, and code 502 also passes errMsg to
 * SendGiftUtil. Each request outcome, the confirmation's cancel button and the close icon dismiss
 * this dialog.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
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
import com.lanlanix.youtan.home.event.RefreshFriendEvent;
import com.lanlanix.youtan.home.event.RefreshMySelfInfoEvent;
import com.lanlanix.youtan.personal.entity.AllListInfo;
import com.lanlanix.youtan.utils.SendGiftUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.widget.RoundButton;

import org.greenrobot.eventbus.EventBus;

/**
 * Built with a non-default constructor, so allListInfo is lost if the system recreates the dialog.
 * bindView then closes the dialog instead.
 */
@SuppressLint("ValidFragment")
public class RelieveFriendlyDialog extends BaseCenterDialog {
    @BindView(R.id.tv_relieve)
    TextView tvRelieve;
    @BindView(R.id.rb_relieve)
    RoundButton rbRelieve;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    Unbinder unbinder;
    /**
     * Set only by the one-argument constructor. Supplies userid, nickname, friendtitle and
     * goldcoin.
     */
    AllListInfo allListInfo;

    public RelieveFriendlyDialog() {

    }

    public RelieveFriendlyDialog(AllListInfo allListInfo) {
        this.allListInfo = allListInfo;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.center_relievefriendly;
    }

    @Override
    public void bindView(View view) {
        // Binding happens before the null check, so onDestroyView has an unbinder even when the
        // dialog closes right away.
        unbinder = ButterKnife.bind(this, view);
        if (allListInfo == null) {
            dismiss();
            return;
        }

        // For example, nickname "A", title "B" and 10 coins put "A", "B" and "10" inside spans
        // colored #ffce21, with the fixed text around them.
        String content = "解除与“<font color='#ffce21'>" + allListInfo.nickname + "</font>”之间的“<font color='#ffce21'>" + allListInfo.friendtitle + "</font>”关系,需要“<font color='#ffce21'>" + allListInfo.goldcoin + "</font>”个金币。";
        tvRelieve.setText(Html.fromHtml(content));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder was set in bindView. Unbinding clears the bound fields and the click listeners.
        unbinder.unbind();
    }

    @OnClick({R.id.rb_relieve, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_relieve:
                // The confirmation comes from com.mm.framework.actionsheet, not from the support
                // library.
                final AlertDialog alertDialog = new AlertDialog(getContext()).builder();
                alertDialog.setMsg(getResources().getString(R.string.terminate_confirm));
                alertDialog.setPositiveButton(getResources().getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new FriendshipService().relieveUserFriendly(allListInfo.userid, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                EventBus.getDefault().post(new RefreshFriendEvent("all"));
                                EventBus.getDefault().post(new RefreshMySelfInfoEvent());
                                ToastUtil.showShortToastCenter(result);
                                dismiss();
                            }

                            @Override
                            public void onFail(int errCode, String errMsg) {

                                // Code 502 shows the no_money message and passes errMsg to
                                // SendGiftUtil with mode 2. It falls back to the application
                                // context when the dialog is no longer attached.
                                if (errCode == 502) {
                                    ToastUtil.showShortToastCenter(MiChatApplication.getContext().getString(R.string.no_money));
                                    if (getContext() != null) {

                                        new SendGiftUtil().analysisGiftData(getContext(), errMsg, 2);
                                    } else {

                                        new SendGiftUtil().analysisGiftData(MiChatApplication.getContext(), errMsg, 2);
                                    }
                                } else {
                                    ToastUtil.showShortToastCenter(errMsg);
                                }
                                // Every failure closes the dialog after its toast.
                                dismiss();

                            }

                        });
                    }
                });
                alertDialog.setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // dismiss() here belongs to the outer dialog, so cancelling the
                        // confirmation closes the relieve dialog as well.
                        dismiss();
                    }
                });

                alertDialog.show();
                break;
            case R.id.iv_close:
                dismiss();

                break;
        }
    }


}
