/*
 * Shows one order and lets the user pay for it: either a coin product passed as "productsBean", or
 * a VIP price passed as "vipProductsBean" with "id" and "vipName". initView fills in the prices,
 * then shows only the pay buttons whose modes are in the shared AppConstants.pay_list that
 * PayMoneyActivity filled. A button click calls pay or vipPay, which ask PayService for an order
 * and act on the mode the server returns: Alipay, WeChat app pay, an H5 page in WebActivity, or a
 * tag handed to PaseJsonData. Success is signalled by setResult(RESULT_OK) before finish, and the
 * caller uses that to close itself.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.activity.WebActivity;
import com.lanlanix.youtan.common.base.PaseJsonData;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.pay.PayBlock;
import com.lanlanix.youtan.common.pay.interfaces.AlipayResultListener;
import com.lanlanix.youtan.common.pay.interfaces.WxpayResultListener;
import com.lanlanix.youtan.common.pay.util.AlipayUtil;
import com.lanlanix.youtan.common.pay.util.WxpayUtil;
import com.lanlanix.youtan.personal.entity.PayInfo;
import com.lanlanix.youtan.personal.entity.VipPricesBean;
import com.lanlanix.youtan.personal.model.CommodityBean;
import com.lanlanix.youtan.personal.service.PayService;
import com.lanlanix.youtan.utils.EncodeUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;
import com.mm.qcloud.sdk.TLSConfiguration;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;

/**
 * Function: 产品详情 Activity
 */
public class PayOrderInfoActivity extends Activity implements View.OnClickListener {

	@BindView(R.id.pay_order_now)
	TextView mNowText;

	@BindView(R.id.pay_order_RMB)
	TextView mRMBText;

	@BindView(R.id.pay_order_zfb_bg)
	View stvZhifubao;

	@BindView(R.id.pay_order_wx_bg)
	View stvWeixin;

	@BindView(R.id.pay_order_cancel)
	TextView mCancelText;

	@BindView(R.id.pay_order_hint)
	TextView mHintText;
	@BindView(R.id.vipName)
	TextView vipName;

	@BindView(R.id.pay_order_proportion)
	ImageView mProportionImage;


	/**
	 * A non-null mProductsBean selects the coin flow through pay; otherwise clicks go to vipPay
	 * with mVipProductsBean.
	 */
	private CommodityBean.DataBean.ProductsBean mProductsBean;
	private VipPricesBean mVipProductsBean;
	/**
	 * Sent to getVipOrderInfo together with the chosen price's priceid.
	 */
	private String mVipID;
	PayService payService = new PayService();

	protected void initView() {
		// Prepares the WeChat pay helpers with TLSConfiguration.WX_APP_ID and this activity before
		// any order can be placed.
		PayBlock.getInstance().initWechatPay(TLSConfiguration.WX_APP_ID);
		WxpayUtil.init(this);
		Intent intent = getIntent();
		mProductsBean = intent.getParcelableExtra("productsBean");
		mVipProductsBean = intent.getParcelableExtra("vipProductsBean");
		mVipID = intent.getStringExtra("id");
		vipName.setText(intent.getStringExtra("vipName"));
		// Button visibility set here from the bean's own modes is overwritten below, where both
		// buttons are hidden and shown again from AppConstants.pay_list.
		if (mProductsBean != null) {
			mNowText.setText(mProductsBean.getAdd_goldcoin() + "金币");
			mRMBText.setText("￥" + mProductsBean.getPrice());
			if (!mProductsBean.getPay_modes().contains("alipay")) {
				stvZhifubao.setVisibility(View.GONE);
			}
			if (!mProductsBean.getPay_modes().contains("wxpay")) {
				stvWeixin.setVisibility(View.GONE);
			}
			mHintText.setText("本平台的金币为虚拟货币，一经购买立即生效，恕不退换");
		} else if (mVipProductsBean != null) {
			mNowText.setText("原价：" + mVipProductsBean.orgin_money + "元");
			// Strikes through the original VIP price so it reads as the crossed-out price beside
			// the discounted one.
			mNowText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			mRMBText.setText("优惠价：" + mVipProductsBean.money + "元");
			GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(this, mVipProductsBean.url, mProportionImage);
			if (!mVipProductsBean.modes.contains("alipay")) {
				stvZhifubao.setVisibility(View.GONE);
			}
			if (!mVipProductsBean.modes.contains("wxpay")) {
				stvWeixin.setVisibility(View.GONE);
			}
			mHintText.setText("本平台的钻石服务为虚拟服务，一经购买立即生效，恕不退换");
		}


		stvZhifubao.setOnClickListener(this);
		stvWeixin.setOnClickListener(this);
		mCancelText.setOnClickListener(this);

        Log.i("ggg", "initView:clearago "+pay_list.toString());
		// Copies the static list so this screen keeps the modes that were present when it opened.
		pay_list.clear();
		pay_list.addAll(AppConstants.pay_list);
        Log.i("ggg", "initView:clearagoed "+pay_list.toString());

		// Final visibility depends only on the shared list. Example: ["alipay"] shows only the
		// Alipay button even if the product lists "wxpay"; a list with only "wxpay_H5" shows
		// neither button, since only the exact strings "wxpay" and "alipay" match.
		stvWeixin.setVisibility(View.GONE);
		stvZhifubao.setVisibility(View.GONE);


		for (String pay_ : pay_list) {

			switch (pay_) {
				case "wxpay":
					stvWeixin.setVisibility(View.VISIBLE);
					break;
				case "alipay":
					stvZhifubao.setVisibility(View.VISIBLE);
					break;
			}
		}


	}

