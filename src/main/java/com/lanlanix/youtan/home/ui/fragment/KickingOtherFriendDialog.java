/*
 * Centered dialog that tells the user how much intimacy they still need with another user to reach
 * a relationship title, read from OtherUserInfoReqParam.friendInfo. The three-argument constructor
 * supplies the target user id, the profile data and a context. bindView fills in the message, and
 * the click handler opens the gift shop, opens chat, or closes the dialog.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.ChatIntentManager;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.widget.BaseCenterDialog;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.mm.framework.widget.RoundButton;

/**
 * Suppresses the lint warning about fragments that have a non-default constructor.
 */
@SuppressLint("ValidFragment")
public class KickingOtherFriendDialog extends BaseCenterDialog {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    Unbinder unbinder;
    @BindView(R.id.rb_gotomichat)
    RoundButton rbGotomichat;
    @BindView(R.id.rb_send)
    RoundButton rbSend;
    @BindView(R.id.tv_frienddetail)
    TextView tvFrienddetail;

    Context mContext;
    String userid;
    OtherUserInfoReqParam infoReqparam;
    String friendly = "";
    String friendlytitle = "";
    String nickname = "";

    /**
     * mContext is cast to Activity when opening chat, so callers must pass an Activity.
     */
    public KickingOtherFriendDialog(String userid, OtherUserInfoReqParam infoReqparam, Context context) {
        this.userid = userid;
        this.infoReqparam = infoReqparam;
        this.mContext = context;
    }

    public KickingOtherFriendDialog() {
    }

    @Override
    public void bindView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // Both infoReqparam and its friendInfo are needed; otherwise the text view keeps its
        // layout text.
        if (infoReqparam != null && infoReqparam.friendInfo != null) {
            friendly = String.valueOf(infoReqparam.friendInfo.kickingvalue);
            friendlytitle = infoReqparam.friendInfo.otherfriendtitle;
            nickname = infoReqparam.nickname;

            // Reads: you still need X intimacy to become Z with Y; send gifts to raise intimacy
            // fast and win the seat. The nickname is HTML-encoded so characters such as < or &
            // show literally, and a null nickname appears as "null".
            String msgtext = "您还差“<font color='#ffce21'>" + friendly + "</font>”亲密度，就能与“<font color='#ffce21'>" + TextUtils.htmlEncode(String.valueOf(nickname)) + "</font>”成为“<font color='#ffce21'>" + friendlytitle + "</font>”关系；赠送礼物快速涨亲密度，并成功抢得席位";
            tvFrienddetail.setText(Html.fromHtml(msgtext));
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.center_kickingotherfriend;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Each action dismisses the dialog after it runs.
     */
    @OnClick({R.id.rb_send, R.id.rb_gotomichat, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            //赠送礼物
            case R.id.rb_send:
                // Opens the gift shop in guard gift mode aimed at userid.
                HomeIntentManager.navtoGiftShopActivity(mContext, AppConstants.GIFTMODE_TYPE_GUARD, AppConstants.IMMODE_TYPE_GIFT_SHOP, userid, "", "", "");
                dismiss();
                break;

            case R.id.rb_gotomichat:
                ChatIntentManager.navToMiChatActivity((Activity) mContext, infoReqparam);
                dismiss();
                break;
        }
    }
}
