/*
 * Shows a centred dialog about a guard relation with another user, built from the GuardDetailInfo
 * given to the constructor. bindView binds the views and reveals only the buttons whose type
 * appears in the info's link list, copying their labels. It also keeps the send-gift and give-up
 * link URLs for later, and hides each text line whose source is empty. onViewClicked then either
 * sends the chosen action with userid through UserService.handleGuardRelation or opens the gift
 * shop. In every action case it dismisses the dialog straight away, without waiting for the reply.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.base.PaseJsonData;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.common.widget.AlxUrlTextView;
import com.lanlanix.youtan.common.widget.BaseCenterDialog;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.entity.GuardDetailInfo;
import com.lanlanix.youtan.home.service.GiftsService;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.framework.klog.KLog;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;

@SuppressLint({"ValidFragment"})
public class GuardDialog extends BaseCenterDialog {
    @BindView(R.id.civ_friendhead)
    CircleImageView civFriendhead;
    // Starts as an empty info object, so bindView has something to read when the no-argument
    // constructor is used.
    GuardDetailInfo guardDetailInfo = new GuardDetailInfo();
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_guard)
    LinearLayout llGuard;
    @BindView(R.id.rb_guardgiveup)
    RoundButton rbGuardgiveup;
    @BindView(R.id.rb_guardhidefriendly)
    RoundButton rbGuardhidefriendly;
    @BindView(R.id.rb_guardinvitegift)
    RoundButton rbGuardinvitegift;
    @BindView(R.id.rb_guardrelievefriendly)
    RoundButton rbGuardrelievefriendly;
    @BindView(R.id.rb_guardsendgift)
    RoundButton rbGuardsendgift;
    // Set from the send_gift link's url in bindView and passed on to the gift shop; it stays empty
    // if no such link exists.
    String sendGifType = "";
    // Set from the give_up link's url in bindView and sent along with the give_up request.
    String giveUpType = "";
    String userid = "";
    String timetype = "";
    // Only the four-argument constructor sets this; in every other case the gift shop receives an
    // empty string.
    String fromuserid = "";
    @BindView(R.id.tv_guardfriendly)
    AlxUrlTextView tvGuardfriendly;
    @BindView(R.id.tv_guardnexttitle)
    AlxUrlTextView tvGuardnexttitle;
    @BindView(R.id.tv_guardrelation)
    AlxUrlTextView tvGuardrelation;
    @BindView(R.id.tv_guardtitlename)
    AlxUrlTextView tvGuardtitlename;
    Unbinder unbinder;
    UserService userService = new UserService();
    GiftsService giftsService = new GiftsService();

    // Leaves every string empty and guardDetailInfo as a blank object.
    public GuardDialog() {}

    public GuardDialog(GuardDetailInfo guardDetailInfo, String userid, String timetype) {
        this.guardDetailInfo = guardDetailInfo;
        this.userid = userid;
        this.timetype = timetype;
    }

    public GuardDialog(GuardDetailInfo guardDetailInfo, String userid, String timetype, String fromuserid) {
        this.guardDetailInfo = guardDetailInfo;
        this.userid = userid;
        this.timetype = timetype;
        this.fromuserid = fromuserid;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.center_dialog_guard;
    }

    @Override
    public void bindView(View v) {
        this.unbinder = ButterKnife.bind(this, v);
        // A null link list leaves all five action buttons as the layout defines them. For each
        // link, the button matching its button_type is shown and given the link's label. Types are
        // checked one by one, so for duplicate links of the same type the last one wins, both for
        // the label and, for send_gift and give_up, for the stored url.
        if (this.guardDetailInfo.link != null) {
            for (GuardDetailInfo.Link lk : this.guardDetailInfo.link) {
                if ("send_gift".equals(lk.button_type)) {
                    this.rbGuardsendgift.setVisibility(View.VISIBLE);
                    this.rbGuardsendgift.setText(lk.button_name);
                    this.sendGifType = lk.url;
                }
                if ("invite_gift".equals(lk.button_type)) {
                    this.rbGuardinvitegift.setVisibility(View.VISIBLE);
                    this.rbGuardinvitegift.setText(lk.button_name);
                }
                if ("give_up".equals(lk.button_type)) {
                    this.rbGuardgiveup.setVisibility(View.VISIBLE);
                    this.rbGuardgiveup.setText(lk.button_name);
                    this.giveUpType = lk.url;
                }
                if ("hide_friendly".equals(lk.button_type)) {
                    this.rbGuardhidefriendly.setVisibility(View.VISIBLE);
                    this.rbGuardhidefriendly.setText(lk.button_name);
                }
                if ("relieve_friendly".equals(lk.button_type)) {
                    this.rbGuardrelievefriendly.setVisibility(View.VISIBLE);
                    this.rbGuardrelievefriendly.setText(lk.button_name);
                }
            }
        }
        // Each text line is hidden when StringUtil.isEmpty reports its source as empty, and is
        // otherwise rendered as HTML. For example, a friendly value of "<b>12</b>" shows the
        // number in bold.
        if (StringUtil.isEmpty(this.guardDetailInfo.friendly)) {
            this.tvGuardfriendly.setVisibility(View.GONE);
        } else {
            this.tvGuardfriendly.setText(Html.fromHtml(this.guardDetailInfo.friendly));
        }
        if (StringUtil.isEmpty(this.guardDetailInfo.relation)) {
            this.tvGuardrelation.setVisibility(View.GONE);
        } else {
            this.tvGuardrelation.setText(Html.fromHtml(this.guardDetailInfo.relation));
        }
        if (StringUtil.isEmpty(this.guardDetailInfo.nexttitle)) {
            this.tvGuardnexttitle.setVisibility(View.GONE);
        } else {
            this.tvGuardnexttitle.setText(Html.fromHtml(this.guardDetailInfo.nexttitle));
        }
        if (StringUtil.isEmpty(this.guardDetailInfo.names)) {
            this.tvGuardtitlename.setVisibility(View.GONE);
        } else {
            this.tvGuardtitlename.setText(Html.fromHtml(this.guardDetailInfo.names));
        }
        // The avatar loads only when an image URL is present. It uses high priority, the memory
        // cache and full disk caching, and shows the default head drawable if loading fails.
        if (!StringUtil.isEmpty(this.guardDetailInfo.img)) {
            GlideInstance.with(this.civFriendhead.getContext()).load(this.guardDetailInfo.img).priority(Priority.HIGH).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.head_default).into(this.civFriendhead);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the fields to the view the base class created and keeps the unbinder, which
        // onDestroyView releases.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the view fields and click listeners, so no view callbacks
        // reach this dialog once its view is gone.
        this.unbinder.unbind();
    }

    // Handles all six clickable views. Each action case starts its request or navigation and then
    // dismisses at once, so the result callbacks can run after the dialog is gone.
    @OnClick({R.id.rb_guardsendgift, R.id.rb_guardinvitegift, R.id.rb_guardhidefriendly, R.id.rb_guardgiveup, R.id.rb_guardrelievefriendly, R.id.iv_close})
    public void onViewClicked(View view) {
        Context context;
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                return;
            case R.id.rb_guardinvitegift:
                // The invite request sends only the user id and the action name. On success the
                // returned text is shown as a toast; a failure is only logged.
                this.userService.handleGuardRelation(this.userid, "invite_gift", new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        ToastUtil.showShortToastCenter(result);
                        KLog.d(result);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        KLog.d("error" + code + "message" + msg);
                    }
                });
                dismiss();
                return;
            case R.id.rb_guardsendgift:
                // getContext returns null once the fragment is detached, so in that case the
                // application context is used to start the gift shop.
                context = getContext();
                if (context == null) {
                    context = MiChatApplication.getContext();
                }
                HomeIntentManager.navtoGiftShopActivity(context, AppConstants.GIFTMODE_TYPE_STORE, AppConstants.IMMODE_TYPE_GIFT_SHOP, this.userid, this.sendGifType, this.timetype, this.fromuserid);
                dismiss();
                return;
            case R.id.rb_guardhidefriendly:
                this.userService.handleGuardRelation(this.userid, "hide_friendly", new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        ToastUtil.showShortToastCenter(result);
                        KLog.d(result);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        KLog.d("error" + code + "message" + msg);
                    }
                });
                dismiss();
                return;
            case R.id.rb_guardgiveup:
                // Unlike the other requests, give_up also sends the url saved from the give_up
                // link in bindView.
                this.userService.handleGuardRelation(this.userid, "give_up", this.giveUpType, new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        ToastUtil.showShortToastCenter(result);
                        KLog.d(result);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        KLog.d("error" + code + "message" + msg);
                    }
                });
                dismiss();
                return;
            case R.id.rb_guardrelievefriendly:
                // The activity is captured here, before dismiss, so the failure callback below
                // still has a context to fall back on.
                final Context host = getActivity();
                this.userService.handleGuardRelation(this.userid, "relieve_friendly", new ReqCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        ToastUtil.showShortToastCenter(result);
                        KLog.d(result);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        KLog.d("error callaudioactivity ggg" + code + "message" + msg);
                        // A failure code of 502 shows a fixed insufficient-coins toast and passes
                        // msg to PaseJsonData.parseWebViewTag. Any other code shows msg itself as
                        // the toast.
                        if (code == 502) {
                            ToastUtil.showShortToastCenter("金币余额不足");
                            // The dialog may already be dismissed when this callback runs, so
                            // getContext can return null. The activity it was shown on is used instead.
                            if (GuardDialog.this.getContext() != null) {
                                PaseJsonData.parseWebViewTag(msg, GuardDialog.this.getContext());
                            } else {
                                PaseJsonData.parseWebViewTag(msg, host);
                            }
                        } else {
                            ToastUtil.showShortToastCenter(msg);
                        }
                    }
                });
                dismiss();
                return;
            default:
                return;
        }
    }
}