	/**
	 * Per-screen copy of AppConstants.pay_list, refilled in initView.
	 */
	private ArrayList<String> pay_list = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payorderinfo);
		ButterKnife.bind(this);
		initView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.pay_order_zfb_bg://支付宝支付
				if (mProductsBean != null) {
					pay("alipay");
				} else {
					vipPay("alipay");
				}
				break;

			case R.id.pay_order_wx_bg:
				// The WeChat button prefers the app flow "wxpay" over "wxpay_H5"; if the modes
				// hold neither, no order is requested.
				if (mProductsBean != null) {
					if (mProductsBean.getPay_modes().contains("wxpay")) {
						pay("wxpay");
					} else if (mProductsBean.getPay_modes().contains("wxpay_H5")) {
						pay("wxpay_H5");
					}
				} else {
					if (mVipProductsBean.modes.contains("wxpay")) {
						vipPay("wxpay");
					} else if (mVipProductsBean.modes.contains("wxpay_H5")) {
						vipPay("wxpay_H5");
					}
				}

				break;
			case R.id.pay_order_cancel://取消支付
				finish();
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void pay(String pay_mode) {
		// Sends the product id with an empty second argument. The branch follows payInfo.paymode
		// from the response, not pay_mode, so the server decides the flow; an unrecognised mode
		// leaves the screen open with no message.
		payService.getOrderInfo(mProductsBean.getId(), "", pay_mode, new ReqCallback<PayInfo>() {
			@Override
			public void onSuccess(PayInfo payInfo) {
				if ("alipay".equals(payInfo.paymode)) {
					// payInfo.data is Base64; the decoded bytes become, in the platform default
					// charset, the order string given to the Alipay helper.
					String data = new String(EncodeUtil.base64Decode(payInfo.data));
					AlipayUtil.aliPay(PayOrderInfoActivity.this, data, new AlipayResultListener() {
						@Override
						public void payResult(String result) {
							Log.i("ggg", "payResult: " + result);
							ToastUtil.showShortToastCenter(PayOrderInfoActivity.this, result);
							// Only a result equal to the pay_success string counts as paid; the
							// toast shows the result text in every case.
							if (result.equals(MiChatApplication.getContext().getResources().getString(R.string.pay_success))) {
								setResult(RESULT_OK);
								finish();
							}

						}
					});

				} else if ("wxpay".equals(payInfo.paymode)) {
					WxpayUtil.weixinPay(PayInfo.getWeixinPayReq(payInfo), new WxpayResultListener() {
						@Override
						public void payResult(PayResp payResp) {
							String s = payResp.prepayId;
							// Any payResult callback is treated as paid, whatever payResp holds.
							setResult(RESULT_OK);
							finish();

						}

						@Override
						public void onError(int i) {
							Toast.makeText(PayOrderInfoActivity.this, MiChatApplication.getContext().getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onCancel() {
							Toast.makeText(PayOrderInfoActivity.this, MiChatApplication.getContext().getResources().getString(R.string.cancel), Toast.LENGTH_SHORT).show();

						}

						@Override
						public void notSupport() {
							Toast.makeText(PayOrderInfoActivity.this, MiChatApplication.getContext().getResources().getString(R.string.no_install_wx), Toast.LENGTH_SHORT).show();

						}
					});
				} else if ("wxpay_H5".equals(payInfo.paymode)) {
					// Opens the payment page in WebActivity and finishes without setResult, so
					// PayMoneyActivity gets RESULT_CANCELED and reloads instead of closing.
					Intent intent = new Intent(PayOrderInfoActivity.this, WebActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("URI", payInfo.pay_web_url);
					bundle.putString("title", "");
					bundle.putString("wx_pay", "wx_pay");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtras(bundle);
					startActivity(intent);
					finish();
				} else if ("wxpay_public".equals(payInfo.paymode)) {
					// The URL goes to PaseJsonData.parseWebViewTag, then this screen finishes with
					// no result set.
					PaseJsonData.parseWebViewTag(payInfo.pay_web_url, PayOrderInfoActivity.this);
					finish();
				}

			}

			@Override
			public void onFail(int errorCode, String message) {
				ToastUtil.showShortToastCenter(message);
			}
		});

	}

	// 	获取vip 支付 订单
	private void vipPay(String pay_mode) {

		// Uses the VIP id and price id in place of a product id; the callback mirrors pay, apart
		// from the differences noted below.
		payService.getVipOrderInfo(mVipID, mVipProductsBean.priceid, pay_mode, new ReqCallback<PayInfo>() {
			@Override
			public void onSuccess(PayInfo payInfo) {
				if ("alipay".equals(payInfo.paymode)) {
					String data = new String(EncodeUtil.base64Decode(payInfo.data));
					AlipayUtil.aliPay(PayOrderInfoActivity.this, data, new AlipayResultListener() {
						@Override
						public void payResult(String result) {
							// Checked before the toast, so the result text still shows after
							// finish has been called.
							if (getResources().getString(R.string.pay_success).equals(result)) {
								setResult(RESULT_OK);
								finish();
							}
							ToastUtil.showShortToastCenter(PayOrderInfoActivity.this, result);

						}
					});

				} else if ("wxpay".equals(payInfo.paymode)) {
					WxpayUtil.weixinPay(PayInfo.getWeixinPayReq(payInfo), new WxpayResultListener() {
						@Override
						public void payResult(PayResp payResp) {
							setResult(RESULT_OK);
							finish();

						}

						@Override
						public void onError(int i) {
							// Unlike pay, the error code i is appended to the network error text.
							Toast.makeText(PayOrderInfoActivity.this, MiChatApplication.getContext()
									.getResources().getString(R.string.net_error) + i, Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onCancel() {
							Toast.makeText(PayOrderInfoActivity.this, MiChatApplication.getContext()
									.getResources().getString(R.string.cancel), Toast.LENGTH_SHORT).show();

						}

						@Override
						public void notSupport() {
							Toast.makeText(PayOrderInfoActivity.this, MiChatApplication.getContext()
									.getResources().getString(R.string.no_install_wx), Toast.LENGTH_SHORT).show();
						}
					});
				} else if ("wxpay_H5".equals(payInfo.paymode)) {
					Intent intent = new Intent(PayOrderInfoActivity.this, WebActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("URI", payInfo.pay_web_url);
					bundle.putString("title", "");
					bundle.putString("wx_pay", "wx_pay");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtras(bundle);
					startActivity(intent);
					// Unlike pay's H5 branch, RESULT_OK is set before finishing, so a caller
					// waiting for it sees success as soon as the page opens.
					setResult(RESULT_OK);
					finish();
				} else if ("wxpay_public".equals(payInfo.paymode)) {

					PaseJsonData.parseWebViewTag(payInfo.pay_web_url, PayOrderInfoActivity.this);
					finish();
				}
			}

			@Override
			public void onFail(int errorCode, String message) {
				ToastUtil.showShortToastCenter(message);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	}


}
