/*
 * An Android screen that loads one payout offer for the product id passed in the starting Intent
 * and lets the user submit a withdrawal through either the wxpay or the alipay channel. initView
 * registers for EventBus events, wires the click handlers and fetches a ReflectBean. When that
 * fetch succeeds, setDataUi fills the views and selects a starting channel through payAli or
 * payWechat. PAY_TYPE, mWxOpenid and mWxOpenInfo are state shared by several methods. The channel
 * methods set PAY_TYPE, a WxCodeEvent starts a two-step lookup that stores mWxOpenInfo, and the
 * commit handler settles mWxOpenid from these before its confirm dialog calls upReflect.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lanlanix.youtan.CustomDialog;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.app.ui.activity.MyBaseActivity;
import com.lanlanix.youtan.chat.ChatIntentManager;
import com.lanlanix.youtan.chat.event.RefreshWebEvent;
import com.lanlanix.youtan.common.activity.FaceAuthActivity;
import com.lanlanix.youtan.common.activity.WebActivity;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.home.entity.ReflectBean;
import com.lanlanix.youtan.home.entity.ReflectResultBean;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.ui.widget.ReflectDialog;
import com.lanlanix.youtan.home.ui.widget.ReflectResultDialog;
import com.lanlanix.youtan.login.entity.WxOpenInfo;
import com.lanlanix.youtan.login.entity.WxUserInfo;
import com.lanlanix.youtan.login.event.WxCodeEvent;
import com.lanlanix.youtan.login.service.ThirdLoginService;
import com.lanlanix.youtan.personal.model.SysParamBean;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.AppUtil;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.GetUnReadListTopUtils;
import com.lanlanix.youtan.utils.ProgressDialogUtils;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;
import com.mm.framework.widget.RoundButton;
import com.mm.qcloud.tlslib.service.LoginCallBack;
import com.mm.qcloud.tlslib.service.WXLoginService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReflectMessageActivity extends MyBaseActivity implements View.OnClickListener {

	@BindView(R.id.reflect_ali_pay)    ImageView mAliPay;
	@BindView(R.id.reflect_wx_pay)    ImageView mWxPay;
	@BindView(R.id.reflect_pay_icon)  ImageView mPayIcon;
	@BindView(R.id.reflect_pay_type)  TextView  mPayType;
	@BindView(R.id.reflect_edit_account)    EditText    mEditAccount;
	@BindView(R.id.reflect_edit_name)       EditText    mEditName;
	@BindView(R.id.reflect_wx_btn)          RoundButton    mChangeWxBtn;
	@BindView(R.id.reflect_commit_btn)      RoundButton    mCommitBtn;
	@BindView(R.id.reflect_gold_text)       TextView    mGoldText;
	@BindView(R.id.reflect_money_text)       TextView    mMoneyText;
	@BindView(R.id.reflect_money_image)       ImageView    mMoneyImage;
	@BindView(R.id.reflect_note)            TextView    mNoteText;
	@BindView(R.id.reflect_service)         TextView    mServiceText;
	@BindView(R.id.reflect_toast)           TextView    mReflectToast;
	@BindView(R.id.iv_auth)                 ImageView	ivAuth;
	@BindView(R.id.constraintLayout)		ConstraintLayout constraintLayout;

	/**
	 * Starts as the empty string, and the commit handler compares it with "" to mean no bound
	 * account yet. It is filled from the server's bind info in setDataUi and can be replaced by
	 * the open id in mWxOpenInfo at commit time.
	 */
	private String mWxOpenid = "";
	private String mProductId;
	private ReflectBean mReflectBean;

	private ThirdLoginService mThirdLoginService;
	/**
	 * User info from the latest bind flow in this session. It stays null until getWxUserInfo
	 * succeeds, and once set it takes priority over the server-bound open id when committing.
	 */
	private WxUserInfo mWxOpenInfo;
	private UserService mUserService;
	private WXLoginService wxLoginService;

	private String WX_TYPE = "wxpay";
	private String ALI_TYPE = "alipay";
	/**
	 * Sent unchanged to upReflect as the channel. setDataUi always overwrites this initial value
	 * by calling payAli or payWechat.
	 */
	private String PAY_TYPE = WX_TYPE;

	/**
	 * Channel availability as reported by the server. Both stay false until the data loads, so the
	 * channel icons do nothing before then.
	 */
	private boolean isWechat = false;
	private boolean isAli = false;

	@Override
	protected String getBarTitle() {
		return getResourceString(R.string.reflect);
	}

	@Override
	protected void initView() {
		setImmersive(getResources().getColor(R.color.title_bg), true);
		titleBar.setLeftImage(R.drawable.ic_top_back);
		titleBar.setTitleBarBackColor(R.color.title_bg);
		titleBar.setTitleBarCall(this);
		// This registration is needed for setWxCodeEvent to receive bind codes, and onDestroy
		// undoes it.
		EventBus.getDefault().register(this);
		mWxPay.setOnClickListener(this);
		mAliPay.setOnClickListener(this);
		mCommitBtn.setOnClickListener(this);
		mNoteText.setOnClickListener(this);
		mServiceText.setOnClickListener(this);
		// The auth prompt is shown and made clickable only when AUTH_STATUS is not 1. Otherwise
		// ivAuth gets no listener.
		if (!(AppConstants.AUTH_STATUS==1)){
			constraintLayout.setVisibility(View.VISIBLE);
			ivAuth.setOnClickListener(this);
		}
		// The callback reacts only when its string is "WX": it shows a toast if the app with
		// package com.tencent.mm is not installed. All other results are ignored.
		LoginCallBack loginCallBack=new LoginCallBack() {
			@Override
			public void login(boolean b, String s) {
				if (s.equals("WX")) {
					if (!AppUtil.isInstallApp(MiChatApplication.getContext(), "com.tencent.mm")) {
						ToastUtil.showShortToastCenter(getResourceString(R.string.no_install_wx));
						return;
					}
				}
			}
		};
		wxLoginService = new WXLoginService(this, mChangeWxBtn, loginCallBack);
		// Both callbacks of reflectData close this progress dialog.
		ProgressDialogUtils.showProgressDialog2(this, getResourceString(R.string.loading));
		mProductId = getIntent().getStringExtra("product_id");
		mUserService = new UserService();
		// If the call fails, mReflectBean stays null, and the note, commit and wx-channel handlers
		// then return without doing anything.
		mUserService.reflectData(mProductId, new ReqCallback<ReflectBean>() {

			@Override
			public void onSuccess(ReflectBean reflectBean) {
				mReflectBean = reflectBean;
				setDataUi(reflectBean);
				ProgressDialogUtils.closeProgressDialog();
			}

			@Override
			public void onFail(int errno, String message) {
				ProgressDialogUtils.closeProgressDialog();
			}
		});
	}

	/**
	 * Fills the offer views from the server data. With no bind info, the account field stays
	 * empty; otherwise the bound nickname and open id are copied in. The alipay channel is
	 * preferred whenever it is enabled. For example, alipay false and wxpay true selects payWechat
	 * and hides the alipay icon, while both true selects payAli and leaves both icons visible. If
	 * neither is enabled, payWechat is still chosen and both icons are hidden.
	 */
	private void setDataUi(ReflectBean reflectBean) {
		if (reflectBean.getWx_bind_info() == null) {
			mChangeWxBtn.setText("绑定");
		} else {
			mChangeWxBtn.setText("更改");
			mEditAccount.setText(reflectBean.getWx_bind_info().getNickname());
			mWxOpenid = reflectBean.getWx_bind_info().getOpen_id();
		}
		GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(this, reflectBean.getProduct_info().getImage(), mMoneyImage);
		mMoneyText.setText(Html.fromHtml("提现<font  color=\"#ff7a21\">" + reflectBean.getProduct_info().getWithdraw_money() + "</font>人民币"));
		mGoldText.setText(Html.fromHtml("消耗元宝：<font  color=\"#ff7a21\">" + reflectBean.getProduct_info().getExchange_credits() + "</font>"));
		// With empty tips, INVISIBLE hides the text but keeps its layout space.
		if (StringUtil.isEmpty(reflectBean.getTips()))
			mReflectToast.setVisibility(View.INVISIBLE);
		else
			mReflectToast.setText(reflectBean.getTips());
		isAli = reflectBean.isAlipay();
		isWechat = reflectBean.isWxpay();
		// payWechat reads mReflectBean, so this only works because onSuccess assigns the field
		// before calling setDataUi.
		if (isAli) {
			payAli();
		} else {
			payWechat();
		}
		if (!isAli) {
			mAliPay.setVisibility(View.INVISIBLE);
		}
		if (!isWechat) {
			mWxPay.setVisibility(View.INVISIBLE);
		}
	}

	public String getResourceString(int res) {
		String rs = getResources().getString(res);
		return rs;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_auth:
				//跳转认证
				startActivity(new Intent(this,FaceAuthActivity.class));
				break;
			case R.id.reflect_wx_pay:
				// payWechat dereferences mReflectBean, so this case has to wait until the data has
				// loaded.
				if (mReflectBean == null) {
					return;
				}
				if (isWechat) {
					payWechat();
				}
				break;
			case R.id.reflect_ali_pay:
				if (isAli) {
					payAli();
				}
				break;
			case R.id.reflect_commit_btn:
				if (mReflectBean == null) {
					return;
				}
				// The checks run in this order: loaded data, name, account, product id. The first
				// failing check ends the click, with a toast for the name and account checks and
				// silently for the others.
				String name = mEditName.getText().toString();
				String account = mEditAccount.getText().toString();
				if (StringUtil.isEmpty(name)) {
					showShortToast("请填写您的真实姓名");
					return;
				}
				if (StringUtil.isEmpty(account)) {
					showShortToast("请填写或绑定您的账号");
					return;
				}
				if (StringUtil.isEmpty(mProductId)) {
					return;
				}
				// Works out the open id for the wxpay channel. If there is no server-bound id and
				// no id from this session, the click stops silently. Otherwise an id from this
				// session wins: for example, a server id "a" followed by a rebind that returns "b"
				// sends "b".
				if (PAY_TYPE.equals(WX_TYPE)) {
					if ("".equals(mWxOpenid)) {
						if (mWxOpenInfo == null) {
							return;
						}
						mWxOpenid = mWxOpenInfo.openid;
					} else {
						if (mWxOpenInfo != null)
							mWxOpenid = mWxOpenInfo.openid;
					}
				}
				// The confirmation dialog repeats the amount, cost, channel, account and name.
				// Only its submit button goes on to upReflect, after showing a progress dialog
				// with false as its third argument.
				final Dialog messageDialog = new Dialog(ReflectMessageActivity.this, R.style.CenterDialog);
				View view = LayoutInflater.from(ReflectMessageActivity.this).inflate(R.layout.dialog_single_text, null);
				TextView money = (TextView) view.findViewById(R.id.reflect_message_money);
				TextView gold = (TextView) view.findViewById(R.id.reflect_message_gold);
				TextView type = (TextView) view.findViewById(R.id.reflect_message_type);
				TextView id = (TextView) view.findViewById(R.id.reflect_message_id);
				TextView nameT = (TextView) view.findViewById(R.id.reflect_message_name);
				ImageView iconImage = (ImageView) view.findViewById(R.id.reflect_message_type_image);
				money.setText(mReflectBean.getProduct_info().getWithdraw_money() + "元");
				gold.setText(mReflectBean.getProduct_info().getExchange_credits() + "元宝");
				if (PAY_TYPE.equals(WX_TYPE)) {
					type.setText("微信");
					iconImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_wx_pay));
				} else {
					iconImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_alipay_pay));
					type.setText("支付宝");
				}
				id.setText(account);
				nameT.setText(name);
				// The minimum width is 83% of the screen width, cast down to an int: 1080 px gives
				// 896.4, which becomes 896.
				view.setMinimumWidth((int) (DimenUtil.getScreenWidth(this) * 0.83f));
				view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						messageDialog.dismiss();
						ProgressDialogUtils.showProgressDialog2(ReflectMessageActivity.this, getResourceString(R.string.loading), false);
						upReflect();
					}
				});
				view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						messageDialog.dismiss();
					}
				});

				messageDialog.setContentView(view);
				messageDialog.show();
				break;
			case R.id.reflect_note:
				if (mReflectBean == null) {
					return;
				}
				final Dialog noteDialog = new Dialog(ReflectMessageActivity.this, R.style.CenterDialog);
				View view2 = LayoutInflater.from(ReflectMessageActivity.this).inflate(R.layout.dialog_reflect_note, null);
				TextView note = (TextView) view2.findViewById(R.id.dialog_reflect_note_message);
				// The notice text is rendered as HTML markup, not plain text.
				note.setText(Html.fromHtml(mReflectBean.getNotice()));
				view2.findViewById(R.id.dialog_reflect_note_close).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						noteDialog.dismiss();
					}
				});
				noteDialog.setContentView(view2);
				noteDialog.show();
				break;
			case R.id.reflect_service:
				// Reads the cached system-parameter string from the "michat_systemsetting"
				// preferences and parses it. If parsing yields null, the tap does nothing.
				// Otherwise the chat opens with the user id taken from index 1 of
				// official_account.
				SPUtil spUtil = new SPUtil("michat_systemsetting");
				String syspramsStr = spUtil.getString(HttpApi.Setting.GET_SYS_PARAM, "");
				SysParamBean sysPramsBean = SysParamBean.paseSysPamData(syspramsStr);

				if (sysPramsBean != null) {
					OtherUserInfoReqParam userInfoReqParam = new OtherUserInfoReqParam();
					userInfoReqParam.userid = sysPramsBean.official_account.get(1).getUserId();
					GetUnReadListTopUtils.getInstance().getUnReadTop(userInfoReqParam.userid, null);
					ChatIntentManager.navToMiChatActivity(this, userInfoReqParam);
				}
				break;
		}
	}

	/**
	 * Clears the account field and makes it editable, and hides the bind button, because this
	 * channel takes a typed account.
	 */
	private void payAli() {
		mWxPay.setImageDrawable(getResources().getDrawable(R.drawable.reflect_wx_n));
		mAliPay.setImageDrawable(getResources().getDrawable(R.drawable.reflect_zfb_p));
		mPayIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_alipay_pay));
		mPayType.setText("支付宝账号");
		mEditAccount.setHint("请输入支付宝账号");
		mChangeWxBtn.setVisibility(View.GONE);
		mEditAccount.setText("");
		mEditAccount.setEnabled(true);
		PAY_TYPE = ALI_TYPE;
	}

	/**
	 * Makes the account field read-only and fills it only from the server bind info, so this
	 * channel's account comes from binding, not typing.
	 */
	private void payWechat() {
		mWxPay.setImageDrawable(getResources().getDrawable(R.drawable.reflect_wx_p));
		mAliPay.setImageDrawable(getResources().getDrawable(R.drawable.reflect_zfb_n));
		mPayIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_wx_pay));
		mPayType.setText("收款微信");
		mEditAccount.setHint("请绑定微信");
		if (mReflectBean.getWx_bind_info() == null) {
			mEditAccount.setText("");
		} else {
			mEditAccount.setText(mReflectBean.getWx_bind_info().getNickname());
		}
		mChangeWxBtn.setVisibility(View.VISIBLE);
		mEditAccount.setEnabled(false);
		PAY_TYPE = WX_TYPE;
	}

	/**
	 * Sends the current name, account, open id and PAY_TYPE. The caller must have shown the
	 * progress dialog, which both callbacks close.
	 */
	private void upReflect() {
		mUserService.upReflect(mProductId, mWxOpenid, mEditName.getText().toString(), mEditAccount.getText().toString(), PAY_TYPE, new ReqCallback<ReflectResultBean>() {

			@Override
			public void onSuccess(ReflectResultBean reflectResultBean) {
				ProgressDialogUtils.closeProgressDialog();
				// Only errno "0" counts as success and opens the result web page. Any other value
				// shows the notice dialog built below.
				if (reflectResultBean.getErrno().equals("0")) {
					Intent intent = new Intent(ReflectMessageActivity.this, WebActivity.class);
					intent.putExtra("title", "提现结果");
					intent.putExtra("URI", HttpApi.BASE_URL + "/exchange/exchange_result.php");
					startActivity(intent);
				} else {
					ReflectResultDialog builder = new ReflectResultDialog(ReflectMessageActivity.this, reflectResultBean.getData().getNoticeText(), new CustomDialog.OnCloseListener() {
						@Override
						public void onClick(Dialog dialog, boolean confirm) {
							// On confirm, the page returns RESULT_OK and closes, apart from the
							// case kept open below. Choosing the other option only dismisses the
							// dialog.
							if (confirm) {
								dialog.dismiss();
								// notice type "4" keeps this page open
								if ("4".equals(reflectResultBean.getData().getNoticeType())) {
									return;
								}
								setResult(RESULT_OK);
								finish();
							} else {
								dialog.dismiss();
							}
						}
					}).setNegativeCloseHide().setPositiveButton("知道啦").setWxBean(reflectResultBean.getData().getWxAccount()).setTitle("提现结果");
					// The image and setGravity(false) are applied only when the response includes
					// a non-empty image URL.
					if (!StringUtil.isEmpty(reflectResultBean.getData().getImgUrl())) {
						builder.setImage(reflectResultBean.getData().getImgUrl());
						builder.setGravity(false);
					}
					builder.show();

				}
			}

			@Override
			public void onFail(int errno, String message) {
				ProgressDialogUtils.closeProgressDialog();
				ToastUtil.showToast(ReflectMessageActivity.this, message, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Delivered on the main thread, which the view updates further down the chain rely on. The
	 * code is exchanged for a token and open id, which are then used to fetch user info.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void setWxCodeEvent(WxCodeEvent wxCodeEvent) {
		if (wxCodeEvent != null) {
			getWxAccessToken(wxCodeEvent.getCode());
		}
	}

	private void getWxAccessToken(String code) {
		// getWxUserInfo reuses this field, so it must be assigned before the token request starts.
		mThirdLoginService = new ThirdLoginService();
		mThirdLoginService.getWxAccessToken(code, new ReqCallback<WxOpenInfo>() {
			@Override
			public void onSuccess(WxOpenInfo info) {
				getWxUserInfo(info);
			}

			@Override
			public void onFail(int i, String s) {
				showShortToast(getResourceString(R.string.bind_failed));
			}
		});
	}

	/**
	 * accessToken、openId获取用户信息
	 */
	private void getWxUserInfo(WxOpenInfo info) {
		mThirdLoginService.getWxUserinfo(info.openid, info.accessToken, new ReqCallback<WxUserInfo>() {
			@Override
			public void onSuccess(WxUserInfo info) {
				// Shows the new nickname and switches the bind button label. If the returned open
				// id equals the one already held, a ReflectDialog is shown. Only after that check
				// is mWxOpenInfo stored, so the next commit uses this id, and a RefreshWebEvent is
				// posted.
				mEditAccount.setText(info.nickname);
				mChangeWxBtn.setText("更改");
				if (mWxOpenid.equals(info.openid)) {
					ReflectDialog reflectDialog = new ReflectDialog(ReflectMessageActivity.this);
					reflectDialog.show();
				}
				mWxOpenInfo = info;
				EventBus.getDefault().post(new RefreshWebEvent());
			}

			@Override
			public void onFail(int i, String s) {
				showShortToast(getResourceString(R.string.bind_failed));
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Unregisters before the base class teardown so that no further events reach a destroyed
		// screen.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}


	@Override
	protected int getLayoutResId() {
		return R.layout.activity_reflect_message;
	}
}
